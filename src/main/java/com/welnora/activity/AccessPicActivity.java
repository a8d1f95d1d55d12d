/*
 * Shows a swipeable full-screen pager of pictures from the address array passed in the launching
 * intent, opening at the requested page. A "current/total" label is set once in onCreate and then
 * kept in step by the page-change callback. When the array is missing the activity finishes
 * without setting a layout.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.util.IntentKeys;

/***
 * 启动该Activity的intent需附带：
 * IntentKeys.picList：图片地址数组，缺少时直接关闭页面
 * IntentKeys.position: 页面起始位置，默认0
 * */
public class AccessPicActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener {

	private TextView tv_page;
	private String[] address;
	private int currentPage;

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();		
		address = intent.getStringArrayExtra(IntentKeys.picList);
		int index = intent.getIntExtra(IntentKeys.position, 0);
		if (address != null) {
			setContentView(R.layout.b_access_pic);
			// Caps the start index at the last page, so asking for index 7 with 3 addresses opens
			// page 2.
			int _index = Math.min(index, address.length - 1);
			
			AccessPicPagerAdapter adapter = new AccessPicPagerAdapter(this,
					address);
			ViewPager pager = (ViewPager) findViewById(R.id.access_pic_pager);
			pager.setAdapter(adapter);
			pager.setCurrentItem(_index);
			pager.addOnPageChangeListener(this);
			
			this.currentPage = _index;
			this.tv_page = (TextView) findViewById(R.id.tv_page);
			// The label is 1-based: index 0 of 3 pictures shows "1/3".
			tv_page.setText((currentPage+1)+"/"+address.length);
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// Fires on swipes and programmatic moves alike, so the label always matches the visible
		// page.
		this.currentPage=arg0;
		tv_page.setText((currentPage+1)+"/"+address.length);
	}
	
}

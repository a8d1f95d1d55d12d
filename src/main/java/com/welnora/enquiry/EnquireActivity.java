/*
 * Hosts the enquiry flow in fl_container and owns the EnquireBean that later fragments fill in.
 * When started with the back or loveCar extra, it shows its title bar and goes straight to
 * EnquiryFragment; otherwise it hides the bar and opens ChooseFragment, passing priceId on either
 * way.
 */
package com.welnora.enquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.bean.EnquireBean;

public class EnquireActivity extends BaseFragmentActivity implements OnClickListener {
	private EnquireBean enquireBean;
	public boolean backFlag;
	public boolean loveCarFlag;

	/**
	 * Created lazily, so callers never get null, even before onCreate has run.
	 */
	public EnquireBean getEnquireBean() {
		if (enquireBean == null) {
			enquireBean = new EnquireBean();
		}
		return enquireBean;
	}

	/**
	 * Only the title bar's rl_back is given this listener, and only in the back or loveCar branch.
	 */
	@Override
	public void onClick(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each creation starts with an empty bean, replacing anything collected before.
		enquireBean = new EnquireBean();
		setContentView(R.layout.activity_enquire);
		Intent intent = getIntent();
		View backView = findViewById(R.id.title);
		TextView textView = (TextView) findViewById(R.id.tv_actionbar);
		View button = findViewById(R.id.rl_back);
		String priceid=intent.getStringExtra("priceId");
		backFlag = intent.getBooleanExtra("back", false);
		loveCarFlag = intent.getBooleanExtra("loveCar", false);
		if (backFlag || loveCarFlag) {
			backView.setVisibility(View.VISIBLE);
			textView.setText("选车型");
			button.setOnClickListener(this);
			EnquiryFragment enquiryFragment = new EnquiryFragment();
			Bundle bundle=new Bundle();
			bundle.putBoolean("isback",backFlag || loveCarFlag);
			bundle.putString("priceId", priceid);
			enquiryFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction()
			.add(R.id.fl_container, enquiryFragment).commit();
		} else {
			backView.setVisibility(View.GONE);
			ChooseFragment chooseFragment = new ChooseFragment();
			Bundle bundle=new Bundle();
			// Always false here, because this branch runs only when both flags are false.
			bundle.putBoolean("isback",backFlag || loveCarFlag);
			bundle.putString("priceId", priceid);
			chooseFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_container, chooseFragment)
					.commit();
		}
	}
}

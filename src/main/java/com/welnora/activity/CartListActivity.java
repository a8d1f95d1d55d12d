/*
 * Lists cart and enquiry entries handed over in a "bundle" intent extra and shows their total
 * count in the title bar. The lists are unpacked in onCreate, then passed to CartInquiryAdapter.
 */
package com.welnora.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.adapter.CartInquiryAdapter;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.bean.CarsDetailBean;
import com.welnora.bean.CartBean;
import com.welnora.bean.InquiryDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CartListActivity extends BaseFragmentActivity implements View.OnClickListener{
   
	private List<CartBean> carts;
	private List<InquiryDetailBean>inquiries;
	private ArrayList<CarsDetailBean> cars;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_cart_list_activity);
		
		findViewById(R.id.title_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.page_inquiry_detail);
		// With no "bundle" extra all three lists stay null, so the adapter is built with null
		// lists and the count text is left unset.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		ListView listView = (ListView) findViewById(R.id.cart_listview_enquiry);
		if (bundle != null) {
			carts = bundle.getParcelableArrayList("list");
			inquiries = bundle.getParcelableArrayList("InquiryDetail");
			// The "cars" list never reaches the adapter; it only adds to the count shown in the
			// title.
			cars = bundle.getParcelableArrayList("cars");
		}
		CartInquiryAdapter adapter = new CartInquiryAdapter(this, carts, inquiries);
		listView.setAdapter(adapter);
		
		TextView right = (TextView) findViewById(R.id.title_word);
		right.setVisibility(View.VISIBLE);
		// A null list counts as zero, so 2 carts with no cars gives 2, and 2 carts with 3 cars
		// gives 5 between the two string resources.
		if (carts != null || cars!=null) {
			int count = carts == null ? 0 : carts.size();
			count+=cars == null?0:cars.size();
			right.setText(getString(R.string.cart_action_edit_number) + count + getString(R.string.item));
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			onBackPressed();
			break;

		default:
			break;
		}
	}
	
}

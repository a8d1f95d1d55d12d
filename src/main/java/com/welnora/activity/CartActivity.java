/*
 * Hosts a CartFragment under a custom title bar that reads "购物车" and shows a visible "删除" text on
 * the right. The fragment receives a boolean "key" argument set to true.
 */
package com.welnora.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.shoppingcart.CartFragment;

public class CartActivity extends BaseFragmentActivity implements View.OnClickListener{

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_cart_activity);
		CartFragment examplesFragment = new CartFragment();
		Bundle bundle = new Bundle();
		// The argument must be set before the fragment is added, because a fragment's arguments
		// cannot be replaced once it is attached.
		bundle.putBoolean("key", true);
		examplesFragment.setArguments(bundle);
		
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText("购物车");
		TextView right = (TextView) findViewById(R.id.title_word);
		right.setText("删除");
		right.setVisibility(View.VISIBLE);
		getSupportFragmentManager().beginTransaction().add(R.id.cart_content, examplesFragment).commit();
		findViewById(R.id.title_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// The title-bar back arrow behaves exactly like the system back key.
			onBackPressed();
			break;

		default:
			break;
		}
	}
	
}

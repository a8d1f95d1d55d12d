/*
 * Shows order details by inflating a layout and adding a new OrderDetailFragment into its
 * container on creation; the activity holds no state or logic of its own.
 */
package com.welnora.activity;

import android.os.Bundle;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.fragment.OrderDetailFragment;

public class OrderDetailActivity extends  BaseFragmentActivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        getSupportFragmentManager().beginTransaction().add(R.id.order_detail_fragment,new OrderDetailFragment()).commit();
    }

}

/*
 * Shows the activity_wechat layout and adds nothing to BaseFragmentActivity beyond that content
 * view.
 */
package com.welnora.activity;

import android.os.Bundle;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;

public class WeChatActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat);
	}

}

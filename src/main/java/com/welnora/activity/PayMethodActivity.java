/*
 * Lets the user pick how to pay and hands the choice back to the screen that started it. onCreate
 * routes the two choice views and the back button to one click handler. Picking either choice ends
 * the screen with result code 110, while the back button calls onBackPressed and sets no result
 * here.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;

/**
 * Pay method picker of the order confirmation (request 110): returns the chosen method's label,
 * "在线支付" or "货到付款", as "payCb" with result 110.
 */
public class PayMethodActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method);
        findViewById(R.id.cb_online).setOnClickListener(this);
        findViewById(R.id.cb_cash_delivery).setOnClickListener(this);
        findViewById(R.id.pay_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_online:
            case R.id.cb_cash_delivery:
                Intent intent = new Intent();
                // The returned value is the tapped view's own label text, so changing that text in
                // the layout changes what the caller receives.
                intent.putExtra("payCb", ((TextView) v).getText().toString());
                setResult(110, intent);
                finish();
                break;
            case R.id.pay_back:
                onBackPressed();
                break;
        }
    }
}

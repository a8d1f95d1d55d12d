package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.bean.PayinfoBean;
import com.welnora.module.api.ApiManager;
import com.welnora.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Pay screen opened once an order is placed: the orders' codes and amounts from the PayinfoBean list
 * ("price"), the name, address and phone they go to, and the two pay methods (zhifubao_cb,
 * weixin_cb) for an online order ("onLine"). The view-order button stays locked while
 * PayCountDownTimer runs.
 */
public class PayActivity extends BaseFragmentActivity implements View.OnClickListener {

    TextView myOrderButton;
    private CheckBox zhifubaoCb;
    private CheckBox weixinCb;
    private PayCountDownTimer countDownTimer;
    private ArrayList<PayinfoBean> orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.customer_names)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.customer_address)).setText(intent.getStringExtra("address"));
        ((TextView) findViewById(R.id.customer_phone)).setText(intent.getStringExtra("tel"));

        // One line per order, e.g. "订单号：20240101123 ¥234.60", and their total.
        orders = intent.getParcelableArrayListExtra("price");
        DecimalFormat df = new DecimalFormat("###0.00");
        double total = 0;
        String lines = "";
        for (PayinfoBean order : orders) {
            double price = Double.valueOf(order.getOrderPrice());
            total += price;
            lines += (lines.length() > 0 ? "\n" : "") + "订单号：" + order.getOrderCode() + " ¥" + df.format(price);
        }
        ((TextView) findViewById(R.id.look_order_num)).setText(lines);
        ((TextView) findViewById(R.id.money_tv)).setText("¥" + df.format(total));

        // Cash on delivery has nothing to pay here.
        findViewById(R.id.pay_rl).setVisibility(intent.getBooleanExtra("onLine", true) ? View.VISIBLE : View.GONE);
        zhifubaoCb = (CheckBox) findViewById(R.id.zhifubao_cb);
        weixinCb = (CheckBox) findViewById(R.id.weixin_cb);
        zhifubaoCb.setOnClickListener(this);
        weixinCb.setOnClickListener(this);
        findViewById(R.id.pay_back).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);

        myOrderButton = (TextView) findViewById(R.id.view_order);
        myOrderButton.setOnClickListener(this);
        countDownTimer = new PayCountDownTimer(this, 5000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhifubao_cb:
                zhifubaoCb.setChecked(true);
                weixinCb.setChecked(false);
                break;
            case R.id.weixin_cb:
                weixinCb.setChecked(true);
                zhifubaoCb.setChecked(false);
                break;
            case R.id.pay_back:
                onBackPressed();
                break;
            case R.id.pay_btn:
                pay();
                break;
            case R.id.view_order:
                openOrders();
                break;
        }
    }

    /** My orders, from where the index page leads back home (the "pay" extra). */
    private void openOrders() {
        startActivity(new Intent(this, MyOrderActivity.class).putExtra("pay", true));
    }

    /**
     * Pays all the orders at once (their codes joined by commas) with the chosen method; the reply's
     * success says whether they are paid.
     */
    private void pay() {
        String codes = "";
        for (PayinfoBean order : orders) {
            codes += (codes.length() > 0 ? "," : "") + order.getOrderCode();
        }
        Call<String> call = weixinCb.isChecked() ? ApiManager.service2.getWeiXin(codes, "1")
                : ApiManager.service2.getZhifubao(codes);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    boolean paid = response.isSuccessful() && new JSONObject(response.body()).optBoolean("success");
                    UiUtils.showMessage(PayActivity.this, paid ? R.string.pay_success : R.string.pay_unpaid, paid);
                    if (paid) {
                        openOrders();
                    }
                } catch (JSONException e) {
                    UiUtils.showMessage(PayActivity.this, R.string.action_failed, false);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.showMessage(PayActivity.this, R.string.action_failed, false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}

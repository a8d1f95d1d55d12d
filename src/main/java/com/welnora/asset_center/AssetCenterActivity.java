/*
 * Shows the signed-in customer's wallet and opens the password, coupon and points screens. The
 * wallet covers the total balance, the usable balance, the difference between them shown as
 * deposit, and whether a payment password exists. onCreate hands itself to an AssetPresenter as
 * its AssetView, and the presenter's asynchronous replies come back through showAssetInfo,
 * showPayPasswordState or showError. The password flag learned from the server is passed to the
 * verification screen. When that screen returns result code 101, the activity asks the server
 * again.
 */
package com.welnora.asset_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.asset_center.coupon.CouponActivity;
import com.welnora.asset_center.point.MyPointActivity;
import com.welnora.asset_center.setpasd.VerifyPhoneActivity;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.module.entity.AssetEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;

import java.text.DecimalFormat;

public class AssetCenterActivity extends BaseFragmentActivity implements View.OnClickListener, AssetView {

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.page_title)
    TextView mTitle;
    @Bind(R.id.tv_cusTotalBalance)
    TextView cusTotalBalance;
    @Bind(R.id.tv_deposit)
    TextView deposit;
    @Bind(R.id.tv_cusBalanceUse)
    TextView cusBalanceUse;
    @Bind(R.id.activity_center_paypassword_rl)
    RelativeLayout mPaypasswordRl;
    @Bind(R.id.activity_center_youhuiquan_rl)
    RelativeLayout activity_center_youhuiquan_rl;
    @Bind(R.id.activity_center_point_rl)
    RelativeLayout activity_center_point_rl;
    @Bind(R.id.activity_center_paypassword_tv1)
    TextView changeName;
    @Bind(R.id.hint_word)
    TextView hint_word;
    private AssetPresenter presenter;
    private UserInfo userInfo;
    /**
     * Starts false and is only ever set to true. It is sent to VerifyPhoneActivity as the
     * "keyValue" extra.
     */
    private boolean hasPayPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_center);
        // Binding must come before any use of the annotated fields, including the title text and
        // the listeners below.
        ButterKnife.bind(this);
        mTitle.setText(getString(R.string.ac_center));
        presenter = new AssetPresenter(this, this);
        userInfo = UserManager.getInstance().getUserInfo();
        // Without a signed-in user neither request is made, so the balance and password views keep
        // their initial content.
        if (userInfo != null) {
            presenter.loadWalletInfo(userInfo.customerId);
            presenter.checkHavePay(userInfo.customerId);
        }

        initListeners();
    }

    private void initListeners() {
        mBack.setOnClickListener(this);
        mPaypasswordRl.setOnClickListener(this);
        activity_center_youhuiquan_rl.setOnClickListener(this);
        activity_center_point_rl.setOnClickListener(this);
    }

    @Override
    public void showAssetInfo(ResultEntity.Result<AssetEntity> result) {
        String customerBalance = result.getResult().getCustomerBalance();
        String customerBalanceUse = result.getResult().getCustomerBalanceUse();
        // The balance may arrive empty or as the literal text "null", and both show ¥0.00 in all
        // three fields. An empty or "null" usable balance counts as zero.
        if (!TextUtils.isEmpty(customerBalance) && !customerBalance.equals("null")) {
            // Worked example: a balance of "120.5" and a usable balance of "20" show ¥120.50,
            // ¥20.00 and a deposit of ¥100.50. Any other text that is not a number makes
            // parseDouble throw NumberFormatException.
            double dCusBalance = Double.parseDouble(customerBalance);
            double dCusBalanceUse = (TextUtils.isEmpty(customerBalanceUse) || customerBalanceUse.equals("null"))
                    ? 0 : Double.parseDouble(customerBalanceUse);
            // The pattern always gives two decimals, at least one integer digit and no grouping,
            // so 0.5 becomes 0.50 and 12345 becomes 12345.00.
            DecimalFormat format = new DecimalFormat("###0.00");
            String cBalance = format.format(dCusBalance);
            String cBalanceUse = format.format(dCusBalanceUse);
            String cDeposit = format.format(dCusBalance - dCusBalanceUse);
            cusTotalBalance.setText("¥" + cBalance);
            cusBalanceUse.setText("¥" + cBalanceUse);
            deposit.setText("¥" + cDeposit);
        } else {
            cusTotalBalance.setText("¥0.00");
            cusBalanceUse.setText("¥0.00");
            deposit.setText("¥0.00");
        }
    }

    @Override
    public void showPayPasswordState(boolean hasPayPassword) {
        // A false reply changes nothing: the label, the hint and the flag all keep their current
        // values.
        if (hasPayPassword) {
            changeName.setText(getString(R.string.alter));
            hint_word.setVisibility(View.GONE);
            this.hasPayPassword = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen that finishes with 101 triggers a
        // fresh password check.
        if (resultCode == 101) {
            presenter.checkHavePay(userInfo.customerId);
        }
    }

    @Override
    public void showError() {
        UiUtils.showMessage(this, R.string.err_msg_default, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.activity_center_paypassword_rl:
                Intent intent = new Intent(this, VerifyPhoneActivity.class);
                // The request code here is 100, but onActivityResult reacts to the result code
                // alone.
                intent.putExtra("keyValue", hasPayPassword);
                startActivityForResult(intent, 100);
                break;
            case R.id.activity_center_youhuiquan_rl:
                startActivity(new Intent(this, CouponActivity.class));
                break;
            case R.id.activity_center_point_rl:
                startActivity(new Intent(this, MyPointActivity.class));
                break;
        }
    }

}

/*
 * Builds the account tab. One layout holds both a login form and a logged-in panel, and the
 * fragment switches between them. initViews finds the views, makes this fragment their click and
 * focus listener, and prefills the form from saved preferences. The login button validates input,
 * shows a loading dialog and hands off to UserManager with a LoginHandler. Once a user exists,
 * updateUserView shows the profile and loadCounts fires three requests whose callbacks write badge
 * counts back into the package-visible fields. As a UserManager observer, update shows the form
 * for null data and the profile otherwise; the call and register popups share one mPopupWindow
 * field.
 */
package com.welnora.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.account_center.AccountCenterActivity;
import com.welnora.activity.EnquiryListActivity;
import com.welnora.activity.MyCollectionActivity;
import com.welnora.activity.MyOrderActivity;
import com.welnora.activity.RegisterActivity;
import com.welnora.asset_center.AssetCenterActivity;
import com.welnora.asset_center.point.MyPointActivity;
import com.welnora.base.BasedFragment;
import com.welnora.module.api.ApiManager;
import com.welnora.resetpasd.ForgetPasswdActivity;
import com.welnora.util.Preferences;
import com.welnora.util.UiUtils;
import com.welnora.view.ClearEditText;
import com.welnora.view.LoadingDialog;
import com.welnora.view.roundedimageview.RoundedImageView;

import java.util.Observable;
import java.util.Observer;

public class My_Fragment extends BasedFragment implements View.OnClickListener, View.OnFocusChangeListener, Observer {
    /**
     * Set by the generated ViewBinder during ButterKnife.bind, not by initViews; the three rows
     * open the order list with state 2, 3 or 4.
     */
    @Bind(R.id.rl_wait_pay)
    RelativeLayout mWaitPay;
    @Bind(R.id.rl_wait_shopping)
    RelativeLayout mWaitShopping;
    @Bind(R.id.rl_wait_comment)
    RelativeLayout mWaitComment;
    @Bind(R.id.wait_pay_num)
    TextView mPayNum;
    @Bind(R.id.wait_shopping_num)
    TextView mShoppingNum;
    @Bind(R.id.wait_comment_num)
    TextView mCommentNum;

    private TextView mRegisterText;
    /**
     * Package-visible because LoginHandler marks these fields in error and reads the remember
     * checkbox.
     */
    ClearEditText mUsernameEdit;
    ClearEditText mPasswordEdit;
    CheckBox mRememberCheck;
    private TextView mForgetPasswordText;
    private Button mLoginButton;
    private RelativeLayout mUnloginLayout;
    private RelativeLayout mLoggedLayout;
    private TextView mAccountText;
    private RelativeLayout mEnquiryLayout;
    private RelativeLayout mOrderLayout;
    private RelativeLayout mAssetLayout;
    private RelativeLayout mServiceLayout;
    private RelativeLayout mInquiryLayout400;
    private RelativeLayout mInquiryLayout500;
    private RelativeLayout mInquiryLayout600;
    private TextView mUserNameText;
    private TextView mLoginStatusText;
    private RoundedImageView mAvatar;
    private TextView mPointText;
    private View mCollectionLayout;
    /**
     * Package-visible so the count callbacks can write into them; they stay null until initViews
     * runs.
     */
    TextView mIntegralCount;
    TextView mCollectionCount;
    TextView mContinueInquiryCount;
    TextView mCompleteInquiryCount;

    /**
     * Holds whichever popup was shown last; the touch listeners and popup-button clicks dismiss
     * through this field, so opening another popup replaces the reference.
     */
    PopupWindow mPopupWindow;
    /**
     * Created only when the login button passes validation; the count callbacks null-check it
     * because loadCounts can run before any login click.
     */
    LoadingDialog mLoadingDialog;

    /**
     * Read from the "key" argument in onCreateView; when true the fragment never subscribes to
     * UserManager, and a successful login finishes the activity.
     */
    boolean mFinishOnLogin;

    /**
     * Routes every clickable view, including the ButterKnife-bound order rows, to onClick; it must
     * run after both ButterKnife.bind and the lookups in initViews have set the fields.
     */
    private void setClickListeners() {
        mRegisterText.setOnClickListener(this);
        mForgetPasswordText.setOnClickListener(this);
        mLoginButton.setOnClickListener(this);
        mAccountText.setOnClickListener(this);
        mInquiryLayout400.setOnClickListener(this);
        mInquiryLayout500.setOnClickListener(this);
        mInquiryLayout600.setOnClickListener(this);
        mEnquiryLayout.setOnClickListener(this);
        mOrderLayout.setOnClickListener(this);
        mAssetLayout.setOnClickListener(this);
        mServiceLayout.setOnClickListener(this);
        mCollectionLayout.setOnClickListener(this);
        mPointText.setOnClickListener(this);
        mWaitPay.setOnClickListener(this);
        mWaitShopping.setOnClickListener(this);
        mWaitComment.setOnClickListener(this);
    }

    /**
     * Shows a popup sized to the full display, with its call and cancel buttons wired to onClick;
     * touching the popup's content view dismisses it through CallPopupTouchListener.
     */
    private void showCallPopup() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_register, null);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        TextView call = (TextView) view.findViewById(R.id.iv_call);
        TextView cancel = (TextView) view.findViewById(R.id.iv_cancel);
        mPopupWindow = new PopupWindow(view, defaultDisplay.getWidth(), defaultDisplay.getHeight());
        mPopupWindow.showAtLocation(getView(), Gravity.CENTER, 100, 100);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        view.setOnTouchListener(new CallPopupTouchListener(this));
        call.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Uses the same full-screen popup pattern to offer personal or enterprise registration;
     * onClick passes true or false as the "key" extra to RegisterActivity.
     */
    private void showRegisterPopup() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_register_account, null);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        TextView personal = (TextView) view.findViewById(R.id.personal_register);
        TextView enterprise = (TextView) view.findViewById(R.id.enterprise_register);
        mPopupWindow = new PopupWindow(view, defaultDisplay.getWidth(), defaultDisplay.getHeight());
        mPopupWindow.showAtLocation(getView(), Gravity.CENTER, 100, 100);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        view.setOnTouchListener(new RegisterPopupTouchListener(this));
        enterprise.setOnClickListener(this);
        personal.setOnClickListener(this);
    }

    /**
     * Switches to the logged-in panel, refreshes the counts, then fills the name, avatar and
     * account-type label from UserManager; LoginHandler also calls it after login. The layout swap
     * happens even without user info, and the profile fields then keep their earlier values.
     */
    final void updateUserView() {
        mUnloginLayout.setVisibility(View.GONE);
        mLoggedLayout.setVisibility(View.VISIBLE);
        loadCounts();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        String avatarUrl = UserManager.getInstance().getUserInfo().avatarUrl;
        // An empty avatar URL skips loading, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().displayImage(avatarUrl, mAvatar);
        }
        // Enterprise accounts show the company name with the enterprise label and background; all
        // others show the username with the normal-user style.
        if (!userInfo.enterprise) {
            mUserNameText.setText(userInfo.username);
            mLoginStatusText.setText(getString(R.string.normal_user));
            mLoginStatusText.setBackgroundResource(R.drawable.personal_account);
        } else {
            mUserNameText.setText(userInfo.companyName);
            mLoginStatusText.setText(getString(R.string.enterprise));
            mLoginStatusText.setBackgroundResource(R.drawable.personal_enterprise);
        }

    }

    /**
     * Starts three asynchronous requests keyed by customerId. Each callback updates only its own
     * badges, so the replies can arrive in any order, and nothing is sent when no user is logged
     * in.
     */
    private void loadCounts() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ApiManager.service2.getFollowCount(userInfo.customerId).enqueue(new FollowCountCallback(this));
            ApiManager.service2.getOuntMyInquiry(userInfo.customerId).enqueue(new InquiryCountCallback(this));
            ApiManager.service2.getSelTotalCount(userInfo.customerId).enqueue(new OrderCountCallback(this));
        }
    }

    /**
     * Looks up the views that ButterKnife does not bind, then restores the saved account from the
     * save_passport preference.
     */
    private void initViews(View view) {
        mRegisterText = (TextView) view.findViewById(R.id.doRegister);
        mUsernameEdit = (ClearEditText) view.findViewById(R.id.et_login_username);
        mPasswordEdit = (ClearEditText) view.findViewById(R.id.et_login_pwd);
        mRememberCheck = (CheckBox) view.findViewById(R.id.cb_remenberPwd);
        mForgetPasswordText = (TextView) view.findViewById(R.id.tv_forget_pwd);
        mLoginButton = (Button) view.findViewById(R.id.btn_login);
        mUnloginLayout = (RelativeLayout) view.findViewById(R.id.re_login);
        mLoggedLayout = (RelativeLayout) view.findViewById(R.id.re_information);
        mRegisterText.setVisibility(View.VISIBLE);
        mAccountText = (TextView) view.findViewById(R.id.tv_notice);
        mUsernameEdit.setOnFocusChangeListener(this);
        mPasswordEdit.setOnFocusChangeListener(this);
        mEnquiryLayout = (RelativeLayout) view.findViewById(R.id.re_ask_price);
        mOrderLayout = (RelativeLayout) view.findViewById(R.id.re_order_form);
        mAssetLayout = (RelativeLayout) view.findViewById(R.id.re_capital);
        mServiceLayout = (RelativeLayout) view.findViewById(R.id.re_phone);
        mInquiryLayout400 = (RelativeLayout) view.findViewById(R.id.re_continue_enquiry);
        mInquiryLayout500 = (RelativeLayout) view.findViewById(R.id.re_handling_enquiry);
        mInquiryLayout600 = (RelativeLayout) view.findViewById(R.id.re_complete_enquiry);
        mUserNameText = (TextView) view.findViewById(R.id.tv_username);
        mLoginStatusText = (TextView) view.findViewById(R.id.personal_account);
        ((TextView) view.findViewById(R.id.tv_ask_price)).setCompoundDrawablePadding(15);
        ((TextView) view.findViewById(R.id.tv_order_form)).setCompoundDrawablePadding(15);
        ((TextView) view.findViewById(R.id.tv_funds)).setCompoundDrawablePadding(15);
        ((TextView) view.findViewById(R.id.tv_apply_for_maintenance)).setCompoundDrawablePadding(15);
        mCollectionCount = (TextView) view.findViewById(R.id.tv_focus_count);
        mCollectionLayout = view.findViewById(R.id.re_focus);
        mAvatar = (RoundedImageView) view.findViewById(R.id.civ_avatar);
        mPointText = (TextView) view.findViewById(R.id.tv_integral);
        mContinueInquiryCount = (TextView) view.findViewById(R.id.continue_enquiry_number);
        mCompleteInquiryCount = (TextView) view.findViewById(R.id.complete_enquiry_number);
        mIntegralCount = (TextView) view.findViewById(R.id.tv_integral_count);

        setClickListeners();

        // Saved as "account-password", or only "account" when the password is not remembered
        Preferences preferences = new Preferences(activity);
        String passport = preferences.get("save_passport", "");
        if (!TextUtils.isEmpty(passport)) {
            // With limit 2 the split happens only at the first hyphen, so a password containing
            // hyphens stays whole: "user1-ab-c" gives "user1" and "ab-c".
            String[] split = passport.split("-", 2);
            // Two parts mean the password was remembered, so both fields are filled and the box is
            // ticked; one part fills only the account, with the cursor placed after it.
            if (split.length > 1) {
                mUsernameEdit.setText(split[0]);
                mUsernameEdit.setSelection(split[0].length());
                mPasswordEdit.setText(split[1]);
                mRememberCheck.setChecked(true);
            } else if (split.length == 1) {
                mUsernameEdit.setText(split[0]);
                mUsernameEdit.setSelection(split[0].length());
                mRememberCheck.setChecked(false);
            } else {
                mRememberCheck.setChecked(false);
            }
        }
    }

    /**
     * LoginHandler keeps the typed values so it can save them if the login succeeds.
     */
    private void login(String username, String password) {
        UserManager.getInstance().login(activity, username, password, new LoginHandler(this, username, password));
    }

    @Override
    public void onResume() {
        // Counts refresh whenever the fragment resumes with a logged-in user, such as on returning
        // from a list screen.
        if (UserManager.getInstance().getUserInfo() != null) loadCounts();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_center, container, false);
        // Binding must come before initViews, because setClickListeners uses the bound order rows.
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument defaults to false, so a fragment created without arguments subscribes
            // and stays open after login.
            mFinishOnLogin = arguments.getBoolean("key", false);
        }
        if (!mFinishOnLogin) {
            // Only an instance that does not finish on login observes UserManager, yet onDestroy
            // unsubscribes in either case.
            UserManager.getInstance().subscribe(this);
        }
        initViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Whenever a user exists, any returning activity refreshes the logged-in view.
        if (UserManager.getInstance().getUserInfo() != null) {
            updateUserView();
        }
        // Result 120 for request 100, the account center started from the notice text, carries an
        // avatar URL in the "cust" extra, which is shown at once.
        if (resultCode == 120 && requestCode == 100 && intent != null) {
            String avatarUrl = intent.getStringExtra("cust");
            ImageLoader.getInstance().displayImage(avatarUrl, mAvatar);
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Every view set up in setClickListeners, plus the buttons of both popups, arrives here
        // and is told apart by view id.
        switch (v.getId()) {
            case R.id.doRegister:
                showRegisterPopup();
                break;
            case R.id.tv_forget_pwd:
                intent = new Intent(activity, ForgetPasswdActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                break;
            case R.id.btn_login:
                String username = mUsernameEdit.getText().toString();
                String password = mPasswordEdit.getText().toString();
                // All checks run, so every failing field is marked at once; for example, an empty
                // username shows both the empty-field message and the 2-to-20 length message.
                boolean errorFlag = false;
                if (TextUtils.isEmpty(password)) {
                    UiUtils.showMessage(activity, "请填写登录密码", false);
                    mPasswordEdit.showError();
                    errorFlag = true;
                }
                if (TextUtils.isEmpty(username)) {
                    UiUtils.showMessage(activity, "未填写会员名/手机号", false);
                    mUsernameEdit.showError();
                    errorFlag = true;
                }
                // Length counts chars: a 1-char name fails, 2 and 20 pass, 21 fails.
                if (username.length() < 2 || username.length() > 20) {
                    UiUtils.showMessage(activity, "2-20个字符，请重新填写", false);
                    mUsernameEdit.showError();
                    errorFlag = true;
                }
                if (!errorFlag) {
                    // Stored in the field so LoginHandler and the count callbacks can close it.
                    mLoadingDialog = UiUtils.showLoadingDialog(activity);
                    login(username, password);
                }
                break;
            case R.id.tv_notice:
                // The account center opens only for a logged-in user, and request code 100 is what
                // onActivityResult checks for an avatar change.
                if (UserManager.getInstance().getUserInfo() != null) {
                    startActivityForResult(new Intent(activity, AccountCenterActivity.class), 100);
                }
                break;
            case R.id.re_ask_price:
                startActivityForResult(new Intent(activity, EnquiryListActivity.class), 101);
                break;
            case R.id.re_order_form:
                intent = new Intent(activity, MyOrderActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                break;
            case R.id.re_capital:
                startActivity(new Intent(activity, AssetCenterActivity.class));
                break;
            case R.id.re_phone:
                showCallPopup();
                break;
            case R.id.re_continue_enquiry:
                intent = new Intent(activity, EnquiryListActivity.class);
                // The three inquiry rows open the same list with state 400, 500 or 600, while the
                // plain inquiry row passes no state.
                intent.putExtra("state", 400);
                startActivityForResult(intent, 101);
                break;
            case R.id.re_handling_enquiry:
                intent = new Intent(activity, EnquiryListActivity.class);
                intent.putExtra("state", 500);
                startActivityForResult(intent, 101);
                break;
            case R.id.re_complete_enquiry:
                intent = new Intent(activity, EnquiryListActivity.class);
                intent.putExtra("state", 600);
                startActivityForResult(intent, 101);
                break;
            case R.id.re_focus:
                startActivityForResult(new Intent(activity, MyCollectionActivity.class), 101);
                break;
            case R.id.tv_integral:
                startActivity(new Intent(activity, MyPointActivity.class));
                break;
            case R.id.rl_wait_pay:
                intent = new Intent(activity, MyOrderActivity.class);
                // re_order_form passes state 1, and the three bound order rows pass 2, 3 and 4.
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case R.id.rl_wait_shopping:
                intent = new Intent(activity, MyOrderActivity.class);
                intent.putExtra("state", 3);
                startActivity(intent);
                break;
            case R.id.rl_wait_comment:
                intent = new Intent(activity, MyOrderActivity.class);
                intent.putExtra("state", 4);
                startActivity(intent);
                break;
            case R.id.iv_call:
                // These buttons exist only inside a popup that is showing, so mPopupWindow is set
                // when they are clicked.
                mPopupWindow.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234")));
                break;
            case R.id.iv_cancel:
                mPopupWindow.dismiss();
                break;
            case R.id.personal_register:
                mPopupWindow.dismiss();
                intent = new Intent(activity, RegisterActivity.class);
                // RegisterActivity receives true for personal registration and false for
                // enterprise registration.
                intent.putExtra("key", true);
                startActivity(intent);
                break;
            case R.id.enterprise_register:
                mPopupWindow.dismiss();
                intent = new Intent(activity, RegisterActivity.class);
                intent.putExtra("key", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_login_username:
                if (hasFocus) {
                    mUsernameEdit.setClearIconVisible(mUsernameEdit.getText().length() > 0 ? true : false);
                } else {
                    mUsernameEdit.setClearIconVisible(false);
                }
                break;
            case R.id.et_login_pwd:
                if (hasFocus) {
                    mPasswordEdit.setClearIconVisible(mPasswordEdit.getText().length() > 0 ? true : false);
                } else {
                    mPasswordEdit.setClearIconVisible(false);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().unsubscribe(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data == null) {
            mUnloginLayout.setVisibility(View.VISIBLE);
            mLoggedLayout.setVisibility(View.GONE);
            if (!mRememberCheck.isChecked()) {
                mPasswordEdit.setText("");
            }
        } else {
            if (!visible) {
                updateUserView();
            }
        }
    }
}

/*
 * Runs an order-confirmation screen: onCreateView reads a server order preview (JSON text) and
 * cart ids from the host activity's intent, then bindViews finds the views and fillOrderData fills
 * in the address, up to three item rows, the points cap, the coupon list, the freight and the
 * total. The user changes points with the text watcher and buttons, a coupon through the popup
 * callback onPositionChanged, and the invoice, pay method and address through activities whose
 * results come back in onActivityResult. An address change, or a notification from UserManager,
 * calls loadOrderData, which posts to the server and refills the screen through fillOrderData. The
 * money views double as shared state: updateTotal parses their texts back into numbers, so each of
 * them has to hold a plain decimal. submitOrder posts the chosen values and, on success, opens
 * PayActivity and finishes the host activity.
 */
package com.welnora.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.activity.CartListActivity;
import com.welnora.activity.LoginActivity;
import com.welnora.activity.PayActivity;
import com.welnora.activity.PayMethodActivity;
import com.welnora.activity.TicketActivity;
import com.welnora.address.ShoppingAddressActivity;
import com.welnora.adapter.InquiryExpandableAdapter;
import com.welnora.adapter.OnPositionChangedListener;
import com.welnora.adapter.StringListAdapter;
import com.welnora.base.BasedFragment;
import com.welnora.bean.AddressBean;
import com.welnora.bean.CarsDetailBean;
import com.welnora.bean.CartBean;
import com.welnora.bean.CouponBean;
import com.welnora.bean.InquiryDetailBean;
import com.welnora.bean.PayinfoBean;
import com.welnora.bean.PointBean;
import com.welnora.module.OrderModule;
import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.ResultEntity.Result;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.CouponPopup;
import com.welnora.view.LoadingDialog;
import com.welnora.view.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Of the listener roles declared here, the text watcher is attached to the points field, the click
 * listener to the buttons and rows, the position listener to the coupon popup, and the observer is
 * subscribed to UserManager in onCreateView.
 */
public class AdressActivityFragment extends BasedFragment
        implements TextWatcher,
        View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        ExpandableListView.OnChildClickListener,
        OnPositionChangedListener,
        Observer {
    /**
     * Clicking this view opens the coupon popup, and its width sets the popup's width.
     */
    private View couponAnchor;
    private RelativeLayout addressLayout;
    TextView recipientNameView;
    private TextView phoneView;
    TextView addressDetailView;
    private TextView pointsView;
    /**
     * Every change to this field runs afterTextChanged below, including changes made with setText
     * by the points buttons.
     */
    private TextView pointsInputView;
    /**
     * Holds the goods sum as plain text such as "123.40", which updateTotal reads back with
     * Double.valueOf.
     */
    private TextView goodsSumView;

    private TextView couponNameView;
    /**
     * Holds the coupon's discount, either the server's downPrice text or "0.00"; updateTotal
     * parses it as a number.
     */
    private TextView couponDiscountView;
    /**
     * Holds the freight formatted to two decimals; updateTotal parses it.
     */
    private TextView freightView;
    private TextView invoiceView;
    /**
     * Holds the points discount (points times 0.01); updateTotal parses it.
     */
    private TextView pointsDiscountView;
    private TextView totalView;
    private EditText remarkInput;

    /**
     * The three item lists are replaced by the server's lists in fillOrderData and passed to
     * CartListActivity when the item area is clicked.
     */
    private ArrayList<InquiryDetailBean>  inquiryItems;
    private ArrayList<CartBean> cartItems;
    private ArrayList<CarsDetailBean>  carItems;
    /**
     * Coupon at index i matches popup position i + 1, because position 0 is the no-coupon entry.
     */
    private List<CouponBean> coupons;

    /**
     * maxPoints is the smallest of the customer's balance, the per-order cap and the percentage
     * cap, set in fillOrderData. usedPoints is what gets sent as "amount": the points field's
     * value, whether typed or set by the max, increase and decrease buttons.
     */
    private double maxPoints;
    private double usedPoints;
    /**
     * Null after each fill, "" after picking no coupon, otherwise the chosen coupon's codeNo. It
     * is put into the JSON as "codeNo", and a null value removes that key, so no code is sent.
     */
    private String couponCode;
    private TextView couponCountView;
    private TextView addAddressHint;
    /**
     * Comes from the server's address or from ShoppingAddressActivity's result; submitOrder
     * refuses to post while it is empty.
     */
    private String addressId;
    private TextView goodsCountView;
    private TextView payMethodView;

    /**
     * The first entry is the no-coupon label, followed by at most four coupon names; both coupon
     * adapters are given this same list.
     */
    private List<String> couponNames;
    PopupWindow loadingPopup;
    LoadingDialog loadingDialog;
    private InquiryExpandableAdapter inquiryAdapter;
    /**
     * Read from the intent extra "list"; both request builders loop over it directly to build the
     * JSON id array.
     */
    private String[] cartIds;
    /**
     * 0 means a company invoice, with invoiceTitle taken from TicketActivity; any other value
     * means personal, with invoiceTitle null, so "invoiceTitle" drops out of the JSON.
     */
    private int invoiceType;
    private String invoiceTitle;
    private CouponPopup couponPopup;
    private RoundedImageView goodsImage2;
    private RoundedImageView goodsImage3;
    private TextView goodsNum1;
    private TextView goodsNum2;
    private TextView goodsNum3;
    private TextView goodsPrice1;
    private TextView goodsPrice2;
    private TextView goodsPrice3;
    /**
     * Full mobile number, passed unmasked to PayActivity as "tel", while phoneView shows the
     * masked form.
     */
    String phone;
    private TextView goodsName1;
    private TextView goodsName2;
    private TextView goodsName3;
    private ArrayAdapter<String> couponAdapter;
    private RoundedImageView goodsImage1;

    /**
     * couponPopup is rebuilt in fillOrderData, which onCreateView calls, so it exists before any
     * click reaches here.
     */
    private void showCouponPopup() {
        couponPopup.setWidth(couponAnchor.getWidth());
        couponPopup.showAsDropDown(couponAnchor);
    }

    /**
     * Shows a full-screen popup whose close button is handled by the closeLoading case in onClick.
     */
    private void showLoadingPopup() {
        View loadingView = LayoutInflater.from(activity).inflate(R.layout.loading, null);
        loadingView.findViewById(R.id.closeLoading).setOnClickListener(this);
        Display display1 = activity.getWindowManager().getDefaultDisplay();
        int w1 = display1.getWidth();
        int h1 = display1.getHeight();
        loadingPopup = new PopupWindow(loadingView, w1, h1);
        loadingPopup.showAtLocation(getView(), Gravity.CENTER, 100, 100);


        // The Handler is created during a click, so the task runs on the main thread after 3000
        // ms. It reads loadingPopup when it runs, so it dismisses whichever popup the field holds
        // at that moment, and isShowing skips one the close button has already dismissed.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
            }
        }, 3000);

    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        //需要判断是否登录,未登录需要登录完成后再提交
        if (TextUtils.isEmpty(addressId)) {
            // No request is built without an address; the message asks the user to choose one.
            UiUtils.showMessage(activity, "请选择地址", false);
            return;
        }

        try {
            // Only the exact label "货到付款" (cash on delivery) chooses offline payment; any other
            // text in the pay-method view means online.
            boolean onLine = true;
            if (payMethodView.getText().toString().equals("货到付款")) {
                onLine = false;
            }
            // The not-logged-in branch and both network callbacks dismiss this dialog.
            loadingDialog = UiUtils.showLoadingDialog(activity);
            JSONObject json = new JSONObject();
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // Enterprise accounts are sent with vip "1", all others with vip "0".
            if (userInfo != null) {
                json.put("customerId", userInfo.customerId);
                if (userInfo.enterprise) {
                    json.put("vip", "1");
                } else {
                    json.put("vip", "0");
                }
            } else {
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
                // With no user the order is not posted: LoginActivity opens with "key" set to
                // true, and the user has to press submit again. If UserManager then notifies its
                // observers, update() reloads the preview.
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("key", true);
                startActivity(intent);
                UiUtils.showMessage(activity, "请登录", false);
                return;
            }

            // The ids go out under "shoppingcartId" here but under "shoppingcartIds" in
            // loadOrderData.
            JSONArray jsonIds = new JSONArray();
            for (String id : cartIds) {
                jsonIds.put(id);
            }
            json.put("codeNo", couponCode);
            json.put("shoppingcartId", jsonIds);
            json.put("customerRemark", remarkInput.getText().toString());
            // invoiceType is sent as a string, for example "0", and the invoice content is always
            // the R.string.market text.
            json.put("invoiceType", invoiceType + "");
            json.put("invoiceTitle", invoiceTitle);
            json.put("invoiceContent", activity.getString(R.string.market));
            // usedPoints is the value shown in the points input.
            json.put("amount", usedPoints);
            json.put("addressId", addressId);
            // Online sends ch_pay "1" with paymentId 1; offline sends ch_pay "0" with paymentId 2.
            // typeId is "0" either way.
            if (onLine) {
                json.put("ch_pay", "1");
                json.put("typeId", "0");
                json.put("paymentId", 1);
            } else {
                json.put("ch_pay", "0");
                json.put("typeId", "0");
                json.put("paymentId", 2);
            }


            RequestBody toRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            // onLine is reassigned above, so the anonymous callback needs this final copy to
            // capture it.
            final boolean finalOnLine = onLine;
            ApiManager.service.getConfirmOrder(toRequestBody).enqueue(new Callback<Result<ArrayList<PayinfoBean>>>() {
                @Override
                public void onFailure(Call<Result<ArrayList<PayinfoBean>>> call, Throwable t) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }

                    UiUtils.showMessage(activity, "订单信息有误", false);
                }

                @Override
                public void onResponse(Call<Result<ArrayList<PayinfoBean>>> call, Response<Result<ArrayList<PayinfoBean>>> response) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }

                    // Three checks must pass before moving on: an HTTP success status, a non-null
                    // body, and result.isSuccess(). Each failure shows the same "订单信息有误" (order
                    // information is wrong) message.
                    okhttp3.Response responseBody = response.raw();
                    if (!responseBody.isSuccessful()) {
                        Logger.logWarning("failed:" + responseBody.message());
                        UiUtils.showMessage(activity, "订单信息有误", false);
                    } else {
                        Result<ArrayList<PayinfoBean>> result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                //跳转到支付页面
                                Intent intent = new Intent(activity, PayActivity.class);
                                intent.putExtra("onLine", finalOnLine);
                                // The server's PayinfoBean list travels as "price"; the name and
                                // address are copied from the view texts as shown.
                                intent.putParcelableArrayListExtra("price", result.getResult());
                                intent.putExtra("name", recipientNameView.getText().toString());
                                intent.putExtra("address", addressDetailView.getText().toString());
                                intent.putExtra("tel", phone);
                                activity.startActivity(intent);

                                // Finishing the host activity means pressing back on the pay
                                // screen does not return to this confirmed order.
                                activity.finish();
                            } else {
                                UiUtils.showMessage(activity, "订单信息有误", false);
                            }
                        } else {
                            UiUtils.showMessage(activity, "订单信息有误", false);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            // Errors while building the request are logged here and the user sees no message.
            Logger.logException(ex);
        }
    }

    /**
     * Computes goods sum plus freight, minus the points discount, minus the coupon discount, at
     * two decimals. For example, 100.00 + 10.00 − 5.00 − 20.00 gives "总额:¥85.00".
     */
    private void updateTotal() {
        double sum = Double.valueOf(goodsSumView.getText().toString());
        double freight = Double.valueOf(freightView.getText().toString());
        double pointDiscount = Double.valueOf(pointsDiscountView.getText().toString());
        double couponDiscount = Double.valueOf(couponDiscountView.getText().toString());

        DecimalFormat df1 = new DecimalFormat("###0.00");
        totalView.setText("总额:¥" + df1.format(sum + freight - pointDiscount - couponDiscount));
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(totalView.getText().toString());
        // Index 3 skips the three characters "总额:", so the currency sign and the amount are
        // coloured red.
        ssBuilder.setSpan(new ForegroundColorSpan(Color.RED), 3, totalView.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalView.setText(ssBuilder);
    }

    /**
     * Re-fetches the preview for the current cartIds and addressId from service2; the raw JSON
     * string it returns goes to fillOrderData. Unlike submitOrder, a missing user only leaves out
     * customerId and vip.
     */
    private void loadOrderData() {
        loadingDialog = UiUtils.showLoadingDialog(activity);
        JSONObject json = new JSONObject();
        try {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                json.put("customerId", userInfo.customerId);
                if (userInfo.enterprise) {
                    json.put("vip", "1");
                } else {
                    json.put("vip", "0");
                }
            }

            JSONArray jsonIds = new JSONArray();
            for (String id : cartIds) {
                jsonIds.put(id);
            }
            json.put("shoppingcartIds", jsonIds);
            json.put("addressId", addressId);

            RequestBody toRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            ApiManager.service2.loadOrderData(toRequestBody).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }

                    UiUtils.showMessage(activity, R.string.orderInfoError, false);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }

                    // Retrofit gives a null body for non-2xx responses, so those end here with the
                    // error message.
                    if (response.body() == null) {
                        UiUtils.showMessage(activity, R.string.orderInfoError, false);
                        return;
                    }

                    fillOrderData(response.body());
                }
            });
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * Has to run before fillOrderData, which writes into the views found here. Every clickable
     * view found here routes to this fragment's onClick.
     */
    private void bindViews(View rootView) {
        ((ImageView) rootView.findViewById(R.id.return_back)).setOnClickListener(this);
        rootView.findViewById(R.id.btnCommitOrder).setOnClickListener(this);

        addressLayout = (RelativeLayout) rootView.findViewById(R.id.addressLayout);
        addressLayout.setOnClickListener(this);
        addAddressHint = (TextView) rootView.findViewById(R.id.addAddressHint);
        addAddressHint.setOnClickListener(this);


        rootView.findViewById(R.id.information).setOnClickListener(this);

        pointsView = (TextView) rootView.findViewById(R.id.adressPoints);
        pointsInputView = (TextView) rootView.findViewById(R.id.points_input);
        // Registers this fragment's afterTextChanged, which clamps the points and recomputes the
        // discount and total.
        pointsInputView.addTextChangedListener(this);
        rootView.findViewById(R.id.points_increase).setOnClickListener(this);
        rootView.findViewById(R.id.points_decrease).setOnClickListener(this);

        couponAnchor = rootView.findViewById(R.id.coupon);
        couponAnchor.setOnClickListener(this);
        couponNameView = (TextView) rootView.findViewById(R.id.spinner);
        inquiryItems = new ArrayList<>();
        recipientNameView = (TextView) rootView.findViewById(R.id.user);
        phoneView = (TextView) rootView.findViewById(R.id.phone);
        addressDetailView = (TextView) rootView.findViewById(R.id.adress);
        goodsImage1 = (RoundedImageView) rootView.findViewById(R.id.image1);
        goodsNum1 = (TextView) rootView.findViewById(R.id.num1);
        goodsPrice1 = (TextView) rootView.findViewById(R.id.price1);
        goodsName1 = (TextView) rootView.findViewById(R.id.name1);
        goodsImage2 = (RoundedImageView) rootView.findViewById(R.id.image2);
        goodsNum2 = (TextView) rootView.findViewById(R.id.num2);
        goodsPrice2 = (TextView) rootView.findViewById(R.id.price2);
        goodsName2 = (TextView) rootView.findViewById(R.id.name2);
        goodsImage3 = (RoundedImageView) rootView.findViewById(R.id.image3);
        goodsNum3 = (TextView) rootView.findViewById(R.id.num3);
        goodsPrice3 = (TextView) rootView.findViewById(R.id.price3);
        goodsName3 = (TextView) rootView.findViewById(R.id.name3);
        goodsCountView = (TextView) rootView.findViewById(R.id.num);
        rootView.findViewById(R.id.adress_amplify).setOnClickListener(this);
        goodsSumView = (TextView) rootView.findViewById(R.id.tv_total_price);
        freightView = (TextView) rootView.findViewById(R.id.tv_traffic_price);
        couponDiscountView = (TextView) rootView.findViewById(R.id.tv_discount);
        pointsDiscountView = (TextView) rootView.findViewById(R.id.tv_jifeng);
        couponCountView = (TextView) rootView.findViewById(R.id.tv_num_ticket);
        totalView = (TextView) rootView.findViewById(R.id.finalPrice);
        invoiceView = (TextView) rootView.findViewById(R.id.bill_btn);
        invoiceView.setOnClickListener(this);
        payMethodView = (TextView) rootView.findViewById(R.id.pay_btn);
        rootView.findViewById(R.id.distribution_btn).setOnClickListener(this);
        rootView.findViewById(R.id.points_consume_max).setOnClickListener(this);

        //备注最多45字
        remarkInput = (EditText) rootView.findViewById(R.id.other_edt);
        // Trims the remark to its first 45 characters. The clear and append re-run this watcher,
        // but the second pass sees exactly 45 characters and stops.
        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 45) {
                    String limited = s.subSequence(0, 45).toString();
                    s.clear();
                    s.append(limited);
                    UiUtils.showMessage(activity, "最多可输入45字", false);
                }
            }
        });

        ((TextView) rootView.findViewById(R.id.page_title)).setText(R.string.commit_menu);

        // These two rows lead to the layouPayMethod and points_checkbox cases in onClick.
        RelativeLayout payMethodLayout = (RelativeLayout) rootView.findViewById(R.id.layouPayMethod);
        RelativeLayout pointsLayout = (RelativeLayout) rootView.findViewById(R.id.points_checkbox);
        payMethodLayout.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);
    }

    /**
     * Rebuilds the coupon names, the adapters and a new CouponPopup on every call, so a reload
     * always starts with no coupon chosen. The money views must be filled before the final
     * updateTotal.
     */
    private void fillOrderData(String responseString) {
        couponNames = new ArrayList<>();
        coupons = new ArrayList<>();
        // A reload drops the coupon choice, as its discount is reset to 0.00 below.
        couponCode = null;
        couponNameView.setText(R.string.noCoupon);

        couponNames.add(activity.getString(R.string.noCoupon));
        // Both adapters are handed couponNames while it holds only the no-coupon label; coupon
        // names are added to the same list further below.
        StringListAdapter couponAdapter = new StringListAdapter(activity, couponNames);
        couponAdapter.setItems(couponNames, 0);

        couponPopup = new CouponPopup(activity);
        couponPopup.setAdapter(couponAdapter);
        couponPopup.setOnPositionChangedListener(this);

        this.couponAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, couponNames);
        this.couponAdapter.setDropDownViewResource(R.layout.tool_spinner_dropdown_item);

        inquiryAdapter = new InquiryExpandableAdapter(activity, inquiryItems);

        //填写显示各项信息
        try {
            // Any JSONException from here on is only logged, and the views filled before it keep
            // their new values.
            OrderModule orderModule = new OrderModule(new JSONObject(responseString));
            AddressBean addressBean = orderModule.addressBean;
            if (addressBean != null) {
                addressId = addressBean.addressId;
                recipientNameView.setText(addressBean.addressName);
                phone = addressBean.addressMoblie;
                if (phone != null) {
                    // Masking keeps the first 3 and last 3 digits: "12345678901" becomes
                    // "123****901". The number needs at least 3 characters for these substrings.
                    String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3, phone.length());
                    phoneView.setText(maskedPhone);
                }
                // Province, city, district and detail are joined with spaces; the pay-method click
                // reads the first two characters of this text.
                addressDetailView.setText(addressBean.provinceName + " " + addressBean.cityName + " " +
                        addressBean.districtName + " " + addressBean.addressDetail);
                addressLayout.setVisibility(View.VISIBLE);
                addAddressHint.setVisibility(View.GONE);

                // Outside the province "北京" the label is forced to online payment. Inside it the
                // current label stays, and onClick lets only such addresses open
                // PayMethodActivity.
                if (!TextUtils.equals(addressBean.provinceName, "北京")) {
                    payMethodView.setText("在线支付");
                }
            } else {
                addressLayout.setVisibility(View.GONE);
                addAddressHint.setVisibility(View.VISIBLE);
            }

            PointBean pointBean = orderModule.pointBean;
            // The displayed goods sum includes the inquiry price, while the points percentage cap
            // below uses sumprice alone.
            double sum = Double.valueOf(orderModule.sumprice) + Double.valueOf(orderModule.inquiryPrice);
            cartItems = orderModule.shoppings;
            carItems  = orderModule.carsDetailList;
            inquiryItems = orderModule.inquiryDetailList;
            if (cartItems != null) {
                if (cartItems.size() > 0) {
                    // The first three cart items fill rows 1 to 3. A name is goodsInfoName plus
                    // partsCode when neither is the text "null", only partsCode when the name is
                    // "null", and only the name when just partsCode is "null".
                    CartBean cartBean = cartItems.get(0);
                    if (cartBean != null) {
                        ImageLoader.getInstance().displayImage(cartBean.goodsInfoImgId, goodsImage1);
                        goodsNum1.setText("x" + cartBean.goodsNum);
                        DecimalFormat df = new DecimalFormat("###0.00");
                        String price = df.format(Double.valueOf(cartBean.transactionPrice));
                        goodsPrice1.setText("¥" + price);

                        if (!TextUtils.equals(cartBean.partsCode, "null") && !TextUtils.equals(cartBean.goodsInfoName, "null")) {
                            goodsName1.setText(cartBean.goodsInfoName + cartBean.partsCode);
                        } else if(TextUtils.equals(cartBean.goodsInfoName, "null")) {
                            goodsName1.setText(cartBean.partsCode);
                        } else if(!TextUtils.equals(cartBean.goodsInfoName, "null")) {
                            goodsName1.setText(cartBean.goodsInfoName);
                        }
                    }

                    if (cartItems.size() > 1) {
                        CartBean cartBean2 = cartItems.get(1);
                        if (cartBean2 != null) {
                            ImageLoader.getInstance().displayImage(cartBean2.goodsInfoImgId, goodsImage2);
                            goodsNum2.setText("x" + cartBean2.goodsNum);
                            DecimalFormat df = new DecimalFormat("###0.00");
                            String price = df.format(Double.valueOf(cartBean2.transactionPrice));
                            goodsPrice2.setText("¥" + price);

                            if (!TextUtils.equals(cartBean2.partsCode, "null") && !TextUtils.equals(cartBean2.goodsInfoName, "null")) {
                                goodsName2.setText(cartBean2.goodsInfoName + cartBean2.partsCode);
                            } else if(TextUtils.equals(cartBean2.goodsInfoName, "null")) {
                                goodsName2.setText(cartBean2.partsCode);
                            } else if(!TextUtils.equals(cartBean2.goodsInfoName, "null")) {
                                goodsName2.setText(cartBean2.goodsInfoName);
                            }
                        }
                    }
                    if (cartItems.size() > 2) {
                        CartBean cartBean3 = cartItems.get(2);
                        if (cartBean3 != null) {
                            ImageLoader.getInstance().displayImage(cartBean3.goodsInfoImgId, goodsImage3);
                            goodsNum3.setText("x" + cartBean3.goodsNum);
                            DecimalFormat df = new DecimalFormat("###0.00");
                            String price = df.format(Double.valueOf(cartBean3.transactionPrice));
                            goodsPrice3.setText("¥" + price);

                            if (!TextUtils.equals(cartBean3.partsCode, "null") && !TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                                goodsName3.setText(cartBean3.goodsInfoName + cartBean3.partsCode);
                            } else if(TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                                goodsName3.setText(cartBean3.partsCode);
                            } else if(!TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                                goodsName3.setText(cartBean3.goodsInfoName);
                            }
                        }
                    }
                }
            }

            // Car items fill whatever rows the cart leaves free. With 0 cart items, car items 0 to
            // 2 go to rows 1 to 3; with 1, car items 0 and 1 go to rows 2 and 3; with 2, car item
            // 0 goes to row 3. With 3 or more cart items, none of the branches adds anything.
            if (cartItems != null && cartItems.size() > 3) {
                // 三个展示位已由购物车商品占满
            }else if (cartItems == null || cartItems.size() == 0) {
                if (carItems != null && carItems.size() > 0) {
                    if (carItems != null && carItems.size() > 0) {
                        CarsDetailBean cartBean = carItems.get(0);
                        if (cartBean != null) {
                            ImageLoader.getInstance().displayImage(cartBean.goodsInfoImgId, goodsImage1);
                            goodsNum1.setText("x" + cartBean.goodsNum);
                            DecimalFormat df = new DecimalFormat("###0.00");
                            String price = df.format(Double.valueOf(cartBean.transactionPrice));
                            goodsPrice1.setText("¥" + price);

                            if (!TextUtils.equals(cartBean.partsCode, "null") && !TextUtils.equals(cartBean.goodsInfoName, "null")) {
                                goodsName1.setText(cartBean.goodsInfoName + cartBean.partsCode);
                            } else if(TextUtils.equals(cartBean.goodsInfoName, "null")) {
                                goodsName1.setText(cartBean.partsCode);
                            } else if(!TextUtils.equals(cartBean.goodsInfoName, "null")) {
                                goodsName1.setText(cartBean.goodsInfoName);
                            }
                        }

                        if (carItems != null && carItems.size() > 1) {
                            CarsDetailBean cartBean2 = carItems.get(1);
                            if (cartBean2 != null) {
                            ImageLoader.getInstance().displayImage(cartBean2.goodsInfoImgId, goodsImage2);
                                goodsNum2.setText("x" + cartBean2.goodsNum);
                                DecimalFormat df = new DecimalFormat("###0.00");
                                String price = df.format(Double.valueOf(cartBean2.transactionPrice));
                                goodsPrice2.setText("¥" + price);

                                if (!TextUtils.equals(cartBean2.partsCode, "null") && !TextUtils.equals(cartBean2.goodsInfoName, "null")) {
                                    goodsName2.setText(cartBean2.goodsInfoName + cartBean2.partsCode);
                                } else if(TextUtils.equals(cartBean2.goodsInfoName, "null")) {
                                    goodsName2.setText(cartBean2.partsCode);
                                } else if(!TextUtils.equals(cartBean2.goodsInfoName, "null")) {
                                    goodsName2.setText(cartBean2.goodsInfoName);
                                }
                            }
                        }
                        if (carItems != null && carItems.size() > 2) {
                            CarsDetailBean cartBean3 = carItems.get(2);
                            if (cartBean3 != null) {
                            ImageLoader.getInstance().displayImage(cartBean3.goodsInfoImgId, goodsImage3);
                                goodsNum3.setText("x" + cartBean3.goodsNum);
                                DecimalFormat df = new DecimalFormat("###0.00");
                                String price = df.format(Double.valueOf(cartBean3.transactionPrice));
                                goodsPrice3.setText("¥" + price);

                                if (!TextUtils.equals(cartBean3.partsCode, "null") && !TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                                    goodsName3.setText(cartBean3.goodsInfoName + cartBean3.partsCode);
                                } else if(TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                                    goodsName3.setText(cartBean3.partsCode);
                                } else if(!TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                                    goodsName3.setText(cartBean3.goodsInfoName);
                                }
                            }
                        }
                    }
                }
            }else if (cartItems != null && cartItems.size() == 1 && carItems != null && carItems.size() > 0) {

                if (carItems != null && carItems.size() > 0) {
                    CarsDetailBean cartBean = carItems.get(0);
                    if (cartBean != null) {
                            ImageLoader.getInstance().displayImage(cartBean.goodsInfoImgId, goodsImage2);
                        goodsNum2.setText("x" + cartBean.goodsNum);
                        DecimalFormat df = new DecimalFormat("###0.00");
                        String price = df.format(Double.valueOf(cartBean.transactionPrice));
                        goodsPrice2.setText("¥" + price);

                        if (!TextUtils.equals(cartBean.partsCode, "null") && !TextUtils.equals(cartBean.goodsInfoName, "null")) {
                            goodsName2.setText(cartBean.goodsInfoName + cartBean.partsCode);
                        } else if(TextUtils.equals(cartBean.goodsInfoName, "null")) {
                            goodsName2.setText(cartBean.partsCode);
                        } else if(!TextUtils.equals(cartBean.goodsInfoName, "null")) {
                            goodsName2.setText(cartBean.goodsInfoName);
                        }
                    }
                }
                if (carItems != null && carItems.size() > 1) {
                    CarsDetailBean cartBean3 = carItems.get(1);
                    if (cartBean3 != null) {
                            ImageLoader.getInstance().displayImage(cartBean3.goodsInfoImgId, goodsImage3);
                        goodsNum3.setText("x" + cartBean3.goodsNum);
                        DecimalFormat df = new DecimalFormat("###0.00");
                        String price = df.format(Double.valueOf(cartBean3.transactionPrice));
                        goodsPrice3.setText("¥" + price);

                        if (!TextUtils.equals(cartBean3.partsCode, "null") && !TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                            goodsName3.setText(cartBean3.goodsInfoName + cartBean3.partsCode);
                        } else if(TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                            goodsName3.setText(cartBean3.partsCode);
                        } else if(!TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                            goodsName3.setText(cartBean3.goodsInfoName);
                        }
                    }
                }

            }else if (cartItems != null && cartItems.size() == 2 && carItems != null && carItems.size() > 0) {


                if (carItems != null && carItems.size() > 0) {
                    CarsDetailBean cartBean3 = carItems.get(0);
                    if (cartBean3 != null) {
                            ImageLoader.getInstance().displayImage(cartBean3.goodsInfoImgId, goodsImage3);
                        goodsNum3.setText("x" + cartBean3.goodsNum);
                        DecimalFormat df = new DecimalFormat("###0.00");
                        String price = df.format(Double.valueOf(cartBean3.transactionPrice));
                        goodsPrice3.setText("¥" + price);
                        if (!TextUtils.equals(cartBean3.partsCode, "null") && !TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                            goodsName3.setText(cartBean3.goodsInfoName + cartBean3.partsCode);
                        } else if(TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                            goodsName3.setText(cartBean3.partsCode);
                        } else if(!TextUtils.equals(cartBean3.goodsInfoName, "null")) {
                            goodsName3.setText(cartBean3.goodsInfoName);
                        }
                    }
                }
            }


            // The count adds both list sizes when both exist. The red span covers everything but
            // the first and last characters, so with a format of one character, the count, one
            // character, only the count is red.
            if (cartItems != null) {
                if (cartItems != null && carItems != null) {
                    goodsCountView.setText(activity.getString(R.string.goodsItem, cartItems.size() + carItems.size()));
                } else {
                    goodsCountView.setText(activity.getString(R.string.goodsItem, cartItems.size()));
                }
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(goodsCountView.getText().toString());
                ssBuilder.setSpan(new ForegroundColorSpan(Color.RED), 1, goodsCountView.getText().toString().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsCountView.setText(ssBuilder);
            }else if (carItems != null) {
                goodsCountView.setText(activity.getString(R.string.goodsItem, carItems.size()));
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(goodsCountView.getText().toString());
                ssBuilder.setSpan(new ForegroundColorSpan(Color.RED), 1, goodsCountView.getText().toString().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsCountView.setText(ssBuilder);
            }

            // With points enabled, maxPoints is the smallest of the balance, the per-order cap,
            // and sumprice × percent × 100. For example, a balance of 5000, a cap of 3000, a
            // sumprice of 200 and a percent of 0.1 give 2000, which is worth 20.00 at 0.01 per
            // point: 10% of 200.
            if (TextUtils.equals(pointBean.isOpen, "1")) {
                double customerPoint = Double.valueOf(pointBean.orderMaxConsume);
                double ownerPoint = Double.valueOf(orderModule.customerPoint);

                double sumPrice = Double.valueOf(orderModule.sumprice);
                double percentPoint = sumPrice * Double.valueOf(pointBean.orderMaxConsumePercent) * 100;
                double tempMax = (ownerPoint > customerPoint) ? customerPoint : ownerPoint;
                tempMax = (tempMax > percentPoint) ? percentPoint : tempMax;
                maxPoints = tempMax;
                // The label truncates to a whole number of points; maxPoints itself keeps any
                // fraction.
                pointsView.setText((int) maxPoints + "积分可用");
            } else {
                maxPoints = 0;
                pointsView.setText("0" + "积分可用");
            }

            DecimalFormat df = new DecimalFormat("###0.00");
            String priceFormat = df.format(sum);
            goodsSumView.setText(priceFormat);

            coupons = orderModule.couponBeans;
            if (coupons != null && coupons.size() > 0) {
                // At most four names are added (the loop breaks at i == 4), while the count label
                // shows the full number of coupons.
                for (int i = 0; i < coupons.size(); i++) {
                    if (i == 4) {
                        break;
                    }
                    couponNames.add(coupons.get(i).couponName);
                }

                // Resets the coupon discount to the default price text, which updateTotal parses.
                couponDiscountView.setText(R.string.price_default);
                this.couponAdapter.notifyDataSetChanged();
                couponCountView.setText(activity.getString(R.string.couponCount, coupons.size()));
            } else {
                couponDiscountView.setText(R.string.price_default);
                couponCountView.setText(activity.getString(R.string.couponCount, 0));
            }

            DecimalFormat freightDecimal = new DecimalFormat("###0.00");
            String freightFormat = freightDecimal.format(Double.valueOf(orderModule.freightmoney));
            freightView.setText(freightFormat);

            // Runs only after the goods sum, freight, coupon discount and existing points discount
            // are all set, since it parses all four.
            updateTotal();
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_address, container, false);

        // The host activity's intent carries the preview JSON as "responseString" and the cart ids
        // as "list"; both are read before the views are filled.
        Intent intent = activity.getIntent();
        String responseString = intent.getStringExtra("responseString");
        cartIds = intent.getStringArrayExtra("list");
        bindViews(rootView);
        fillOrderData(responseString);
        // The matching unsubscribe is in onDetach().
        UserManager.getInstance().subscribe(this);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 101 is the address picker, which must also answer with result 102; 100 is
        // the invoice screen; 110 is the pay-method screen. After an address pick, the address
        // views are shown at once and the rest is refreshed when loadOrderData's response arrives.
        if (resultCode == 102 && data != null && requestCode == 101) {
            //获得地址
            addressId = data.getStringExtra("addressId");
            loadOrderData();
            addAddressHint.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
        } else if (resultCode == 100 && requestCode == 100 && data != null) {
            // TicketActivity returns the type as "cb"; only type 0 keeps a title from "content".
            invoiceType = data.getIntExtra("cb", 0);
            if (invoiceType == 0) {
                invoiceView.setText(activity.getString(R.string.ticketCompany));
                invoiceTitle = data.getStringExtra("content");
            } else {
                invoiceView.setText(activity.getString(R.string.ticketPersonal));
                invoiceTitle = null;
            }
        } else if(resultCode == 110 && requestCode == 110 && data != null) {
            // The returned label becomes the view text, and submitOrder compares that text to
            // choose offline or online payment.
            String payMethod = data.getStringExtra("payCb");
            payMethodView.setText(payMethod);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clamps the typed points to maxPoints and prices them at 0.01 each. Typing 2500 against a
        // max of 2000 calls setText("2000.0"), which re-enters this method and stores 2000 with a
        // discount of 20.00; the outer call then does the same with "2000.0".
        if (!TextUtils.isEmpty(s.toString())) {
            //验证输入是否可用
            String points = s.toString();
            if (maxPoints < Double.valueOf(points)) {
                points = maxPoints + "";
                pointsInputView.setText(maxPoints + "");
                UiUtils.showMessage(activity, "可使用积分最大为" + maxPoints, false);
            }

            usedPoints = Double.valueOf(points);
            double discount = Double.valueOf(points) * 0.01;
            //展示抵用价
            DecimalFormat df1 = new DecimalFormat("###0.00");
            pointsDiscountView.setText(df1.format(discount));
            updateTotal();
        } else {
            // An empty field counts as zero points; "0.0" stays parseable for updateTotal.
            usedPoints = 0;
            pointsDiscountView.setText("0.0");
            updateTotal();
        }
    }

    @Override
    public void onDetach() {
        // After this, UserManager notifications no longer start loadOrderData for this fragment.
        UserManager.getInstance().unsubscribe(this);
        super.onDetach();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onPositionChanged(int position) {
        // Position 0 is the no-coupon label; position p picks coupons.get(p - 1), so position 2
        // applies the second coupon's downPrice and codeNo.
        if (position >= 0 && position < couponNames.size()) {
            String coupon = couponNames.get(position);
            couponNameView.setText(coupon.toString());
        }

        if (position != 0) {
            couponDiscountView.setText(coupons.get(position - 1).downPrice);
            couponCode = coupons.get(position - 1).codeNo;
        } else {
            couponDiscountView.setText("0.00");
            // Choosing no coupon sends "codeNo" as "", where a fresh fill leaves it null and drops
            // the key.
            couponCode = "";
        }

        updateTotal();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.information:
                // The current title is passed in so TicketActivity can show it; the result comes
                // back under request code 100.
                Intent intent = new Intent(activity, TicketActivity.class);
                intent.putExtra("content", invoiceTitle);
                startActivityForResult(intent, 100);
                break;
            case R.id.btnCommitOrder:
                submitOrder();
                break;
            case R.id.return_back:
                activity.onBackPressed();
                break;
            case R.id.addAddressHint:
                startActivityForResult(new Intent(activity, ShoppingAddressActivity.class), 101);
                break;
            case R.id.addressLayout:
                startActivityForResult(new Intent(activity, ShoppingAddressActivity.class), 101);
                break;
            case R.id.adress_amplify:
                // Hands the cart, inquiry and car lists to CartListActivity in a bundle, for the
                // full item list.
                Intent cartIntent = new Intent(activity, CartListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("list", cartItems);
                bundle.putParcelableArrayList("InquiryDetail", inquiryItems);
                bundle.putParcelableArrayList("cars", carItems);
                cartIntent.putExtra("bundle", bundle);
                startActivity(cartIntent);
                break;
            case R.id.layouPayMethod:
                // Only an address text starting with "北京" may open the pay-method picker; others
                // get the payMethodHint message, and an empty address does nothing.
                String address = addressDetailView.getText().toString();
                if (!TextUtils.isEmpty(address)) {
                    if (address.substring(0, 2).equals("北京")) {
                        startActivityForResult(new Intent(getActivity(), PayMethodActivity.class), 110);
                    } else {
                        UiUtils.showMessage(activity, R.string.payMethodHint, false);
                    }
                }
                break;
            case R.id.coupon:
                showCouponPopup();
                break;
            case R.id.points_checkbox:
                showLoadingPopup();
                break;
            case R.id.points_consume_max:
                // Rounds the maximum down to a multiple of 10; for example, 1234 becomes "1230".
                // Below 10 points the field is left unchanged, and usedPoints is read from
                // whatever it holds; an empty field leaves usedPoints as it is.
                int max = (int) (maxPoints / 10);
                if (max > 0) {
                    pointsInputView.setText(max + "0");
                }
                // The setText above already ran afterTextChanged, which set usedPoints and the
                // discount; this line reads the field again.
                if (!TextUtils.isEmpty(pointsInputView.getText())) {
                    usedPoints = Double.valueOf(pointsInputView.getText().toString());
                }
                break;
            case R.id.points_increase:
                // Adds 100 unless that would come within 100 of the cap, in which case it jumps to
                // the cap rounded down to tens. With a max of 2000, a value of 500 becomes 600 and
                // 1950 becomes "2000". The setText also runs afterTextChanged, which updates the
                // discount and total.
                if (usedPoints >= 0) {
                    if ((maxPoints - usedPoints) < 100) {
                        max = (int) (maxPoints / 10);
                        if (max > 0) {
                            pointsInputView.setText(max + "0");
                        }
                        if (!TextUtils.isEmpty(pointsInputView.getText())) {
                            usedPoints = Double.valueOf(pointsInputView.getText().toString());
                        }
                    } else {
                        usedPoints += 100;
                        int orig = (int) usedPoints;
                        pointsInputView.setText(orig + "");
                    }
                } else {
                    usedPoints = 0;
                    pointsInputView.setText("0");
                }
                break;
            case R.id.points_decrease:
                if (usedPoints >= 0) {
                    // Takes 100 off and stops at zero: 150 becomes 50 and 80 becomes 0. The
                    // setText below recomputes the discount through afterTextChanged.
                    if (usedPoints > 100) {
                        usedPoints -= 100;
                    } else {
                        usedPoints = 0;
                    }

                    int orig = (int) usedPoints;
                    pointsInputView.setText(orig + "");
                }
                break;
            case R.id.closeLoading:
                // closeLoading exists only inside the popup built by showLoadingPopup, so
                // loadingPopup is set by the time this click arrives.
                loadingPopup.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Each notification from UserManager re-fetches the preview, so values that depend on the
        // user, such as customerId and vip, are sent again.
        loadOrderData();
    }
}

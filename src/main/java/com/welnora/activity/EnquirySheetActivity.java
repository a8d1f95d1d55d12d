/*
 * Shows one enquiry, fetched by the "inqId" intent extra, and lets the user add quoted parts to
 * the cart or cancel the enquiry. onCreate binds the views and creates the lists, then loadEnquiry
 * fetches the detail JSON and showDetail fills the header and refills the shared inquiryDetails
 * list behind the InquiryAdapter2. A cart click runs collectSelections, which gathers the checked
 * offers and quotes into parallel lists, and then addToCart, which joins them into strings, posts
 * them and redraws from the reply. The operate button opens a confirm popup whose confirm button
 * runs cancelInquiry, which closes the screen on success.
 */
package com.welnora.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.adapter.InquiryAdapter2;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.bean.InquiryDetailQuotesBean;
import com.welnora.bean.InquiryDetailedBean;
import com.welnora.bean.OfferInfoBean;
import com.welnora.module.EnquiryDetailModule;
import com.welnora.module.api.ApiManager;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquirySheetActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView inqCodeText, dateText, statusText, invoiceText, vinCodeText;
    private ImageView typeIcon;
    private TextView autoInfoText;
    /**
     * Same list instance the adapter was built with; showDetail clears and refills it in place, so
     * replacing the reference instead would leave the adapter showing stale rows.
     */
    private List<InquiryDetailedBean> inquiryDetails;
    private TextView totalPriceText;
    private TextView cartButton, submitButton;
    private String inqId;
    private LoadingDialog loadingDialog;
    private InquiryAdapter2 adapter;
    private RelativeLayout bottomBar;
    /**
     * Parallel lists with one entry per checked offer, added in the same step by
     * collectSelections, so index i refers to the same offer in every list.
     */
    private List<String> inqDetailIds;
    private List<String> offerIds;
    private List<String> partsCodes;
    private List<String> offerQualities;
    private List<String> offerPrices;
    private List<String> partsNums;
    private List<String> goodsInfoIds;
    /**
     * Cached by showDetail from the latest reply and sent by addToCart; they stay null until a
     * detail reply has been shown.
     */
    private String autoId;
    private String autoInfo;
    private String inqCode;
    private String customerId;
    /**
     * Parallel lists for checked quote entries (autoPrices), filled by collectSelections; unlike
     * the offer lists above, they exist from construction rather than from onCreate.
     */
    private List<String> referGoodsInfoIds=new ArrayList<>();
    private List<String> autoPriceInqDetailIds=new ArrayList<>();
    private List<String> autoNums=new ArrayList<>();
    private View bottomBarView;

    /**
     * Does nothing when the module has no result bean, so a reply without one leaves the screen as
     * it was.
     */
    private void showDetail(EnquiryDetailModule enquiryDetail) {
        if (enquiryDetail.inquiryResultBean != null) {
            int status = enquiryDetail.inquiryResultBean.inqStatus;
            // Status 500 shows the bar with the operate button hidden (INVISIBLE keeps its space);
            // statuses 1 to 400 show it with the cart button greyed and disabled until
            // showCartButton re-enables it. Any other status leaves visibility as set before.
            if (status == 500) {
                bottomBar.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.INVISIBLE);
                bottomBarView.setVisibility(View.INVISIBLE);
            } else if (status <= 400 && status > 0) {
                bottomBar.setVisibility(View.VISIBLE);
                cartButton.setBackgroundColor(getResources().getColor(R.color.grey_bg));
                cartButton.setEnabled(false);
                submitButton.setVisibility(View.VISIBLE);
                bottomBarView.setVisibility(View.VISIBLE);
            }
            // Refill before notifying so the adapter sees the complete new set of rows in one
            // pass.
            inquiryDetails.clear();
            inquiryDetails.addAll(enquiryDetail.inquiryResultBean.inquiryDetaileds);
            adapter.notifyDataSetChanged();
            inqCodeText.setText(enquiryDetail.inquiryResultBean.inqCode);
            // allocateBeginTime must be a decimal count of milliseconds since the epoch, formatted
            // in the device time zone; Long.parseLong throws NumberFormatException for any other
            // text.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String beginDate = format.format(Long.parseLong(enquiryDetail.inquiryResultBean.allocateBeginTime));
            dateText.setText(beginDate);
            statusText.setText(enquiryDetail.inquiryResultBean.inqStatusDesc);
            // Codes 100, 200 and 300 map to fixed labels; any other code leaves the previous
            // invoice text in place.
            int invoiceRequire = enquiryDetail.inquiryResultBean.invoiceRequire;
            if (invoiceRequire == 100) {
                invoiceText.setText("不开发票");
            } else if (invoiceRequire == 200) {
                invoiceText.setText("增值税发票");
            } else if (invoiceRequire == 300) {
                invoiceText.setText("普通发票");
            }
            // Type "0" shows the vehicle description and a VIN line; type "1" shows the brand name
            // and hides the VIN line; other types change neither.
            if (TextUtils.equals(enquiryDetail.inquiryResultBean.inqType, "0")) {
                typeIcon.setImageResource(R.drawable.bjicon);
                autoInfoText.setText(enquiryDetail.inquiryResultBean.autoInfo);
                // The literal text "null" counts as missing, the same as an empty string, so the
                // VIN line is hidden in both cases.
                if (!TextUtils.equals(enquiryDetail.inquiryResultBean.autoVinCode, "null") && !TextUtils.isEmpty(enquiryDetail.inquiryResultBean.autoVinCode)){
                    vinCodeText.setText(getString(R.string.vin_code)+enquiryDetail.inquiryResultBean.autoVinCode);
                }else {
                    vinCodeText.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(enquiryDetail.inquiryResultBean.inqType, "1")) {
                autoInfoText.setText(enquiryDetail.inquiryResultBean.autoBrandName);
                vinCodeText.setVisibility(View.GONE);
                typeIcon.setImageResource(R.drawable.carinfo_black);
            }
            // These values are kept for addToCart, which sends them with the cart request.
            inqCode = enquiryDetail.inquiryResultBean.inqCode;
            autoId = enquiryDetail.inquiryResultBean.autoId;
            autoInfo = enquiryDetail.inquiryResultBean.autoInfo;
            customerId = enquiryDetail.inquiryResultBean.customerId;
        }
    }

    /**
     * The loading dialog is stored in the field so both callbacks can dismiss it; Retrofit on
     * Android runs these callbacks on the main thread, so they may touch views directly.
     */
    private void loadEnquiry(String inqId) {
        loadingDialog = UiUtils.showLoadingDialog(this);
        ApiManager.service2.getEnquirydetail(inqId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An HTTP error status is treated like a connection failure: message shown, dialog
                // dismissed.
                if (!response.raw().isSuccessful()) {
                    UiUtils.showMessage(EnquirySheetActivity.this, R.string.network_connect_error, false);
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                } else {
                    try {
                        // Dismissed before parsing, so a JSONException (only logged) still leaves
                        // no dialog on screen and shows no message.
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        JSONObject json = new JSONObject(response.body());
                        EnquiryDetailModule enquiryDetail = new EnquiryDetailModule(json);
                        showDetail(enquiryDetail);
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.showMessage(EnquirySheetActivity.this, R.string.network_connect_error, false);
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
            }
        });

    }

    PopupWindow popupWindow;

    /**
     * Builds a popup covering the whole display; its two text buttons route clicks to onClick,
     * which uses the popupWindow field to dismiss it.
     */
    private void showPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_enquiry_cancle, null);
        Display display = getWindowManager().getDefaultDisplay();
        TextView cancleText = (TextView) view.findViewById(R.id.tv_pw_cancle);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_enquiry_submit);
        popupWindow = new PopupWindow(view, display.getWidth(), display.getHeight());
        popupWindow.showAtLocation(view, Gravity.CENTER, 100, 100);
        // A background drawable is set so that outside-touch dismissal has an effect for the
        // PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // A touch on the popup's root view that no child consumed dismisses it; returning false
        // does not consume the event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        cancleText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    /**
     * Needs a logged-in user, since the request carries the customer id; with no user info no
     * request is sent.
     */
    private void cancelInquiry() {
        loadingDialog = UiUtils.showLoadingDialog(this);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ApiManager.service2.getCancleInquiry(userInfo.customerId, inqId).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.raw().isSuccessful()) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        UiUtils.showMessage(EnquirySheetActivity.this, R.string.network_connect_error, false);
                    } else {
                        try {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            JSONObject json = new JSONObject(response.body());
                            // Missing or non-boolean "success" reads as false, so the failure
                            // message is shown.
                            boolean success = json.optBoolean("success");
                            if (success) {
                                UiUtils.showMessage(EnquirySheetActivity.this, "操作成功", false);
                                // On success the activity closes, returning to the previous
                                // screen.
                                finish();
                            } else {
                                UiUtils.showMessage(EnquirySheetActivity.this, "操作失败", false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    UiUtils.showMessage(EnquirySheetActivity.this, R.string.network_connect_error, false);
                }
            });
        }

    }

    /**
     * Because && binds tighter than ||, the request goes out when at least one offer or at least
     * one quote is checked; the lists must have been rebuilt by collectSelections first.
     */
    private void addToCart() {
        if (offerPrices != null && offerPrices.size() > 0 || autoNums != null && autoNums.size() != 0) {
            loadingDialog = UiUtils.showLoadingDialog(this);
            // Each list is joined with a trailing ";" per item, e.g. ["a","b"] becomes "a;b;", so
            // entry i lands in slot i of every string and the server can pair them up.
            String inqDetailIdsParam = "";
            for (String id : inqDetailIds) {
                inqDetailIdsParam += id + ";";
            }
            String offerIdsParam = "";
            for (String id : offerIds) {
                offerIdsParam += id + ";";
            }
            String partsCodesParam = "";
            for (String id : partsCodes) {
                partsCodesParam += id + ";";
            }
            String partsOfferQualitiesParam = "";
            for (String id : offerQualities) {
                partsOfferQualitiesParam += id + ";";
            }
            String pricesParam = "";
            for (String id : offerPrices) {
                pricesParam += id + ";";
            }
            String goodsNumsParam = "";
            for (String id : partsNums) {
                goodsNumsParam += id + ";";
            }
            String productIdsParam = "";
            for (String id : goodsInfoIds) {
                productIdsParam += id + ";";
            }
            String supplyGoodsIdsParam="";
            for (String id:referGoodsInfoIds){
                supplyGoodsIdsParam += id + ";";
            }
            String supplyGoodsNumsParam="";
            for (String id:autoNums){
                supplyGoodsNumsParam += id + ";";
            }
            String supplyInquiryDetailIdsParam="";
            for (String id:autoPriceInqDetailIds){
                supplyInquiryDetailIdsParam += id + ";";
            }

            ApiManager.service2.getAddshopcart(customerId, inqId, inqCode, autoInfo, autoId, inqDetailIdsParam, offerIdsParam, partsCodesParam, partsOfferQualitiesParam, pricesParam, goodsNumsParam, productIdsParam,supplyGoodsIdsParam,supplyGoodsNumsParam,supplyInquiryDetailIdsParam).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.raw().isSuccessful()) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        UiUtils.showMessage(EnquirySheetActivity.this, R.string.network_connect_error, false);
                    } else {
                        try {
                            if (loadingDialog != null) {
                                UiUtils.dismissDialog(loadingDialog);
                            }
                            JSONObject json = new JSONObject(response.body());
                            // The reply is parsed with the extra argument 1 and redrawn through
                            // showDetail, so the list reflects the server state after adding.
                            EnquiryDetailModule enquiryDetail = new EnquiryDetailModule(json, 1);
                            showDetail(enquiryDetail);
                            // Success is judged only by an exact match of the reply message text;
                            // any other message shows the failure text.
                            if (TextUtils.equals(enquiryDetail.message, "添加成功！")) {
                                UiUtils.showMessage(EnquirySheetActivity.this, "已加入", true);
                            } else {
                                UiUtils.showMessage(EnquirySheetActivity.this, "操作失败", false);
                            }
                        } catch (JSONException e) {
                            Logger.logException(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    UiUtils.showMessage(EnquirySheetActivity.this, R.string.network_connect_error, false);
                }
            });
        } else {
            UiUtils.showMessage(this, "未选择商品", false);
        }
    }

    /**
     * Puts the cart button back to its enabled, highlighted state, undoing the greyed state
     * showDetail sets for statuses 1 to 400.
     */
    public void showCartButton() {
        bottomBar.setVisibility(View.VISIBLE);
        cartButton.setBackgroundColor(getResources().getColor(R.color.yellow_bg));
        cartButton.setEnabled(true);
        cartButton.setVisibility(View.VISIBLE);
    }

    /**
     * Sums price times the row's partsNum over every checked offer and checked quote; the quote
     * side uses inqDetailMarketPrice. For example, an offer at 12.5 with partsNum 2 plus a quote
     * at 3 with partsNum 1 gives 25 + 3 = 28.
     */
    public void updateTotalPrice() {
        double totalPrice = 0;
        if (inquiryDetails != null) {
            for (int i = 0; i < inquiryDetails.size(); i++) {
                InquiryDetailedBean detail = inquiryDetails.get(i);
                if (detail != null) {
                    List<OfferInfoBean> offerList=detail.getOfferInfo();
                    if (offerList != null) {
                        for (int j = 0; j < offerList.size(); j++) {
                            OfferInfoBean offer = offerList.get(j);
                            if (offer != null) {
                                if (offer.check) {
                                    // offerPrice must parse as a double and partsNum as an int;
                                    // otherwise valueOf throws NumberFormatException.
                                    totalPrice += (Double.valueOf(offer.offerPrice) * Integer.valueOf(detail.partsNum));
                                }
                            }
                        }
                    }
                    List<InquiryDetailQuotesBean> autoPrices = detail.autoPrices;
                    if (autoPrices != null) {
                        for (int k = 0; k < autoPrices.size(); k++) {
                            InquiryDetailQuotesBean price = autoPrices.get(k);
                            if (price != null) {
                                if (price.check) {
                                    totalPrice += (Double.valueOf(price.inqDetailMarketPrice) * Integer.valueOf(detail.partsNum));
                                }
                            }
                        }
                    }
                }
            }
        }

        // "###0.00" always gives two decimals and at least one integer digit with no grouping, so
        // 28 becomes "28.00" and 1234.5 becomes "1234.50".
        DecimalFormat decimalFormat = new DecimalFormat("###0.00");
        String result = decimalFormat.format(totalPrice);
        SpannableStringBuilder builder = new SpannableStringBuilder(result);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), result.length() - 1, result.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPriceText.setText("￥" + builder);
    }

    /**
     * Clears all ten selection lists first so that repeated cart clicks never carry over earlier
     * selections, then rebuilds them from the checked flags in inquiryDetails.
     */
    public void collectSelections() {
        inqDetailIds.clear();
        offerIds.clear();
        partsCodes.clear();
        offerQualities.clear();
        offerPrices.clear();
        partsNums.clear();
        goodsInfoIds.clear();
        referGoodsInfoIds.clear();
        autoPriceInqDetailIds.clear();
        autoNums.clear();
        if (inquiryDetails != null) {
            for (int i = 0; i < inquiryDetails.size(); i++) {
                InquiryDetailedBean detail = inquiryDetails.get(i);
                if (detail != null) {
                    List<OfferInfoBean> offerList = detail.getOfferInfo();
                    if (offerList != null) {
                        for (int j = 0; j < offerList.size(); j++) {
                            OfferInfoBean offer = offerList.get(j);
                            if (offer != null) {
                                if (offer.check) {
                                    // All seven offer lists get exactly one entry here, keeping
                                    // them the same length and aligned by index for addToCart.
                                    offerIds.add(offer.offerId);
                                    offerQualities.add(offer.partsOfferQuality +"");
                                    offerPrices.add(offer.offerPrice);
                                    goodsInfoIds.add(offer.goodsInfoId);
                                    inqDetailIds.add(detail.inqDetailId);
                                    partsNums.add(detail.partsNum);
                                    // A blank or "null" parts code is sent as a single space so
                                    // the joined string still has a slot for this offer, e.g. "A1;
                                    // ;" for two offers where the second has no code.
                                    if (TextUtils.isEmpty(detail.partsCode)||TextUtils.equals(detail.partsCode,"null")){
                                        partsCodes.add(" ");
                                    }else {
                                        partsCodes.add(detail.partsCode);
                                    }
                                }
                            }
                        }
                    }
                }
                // Checked quotes fill their own three lists; the quantity comes from the quote's
                // num, not from the row's partsNum.
                List<InquiryDetailQuotesBean> autoPrices = detail.autoPrices;
                if (autoPrices != null) {
                    for (int k = 0; k < autoPrices.size(); k++) {
                        InquiryDetailQuotesBean price = autoPrices.get(k);
                        if (price != null) {
                            if (price.check) {
                                referGoodsInfoIds.add(price.referGoodsInfoId);
                                autoPriceInqDetailIds.add(price.inqDetailId);
                                autoNums.add(price.num);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The operate button opens the cancel confirmation popup; cancellation only runs from
            // its confirm button below.
            case R.id.tv_operate:
                showPopup();
                break;
            case R.id.iv_title_back_button:
                onBackPressed();
                break;
            case R.id.tv_add_to_cart:
                // Selections must be collected before addToCart, because addToCart reads only the
                // lists collectSelections fills.
                collectSelections();
                addToCart();
                break;
            case R.id.tv_pw_cancle:
                popupWindow.dismiss();
                break;
            // The popup is dismissed before the cancel request starts, so only the loading dialog
            // remains on screen.
            case R.id.tv_enquiry_submit:
                popupWindow.dismiss();
                cancelInquiry();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_sheet);
        ImageView backImage = (ImageView) findViewById(R.id.iv_title_back_button);
        TextView title = (TextView) findViewById(R.id.tv_title_name);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.enquiry_details));
        ListView listView = (ListView) findViewById(R.id.lv);
        // Inflated against the ListView without attaching, so the header gets the list's layout
        // params; the header fields below are looked up in this header view rather than in the
        // activity layout.
        View topView = LayoutInflater.from(this).inflate(R.layout.header_enquirysheet_content, listView, false);
        listView.addHeaderView(topView);
        autoInfoText = (TextView) topView.findViewById(R.id.tv_enquiry_auto_info);
        inqCodeText = (TextView) topView.findViewById(R.id.tv_code);
        dateText = (TextView) topView.findViewById(R.id.tv_date);
        statusText = (TextView) topView.findViewById(R.id.tv_enquiry_status);
        invoiceText = (TextView) topView.findViewById(R.id.tv_invoice);
        vinCodeText = (TextView) topView.findViewById(R.id.tv_vincode);
        typeIcon = (ImageView) topView.findViewById(R.id.iv_type_icon);
        submitButton = (TextView) findViewById(R.id.tv_operate);
        bottomBarView = findViewById(R.id.v_helper);
        submitButton.setOnClickListener(this);
        inqId = getIntent().getStringExtra("inqId");
        // The list is created before the adapter that wraps it, and every collection is ready
        // before loadEnquiry, whose callback fills them.
        inquiryDetails = new ArrayList<InquiryDetailedBean>();
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        adapter = new InquiryAdapter2(this, inquiryDetails);
        listView.setAdapter(adapter);
        backImage.setOnClickListener(this);
        cartButton = (TextView) findViewById(R.id.tv_add_to_cart);
        cartButton.setOnClickListener(this);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);
        inqDetailIds = new ArrayList<>();
        offerIds = new ArrayList<>();
        partsCodes = new ArrayList<>();
        offerQualities = new ArrayList<>();
        offerPrices = new ArrayList<>();
        partsNums = new ArrayList<>();
        goodsInfoIds = new ArrayList<>();
        // Fetch runs last, after every view and list the callbacks touch has been assigned.
        loadEnquiry(inqId);
    }
}

/*
 * Prefills the contact fields from the signed-in customer's last saved details, and sends an
 * enquiry to the server as a JSON body. loadLastUserInfo and submitEnquiry each open a loading
 * dialog and keep it in the shared loadingDialog field. Their Retrofit callbacks close that dialog
 * and report back through EnquiryView. submitEnquiry takes the vehicle and the part list from the
 * EnquireBean of the host EnquireActivity and turns each part into a detail entry with its nested
 * quotes. On success it opens EnquirySheetActivity with the returned inqId and then tells the
 * view.
 */
package com.welnora.enquiry;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.welnora.activity.EnquirySheetActivity;
import com.welnora.bean.DetailQuotesBean;
import com.welnora.bean.EnquireBean;
import com.welnora.bean.QualityBean;
import com.welnora.module.SaveEnquireModule;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.module.api.ApiManager;
import com.welnora.view.LoadingDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds and sends an enquiry. Name, phone and address are read from the views at submit time,
 * while brand and mode are fixed when the presenter is constructed; the screen sets pieceType
 * before each submit.
 */
public class EnquiryPresenter {
  /**
   * Receives the outcome of both requests; OtherFragment passes itself here.
   */
  EnquiryView view;
  /**
   * Used for dialogs, messages and starting the sheet screen; submitEnquiry builds and sends
   * nothing unless it is an EnquireActivity.
   */
  Context context;
  EditText nameView;
  EditText telView;
  /**
   * Shared by both requests: each call replaces it with a new dialog, and each callback dismisses
   * whichever dialog the field holds when its response arrives.
   */
  LoadingDialog loadingDialog;
  private EditText addressView;
  private String brandName;
  private String brandId;
  private boolean oemOrVin;
  /**
   * Invoice choice; 1, 2 and 3 map to invoiceRequire 100, 300 and 200 in submitEnquiry, and any
   * other value sends no invoiceRequire.
   */
  int pieceType;

  /**
   * Only stores references; the text views are read later, when a request is built or a response
   * fills them.
   */
  public EnquiryPresenter(Context context, EnquiryView view, EditText name, EditText tel, EditText address, String brandName, String brandId, boolean oemOrVin, int pieceType) {
    this.context = context;
    this.view = view;
    this.nameView = name;
    this.telView = tel;
    this.addressView = address;
    this.brandName = brandName;
    this.brandId = brandId;
    this.oemOrVin = oemOrVin;
    this.pieceType = pieceType;
  }

  /**
   * Fetches the signed-in customer's last name and mobile, writes them into the name and phone
   * fields, then lets the view recolour its confirm button. With no signed-in user no request is
   * made and the dialog is closed at once.
   */
  public void loadLastUserInfo() {
    loadingDialog = UiUtils.showLoadingDialog(context);
    UserInfo userInfo = UserManager.getInstance().getUserInfo();
    if (userInfo != null) {
      String customerId = userInfo.customerId;
      // customerId must be a decimal integer string; Integer.valueOf throws NumberFormatException
      // otherwise, before the call is queued.
      ApiManager.service2.getLastUserInfo(Integer.valueOf(customerId)).enqueue(new Callback<String>() {
        @Override
        public void onFailure(final Call<String> call, final Throwable t) {
          // A network failure only closes the dialog; the fields stay as the user left them and no
          // message appears.
          if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
          }
        }

        @Override
        public void onResponse(final Call<String> call, final Response<String> response) {
          if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
          }
          // isSuccessful covers HTTP 2xx; any other status shows the submit error, although
          // nothing was submitted.
          if (response.raw().isSuccessful()) {
            JSONObject root = null;
            try {
              root = new JSONObject(response.body());
              // optBoolean yields false when the flag is missing or not a boolean, so such a body
              // changes nothing.
              boolean enquiry = root.optBoolean("success");
              if (enquiry) {
                JSONObject result = root.optJSONObject("result");
                if (result != null) {
                  // optString returns an empty string for a missing key, so an absent name or
                  // mobile clears the matching field instead of keeping the old text.
                  String mobile = result.optString("customerMobile");
                  String name = result.optString("customerName");
                  nameView.setText(name);
                  telView.setText(mobile);
                  // Receives the same values just written, so the button colour matches the
                  // prefilled fields.
                  view.updateConfirmState(mobile, name);
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            view.showSubmitError();

          }
        }
      });
    } else {
      loadingDialog.dismiss();
    }
  }

  /**
   * Reads the current field texts and builds the enquiry JSON from them, the EnquireBean, and the
   * brand and mode fixed at construction, then posts it.
   */
  public void submitEnquiry() {
    loadingDialog = UiUtils.showLoadingDialog(context);
    if (context instanceof EnquireActivity) {
      EnquireBean bean = ((EnquireActivity) context).getEnquireBean();
      String name = nameView.getText().toString();
      String mobile = telView.getText().toString();
      String address = addressView.getText().toString();
      JSONObject jsonObject = new JSONObject();
      // True builds inqType 1 with brand name and id; false builds inqType 0 without brand fields
      // but with each part's picture list.
      if (oemOrVin) {
        try {
          UserInfo userInfo = UserManager.getInstance().getUserInfo();
          if (userInfo != null) {
            // customerId goes both at the top level and inside qpInquiry; with no signed-in user
            // both are left out.
            jsonObject.put("customerId", userInfo.customerId);
          }
          JSONObject qpInquiry = new JSONObject();
          qpInquiry.put("inqType", "1");
          qpInquiry.put("autoBrandName", brandName);
          qpInquiry.put("autoBrandID", brandId);
          qpInquiry.put("autoId", bean.autoTypeID);
          qpInquiry.put("autoVinCode", bean.vin);
          qpInquiry.put("customerAddress", address);
          if (userInfo != null) {
            qpInquiry.put("customerId", userInfo.customerId);
          }
          qpInquiry.put("customerMobile", mobile);
          qpInquiry.put("customerName", name);
          // Example: pieceType 2 gives 300. For any value other than 1, 2 or 3 invoiceRequire
          // stays null, and JSONObject.put with a null value removes the key, so the body omits
          // it.
          String invoiceRequire = null;
          if (pieceType == 1) {
            invoiceRequire = "100";
          } else if (pieceType == 2) {
            invoiceRequire = "300";
          } else if (pieceType == 3) {
            invoiceRequire = "200";
          }
          qpInquiry.put("invoiceRequire", invoiceRequire);
          jsonObject.put("qpInquiry", qpInquiry);

          JSONArray qpInquiryDetailList = new JSONArray();
          // One detail object per part; null entries in bean.beans are skipped, so the array can
          // be shorter than the list.
          for (int i = 0; i < bean.beans.size(); i++) {
            JSONObject qpInquiryDetailList1 = new JSONObject();
            QualityBean qualityBean = bean.beans.get(i);
            if (qualityBean != null) {
              qpInquiryDetailList1.put("inqRemark", qualityBean.note);
              qpInquiryDetailList1.put("partsId", qualityBean.partsId);
              // Single labels map to 300, 400 and 500. In a combined label each part contributes
              // its digit in a fixed place (3, 4, 5), with 0 where it is absent, so 品牌拆车 gives
              // 045. An unmatched label leaves partsInqQuality out.
              if (TextUtils.equals(qualityBean.quality, "原厂")) {
                qpInquiryDetailList1.put("partsInqQuality", "300");
              } else if (TextUtils.equals(qualityBean.quality, "品牌")) {
                qpInquiryDetailList1.put("partsInqQuality", "400");
              } else if (TextUtils.equals(qualityBean.quality, "拆车")) {
                qpInquiryDetailList1.put("partsInqQuality", "500");
              } else if (TextUtils.equals(qualityBean.quality, "原厂品牌")) {
                qpInquiryDetailList1.put("partsInqQuality", "340");
              } else if (TextUtils.equals(qualityBean.quality, "原厂拆车")) {
                qpInquiryDetailList1.put("partsInqQuality", "305");
              } else if (TextUtils.equals(qualityBean.quality, "品牌拆车")) {
                qpInquiryDetailList1.put("partsInqQuality", "045");
              } else if (TextUtils.equals(qualityBean.quality, "原厂品牌拆车")) {
                qpInquiryDetailList1.put("partsInqQuality", "345");
              }
              qpInquiryDetailList1.put("partsName", qualityBean.partsCode);
              qpInquiryDetailList1.put("partsNum", qualityBean.num);
              qpInquiryDetailList1.put("partsCode", qualityBean.partsName);
              // Added to the array before its quotes are attached; the array holds the same
              // object, so the inquiryDetailQuotes key put below still appears in the output.
              qpInquiryDetailList.put(qpInquiryDetailList1);

              JSONArray inquiryDetailQuotes = new JSONArray();
              // Null quotes are skipped; supplyGoodsId is sent under the key referGoodsInfoId.
              for (int j = 0; j < bean.beans.get(i).quotesBeen.size(); j++) {
                JSONObject inquiryDetailQuotesSon = new JSONObject();
                DetailQuotesBean quotesBean = qualityBean.quotesBeen.get(j);
                if (quotesBean != null) {
                  inquiryDetailQuotesSon.put("marketReferQuality", quotesBean.marketReferQuality);
                  inquiryDetailQuotesSon.put("inqDetailMarketPrice", quotesBean.inqDetailMarketPrice);
                  inquiryDetailQuotesSon.put("isQuo", quotesBean.isQuo);
                  inquiryDetailQuotesSon.put("referGoodsInfoId", quotesBean.supplyGoodsId);
                  inquiryDetailQuotes.put(inquiryDetailQuotesSon);
                }
              }
              qpInquiryDetailList1.put("inquiryDetailQuotes", inquiryDetailQuotes);
            }
          }
          jsonObject.put("qpInquiryDetailList", qpInquiryDetailList);
        } catch (JSONException e) {
          Logger.logException(e);
        }
      } else {
        try {
          Logger.logError("这是VIN询价=================");
          UserInfo userInfo = UserManager.getInstance().getUserInfo();
          if (userInfo != null) {
            jsonObject.put("customerId", userInfo.customerId);
          }
          JSONObject qpInquiry = new JSONObject();
          qpInquiry.put("inqType", "0");
          qpInquiry.put("customerMobile", mobile);
          qpInquiry.put("customerName", name);
          qpInquiry.put("autoId", bean.autoTypeID);
          qpInquiry.put("autoVinCode", bean.vin);
          qpInquiry.put("customerAddress", address);
          if (userInfo != null) {
            qpInquiry.put("customerId", userInfo.customerId);
          }
          String invoiceRequire = null;
          if (pieceType == 1) {
            invoiceRequire = "100";
          } else if (pieceType == 2) {
            invoiceRequire = "300";
          } else if (pieceType == 3) {
            invoiceRequire = "200";
          }
          qpInquiry.put("invoiceRequire", invoiceRequire);
          jsonObject.put("qpInquiry", qpInquiry);

          JSONArray qpInquiryDetailList = new JSONArray();
          for (int i = 0; i < bean.beans.size(); i++) {
            JSONObject qpInquiryDetailList1 = new JSONObject();
            QualityBean qualityBean = bean.beans.get(i);
            if (qualityBean != null) {
              qpInquiryDetailList1.put("inqRemark", qualityBean.note);
              qpInquiryDetailList1.put("partsId", qualityBean.partsId);
              if (TextUtils.equals(qualityBean.quality, "原厂")) {
                qpInquiryDetailList1.put("partsInqQuality", "300");
              } else if (TextUtils.equals(qualityBean.quality, "品牌")) {
                qpInquiryDetailList1.put("partsInqQuality", "400");
              } else if (TextUtils.equals(qualityBean.quality, "拆车")) {
                qpInquiryDetailList1.put("partsInqQuality", "500");
              } else if (TextUtils.equals(qualityBean.quality, "原厂品牌")) {
                qpInquiryDetailList1.put("partsInqQuality", "340");
              } else if (TextUtils.equals(qualityBean.quality, "原厂拆车")) {
                qpInquiryDetailList1.put("partsInqQuality", "305");
              } else if (TextUtils.equals(qualityBean.quality, "品牌拆车")) {
                qpInquiryDetailList1.put("partsInqQuality", "045");
              } else if (TextUtils.equals(qualityBean.quality, "原厂品牌拆车")) {
                qpInquiryDetailList1.put("partsInqQuality", "345");
              }
              qpInquiryDetailList1.put("partsName", qualityBean.partsName);
              qpInquiryDetailList1.put("partsNum", qualityBean.num);
              qpInquiryDetailList1.put("partsCode", qualityBean.partsCode);
              qpInquiryDetailList.put(qpInquiryDetailList1);

              JSONArray inquiryDetailQuotes = new JSONArray();
              for (int j = 0; j < bean.beans.get(i).quotesBeen.size(); j++) {
                JSONObject inquiryDetailQuotesSon = new JSONObject();
                DetailQuotesBean quotesBean = qualityBean.quotesBeen.get(j);
                if (quotesBean != null) {
                  inquiryDetailQuotesSon.put("marketReferQuality", quotesBean.marketReferQuality);
                  inquiryDetailQuotesSon.put("inqDetailMarketPrice", quotesBean.inqDetailMarketPrice);
                  inquiryDetailQuotesSon.put("isQuo", quotesBean.isQuo);
                  inquiryDetailQuotesSon.put("referGoodsInfoId", quotesBean.supplyGoodsId);
                  inquiryDetailQuotes.put(inquiryDetailQuotesSon);
                }
              }
              qpInquiryDetailList1.put("inquiryDetailQuotes", inquiryDetailQuotes);
              // 图片地址以分号拼接
              String imageUrl = "";
              // Each URL is followed by a semicolon, so [a, b] gives a;b; with a trailing
              // separator, and an empty list gives an empty string.
              for (String s : qualityBean.imageUrl) {
                imageUrl += s + ";";
              }
              qpInquiryDetailList1.put("partsPic", imageUrl);

            }
          }
          jsonObject.put("qpInquiryDetailList", qpInquiryDetailList);
        } catch (JSONException e) {
          Logger.logException(e);
        }
      }
      // The whole object is sent as a UTF-8 JSON body, so keys dropped above are simply absent.
      RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
              jsonObject.toString());
      ApiManager.service2.getSave_inquiry(json).enqueue(new Callback<String>() {
        @Override
        public void onFailure(final Call<String> call, final Throwable t) {
          // Transport failure: the error message is shown first, then the dialog is closed.
          view.showSubmitError();
          if (loadingDialog != null) {
            loadingDialog.dismiss();
          }
        }

        @Override
        public void onResponse(final Call<String> call, final Response<String> response) {

          if (loadingDialog != null) {
            loadingDialog.dismiss();
          }
          if (response.raw().isSuccessful()) {
            try {
              // state is compared as the string true; any other value, including a missing one,
              // counts as a failed submit.
              SaveEnquireModule module = new SaveEnquireModule(new JSONObject(response.body()));
              if (TextUtils.equals(module.state, "true")) {
                UiUtils.showMessage(context, "提交成功", true);
                // Passes the returned inqId to EnquirySheetActivity under the extra key inqId; the
                // view is notified only after the start call.
                Intent intent = new Intent(new Intent(context, EnquirySheetActivity.class));
                intent.putExtra("inqId", module.inqId);
                context.startActivity(intent);
                view.onSubmitSuccess();
              } else {
                view.showSubmitError();
              }
            } catch (JSONException e) {
              Logger.logException(e);
            }
          } else {
            view.showSubmitError();

          }
        }
      });
    }
  }

}

/*
 * Collects contact details and an invoice choice as the last step of an inquiry, then posts
 * everything as one JSON body. The submit click checks that at least one contact field is filled,
 * shows a loading dialog and calls submitInquiry. submitInquiry reads the inquiry held by the
 * hosting EnquireActivity and the customer from SessionManager. The body has the customer id, a
 * qpInquiry form object and a qpInquiryDetailList array with one entry per non-null accessory.
 * InquiryResponseHandler receives this fragment for the reply.
 */
package com.welnora.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.welnora.R;
import com.welnora.a.Accessory;
import com.welnora.a.Inquiry;
import com.welnora.activity.EnquireActivity;
import com.welnora.e.SessionManager;
import com.welnora.f.ApiUrls;
import com.welnora.f.DialogHelper;
import com.welnora.f.LogHelper;
import com.welnora.view.LoadingDialog;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherFragment extends BasedFragment implements View.OnClickListener {

    private RadioButton invoiceVatRadio;
    private RadioButton invoiceNormalRadio;
    private EditText nameInput;
    private EditText phoneInput;
    private EditText addressInput;
    LoadingDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_enquire_other, container, false);
        ImageView back=(ImageView)layout.findViewById(R.id.go_back);
        TextView title=(TextView)layout.findViewById(R.id.title);
        title.setText("3.其他信息");
        invoiceVatRadio = (RadioButton) layout.findViewById(R.id.vat);
        invoiceNormalRadio = (RadioButton) layout.findViewById(R.id.normal);
        nameInput = (EditText) layout.findViewById(R.id.name_input);
        phoneInput = (EditText) layout.findViewById(R.id.phone_input);
        addressInput = (EditText) layout.findViewById(R.id.address_input);
        View submitButton=layout.findViewById(R.id.search_button);
        submitButton.setOnClickListener(this);
        back.setOnClickListener(this);
        return layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_button:
                // The alert appears only when all three fields are empty, so filling any one of
                // name, phone or address is enough to submit.
                if(TextUtils.isEmpty(nameInput.getText())&&TextUtils.isEmpty(phoneInput.getText())&&TextUtils.isEmpty(addressInput.getText())){
                    DialogHelper.showMessage(activity,activity.getString(R.string.alert_fill_contact));
                }else {
                    progressDialog = DialogHelper.showLoading(activity);
                    submitInquiry();
                }
                break;
            case R.id.go_back:
                activity.onBackPressed();
        }
    }

    private void submitInquiry() {
        // When the host is not an EnquireActivity, nothing is built or sent.
        if(activity instanceof EnquireActivity){
            EnquireActivity enquireActivity=(EnquireActivity)activity;
            Inquiry inquiry=enquireActivity.getEnquiry();
            String customerName = nameInput.getText().toString();
            String customerMobile = phoneInput.getText().toString();
            String customerAddress = addressInput.getText().toString();
            JSONObject postPara = new JSONObject();
            try {
                // The customer id is put both at the top level and again inside the qpInquiry
                // form.
                postPara.put("customerId", SessionManager.getInstance().getCustomer().id);
                JSONObject form = new JSONObject();
                form.put("autoId",inquiry.autoId);
                form.put("autoVinCode", "");
                form.put("customerAddress", customerAddress);
                form.put("customerId",SessionManager.getInstance().getCustomer().id);
                form.put("customerMobile", customerMobile);
                form.put("customerName", customerName);
                // Invoice code: a checked VAT radio gives 100, else a checked normal radio gives
                // 300, and with neither checked the code is 200.
                form.put("invoiceRequire", invoiceVatRadio.isChecked()?"100":(invoiceNormalRadio.isChecked()?"300":"200"));
                postPara.put("qpInquiry",form);
                JSONArray inquiryDetailList = new JSONArray();
                //Add item,Including remarks,num,brand,name
                for (int i = 0;i<inquiry.accessories.size();i++){
                    JSONObject detail = new JSONObject();
                    Accessory accessory=(Accessory)inquiry.accessories.get(i);
                    // Null entries are skipped, so the array can hold fewer items than
                    // accessories.
                    if(accessory!=null){
                        detail.put("inqRemark", accessory.remark);
                        detail.put("partsId", accessory.partsId);
                        // Quality maps to 100 only when it equals the localized original string;
                        // any other value, null included, maps to 200.
                        if(TextUtils.equals(accessory.quality,activity.getString(R.string.original))){
                            detail.put("partsInqQuality","100");
                        }else {
                            detail.put("partsInqQuality","200");
                        }
                        detail.put("partsName", accessory.name);
                        detail.put("partsNum", accessory.num);
                        inquiryDetailList.put(detail);
                    }
                }
                postPara.put("qpInquiryDetailList", inquiryDetailList);
            } catch (JSONException e) {
                // On a JSON error the exception is logged, and the body still posts with whatever
                // fields were put before it.
                LogHelper.log(e);
            }
            // Encoded as UTF-8 so localized names and remarks keep their characters; the JSON
            // content type is set on the entity and passed again to post.
            StringEntity entity = new StringEntity(postPara.toString(), "UTF-8");
            entity.setContentType("application/json");
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(activity, ApiUrls.inquirySubmitUrl(), entity, "application/json", new InquiryResponseHandler(this));
        }
    }
}

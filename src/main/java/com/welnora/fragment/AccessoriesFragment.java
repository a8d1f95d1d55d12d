/*
 * Collects the parts for an enquiry through a full-screen popup form. showPopup builds a new popup
 * on each call and rebinds the form fields to it. Typing a part name queries the server through
 * PartsQueryCallback, and tapping a suggestion goes to PopupItemClickListener. Done turns the form
 * into an Accessory, appends it to accessories and shows the list; the finish button hands the
 * list to the EnquireActivity's enquiry and builds an OtherFragment for the next step.
 */
package com.welnora.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welnora.R;
import com.welnora.a.Accessory;
import com.welnora.activity.EnquireActivity;
import com.welnora.adpater.AccessoryAdapter;
import com.welnora.adpater.PopupPartAdapter;
import com.welnora.f.ApiUrls;
import com.welnora.f.DialogHelper;
import com.welnora.f.HttpHelper;
import com.welnora.view.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class AccessoriesFragment extends BasedFragment implements TextWatcher, View.OnClickListener {

    private ListView accessoryList;
    private AccessoryAdapter accessoryAdapter;
    private List accessories;
    EditText nameEdit;
    private EditText quantityEdit, remarkEdit;
    private RadioButton radioOption1, radioOption2;
    private View addedHint;
    /**
     * Raw text of the last query sent, used to skip repeat requests for unchanged text.
     */
    private String lastQuery;
    private PopupWindow popupWindow;
    ListView popupList;
    PopupPartAdapter popupAdapter;
    /**
     * One-shot flag: it is set before a programmatic setText on nameEdit and cleared by the next
     * afterTextChanged, so filling the form doesn't send a parts query.
     */
    boolean ignoreTextChange = false;
    String brand, model;

    List pendingItems;

    private void showPopup() {

        View pOption = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_partadd, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Sized to the whole default display, so the popup covers the screen.
        popupWindow = new PopupWindow(pOption, display.getWidth(), display.getHeight());
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // These fields are reassigned on every call, so onClick and fillForm always work on the
        // popup opened most recently.
        nameEdit = (EditText) pOption.findViewById(R.id.edittext_content);
        radioOption1 = (RadioButton) pOption.findViewById(R.id.radiobtn_oem);
        radioOption2 = (RadioButton) pOption.findViewById(R.id.radiobtn_aftermarket);
        TextView downButton = (TextView) pOption.findViewById(R.id.button_down);
        TextView upButton = (TextView) pOption.findViewById(R.id.button_up);
        downButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        quantityEdit = (EditText) pOption.findViewById(R.id.edittext_quantity);
        remarkEdit = (EditText) pOption.findViewById(R.id.edittext_remark);
        TextView cancelButton = (TextView) pOption.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this);
        TextView doneButton =(TextView) pOption.findViewById(R.id.button_done);
        doneButton.setOnClickListener(this);

        nameEdit.addTextChangedListener(this);

        popupList = (ListView) pOption.findViewById(R.id.listview_partlist);
        popupAdapter = new PopupPartAdapter(activity);
        popupList.setAdapter(popupAdapter);

        bindPopupListener();

        // The popup is shown only when o() returns non-null, offset 200,200 from centre; otherwise
        // the views are built but nothing appears.
        if (o() != null) {
            popupWindow.showAtLocation(o(), Gravity.CENTER, 200, 200);
        }
    }

    private void bindPopupListener() {
        popupList.setOnItemClickListener(new PopupItemClickListener(this));
    }


    private void initViews(View view) {
        Bundle data = g();
        // Reads the part name under the key "aa" from the Bundle that g() returns; nameView shows
        // it below.
        String partName = data.getString("aa");
        TextView nameView = (TextView) view.findViewById(R.id.text_aftername);

        TextView addView = (TextView) view.findViewById(R.id.textview_other);
        addView.setOnClickListener(this);
        View backButton = view.findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        TextView titleView = (TextView) view.findViewById(R.id.text_title);
        titleView.setText("2.填写配件");

        pendingItems = new ArrayList();
        accessories = new ArrayList();
        accessoryAdapter = new AccessoryAdapter(activity, this);
        accessoryList = (ListView) view.findViewById(R.id.listview_accessories);
        accessoryList.setAdapter(accessoryAdapter);


        addedHint = view.findViewById(R.id.layout_part_added);
        addedHint.setOnClickListener(this);
        view.findViewById(R.id.textview_addfinish).setOnClickListener(this);

        nameView.setText(partName);
    }

    private void queryParts(String part) {
        RequestParams params = new RequestParams("partsName", part);
        HttpHelper.request(activity, ApiUrls.getPartsQueryUrl(), params, new PartsQueryCallback(this));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_accessories, container,
                false);
        initViews(v);

        return v;
    }

    public void fillForm(Accessory accessory) {
        // Opens a fresh popup loaded with an existing Accessory and hides the list while the form
        // is open.
        showPopup();
        accessoryList.setVisibility(View.GONE);
        // Set before setText so that the name change doesn't start a parts query.
        ignoreTextChange = true;
        nameEdit.setText(accessory.name);
        quantityEdit.setText(accessory.quantity);
        remarkEdit.setText(accessory.remark);
        // This mapping matches button_done: the aftermarket text goes with radioOption2 and the
        // OEM text with radioOption1. Any other value leaves the radios as they are.
        if (TextUtils.equals(accessory.identification, activity.getString(R.string.text_aftermarket))) {
            radioOption2.setChecked(true);
        } else if (TextUtils.equals(accessory.identification, activity.getString(R.string.text_identification_oem))) {
            radioOption1.setChecked(true);
        }
        addedHint.setVisibility(View.GONE);
    }


    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString();
        // The request uses the upper-cased text while lastQuery keeps the typed case, so "ab"
        // sends "AB", and a later "AB" counts as new text and queries again.
        String newParts = query.toUpperCase();
        if (!ignoreTextChange && !TextUtils.equals(lastQuery, query)) {
            queryParts(newParts);
            lastQuery = query;
        }

        // Cleared on every change, so ignoreTextChange covers exactly one text event.
        ignoreTextChange = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void d(Bundle savedInstanceState) {
        // Opens the popup each time this runs, before BasedFragment's version sets viewCreated.
        showPopup();
        super.d(savedInstanceState);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                // The back button and textview_other show the same dialog text but pass different
                // listeners to both buttons: DialogCancelListener here, DialogPositiveListener
                // below.
                AlertDialogBuilder dialog1 = new AlertDialogBuilder(activity);
                dialog1.setTitle(R.string.title_dialog_exit);
                dialog1.setMessage(R.string.message_dialog_giveup_order);
                DialogCancelListener listener1 = new DialogCancelListener(this);
                dialog1.setPositiveText(R.string.button_continue).setPositiveListener(listener1);
                dialog1.setNegativeText(R.string.button_cancel).setNegativeListener(listener1);
                dialog1.create().show();
                break;
            case R.id.textview_other:
                AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                dialog.setTitle(R.string.title_dialog_exit);
                dialog.setMessage(R.string.message_dialog_giveup_order);
                DialogPositiveListener listener = new DialogPositiveListener(this);
                dialog.setPositiveText(R.string.button_continue).setPositiveListener(listener);
                dialog.setNegativeText(R.string.button_cancel).setNegativeListener(listener);
                dialog.create().show();
                break;
            case R.id.layout_part_added:
                // Acts only while the list is visible, that is when no form is open; it then opens
                // a blank form with quantity 1 and the OEM option checked.
                if (accessoryList.getVisibility() == View.VISIBLE) {
                    showPopup();
                    accessoryList.setVisibility(View.GONE);
                    ignoreTextChange = true;
                    nameEdit.setText("");
                    nameEdit.setHint(activity.getResources().getString(R.string
                            .label_partname));
                    quantityEdit.setText("1");
                    remarkEdit.setText("");
                    radioOption1.setChecked(true);
                }
                break;
            case R.id.button_done:
                String name = nameEdit.getText().toString();
                // Stays null when neither option is checked, and the Accessory is still built with
                // it.
                String identification = null;
                if (radioOption1.isChecked()) {
                    identification = activity.getString(R.string.text_identification_oem);
                } else if (radioOption2.isChecked()) {
                    identification = activity.getString(R.string.text_aftermarket);
                }
                String quantity = quantityEdit.getText().toString();
                String remark = remarkEdit.getText().toString();
                // Name and quantity are required and remark may be empty; quantity is kept as text
                // and isn't checked as a number here.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(quantity)) {
                    DialogHelper.showMessage(activity, R.string.msg_input_accessory);
                    break;
                }
                Accessory accessory = new Accessory(name, identification, quantity, remark,brand,model);
                accessories.add(accessory);
                // setData receives the same list that was just appended to.
                accessoryAdapter.setData(accessories);
                popupWindow.dismiss();
                accessoryList.setVisibility(View.VISIBLE);
                addedHint.setVisibility(View.VISIBLE);
                break;
            case R.id.button_cancel:
                popupWindow.dismiss();
                accessoryList.setVisibility(View.VISIBLE);
                break;
            case R.id.button_down:
                if (!TextUtils.isEmpty(quantityEdit.getText())){
                    String aa = quantityEdit.getText().toString();
                    int a;
                    try {
                        // Decrements but never below 1: "3" gives 2, "1" or "-5" gives 1, and text
                        // that isn't a number gives 1.
                        a = Integer.valueOf(aa) - 1 > 0 ? Integer.valueOf(aa) - 1 : 1;
                    } catch (NumberFormatException e) {
                        a = 1;
                    }
                quantityEdit.setText(a + "");}else {
                // An empty quantity becomes "1".
                quantityEdit.setText("1");
                    }
                break;
            case R.id.button_up:
                if (!TextUtils.isEmpty(quantityEdit.getText())){
                String bb = quantityEdit.getText().toString();
                int b;
                try {
                    // "3" gives 4 and text that isn't a number gives 1; "2147483647" overflows to
                    // -2147483648 because the sum is an int.
                    b = Integer.valueOf(bb) + 1;
                } catch (NumberFormatException e) {
                    b = 1;
                }
                quantityEdit.setText(b + "");}else {
                    quantityEdit.setText("1");
                }
                break;
            case R.id.textview_addfinish:
                // Finishing with no accessories does nothing.
                if (accessories == null || accessories.size() <= 0) {
                    break;
                }
                // The list is stored only when the host is an EnquireActivity; the OtherFragment
                // step is started either way.
                if (activity instanceof EnquireActivity) {
                    ((EnquireActivity) activity).getEnquiry().accessories = accessories;
                }
                activity.f().a().b(R.id.layout_framecontent, new OtherFragment(), null).a((String) null)
                        .b();
                break;

        }
    }
}

/*
 * Lets the user create a new delivery address or edit an existing one: name, mobile number, a
 * province/city/district region, a detail line and a default flag. The "isnew" intent extra picks
 * the mode; in edit mode the form and the region ids are prefilled from intent extras. The region
 * is chosen in a full-screen popup in three steps: provinces load when it opens, tapping a
 * province fetches its cities, tapping a city fetches its districts, and tapping a district copies
 * the picked ids and names into the form and closes the popup. Save checks every field, shows
 * error labels, then posts a JSON body to the add or change endpoint; when the reply's state is
 * "true" it sets result 102 and leaves. The three fetched lists, the picked ids and the shared
 * loadingDialog carry state between these asynchronous steps.
 */
package com.welnora.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.adapter.CityAdapter;
import com.welnora.adapter.DistrictAdapter;
import com.welnora.adapter.ProvinceAdapter;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.bean.CityBean;
import com.welnora.bean.DistrictBean;
import com.welnora.bean.ProvinceBean;
import com.welnora.module.CityModule;
import com.welnora.module.DistrictModule;
import com.welnora.module.ProvinceModule;
import com.welnora.module.SaveEnquireModule;
import com.welnora.module.api.ApiManager;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.util.UiUtils;
import com.welnora.util.Validator;
import com.welnora.view.LoadingDialog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One object is the click, focus and list-item listener for both the form and the popup, so each
 * callback dispatches on the view id; a new view that is wired to this listener needs its own
 * case, or its events are ignored.
 */
public class EditAddressActivity extends BaseFragmentActivity implements View.OnClickListener,View.OnFocusChangeListener,AdapterView.OnItemClickListener {
    private ImageView backButton;
    private TextView detailError;
    private TextView mobileError;
    private TextView nameError;
    private TextView regionError;
    private TextView regionSelector;
    private TextView provinceText;
    private TextView cityText;
    private TextView districtText;
    private EditText detailInput;
    private CheckBox defaultCheck;
    private Button saveButton;
    private EditText nameInput;
    private EditText mobileInput;
    TextView regionHint;
    private PopupWindow areaPopup;
    LoadingDialog loadingDialog;
    ListView provinceList;
    ListView cityList;
    ListView districtList;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    DistrictAdapter districtAdapter;
    TextView provinceTab,cityTab;
    private TextView districtTab;
    ImageView provinceArrow,cityArrow,districtArrow;
    /**
     * Stays false unless the intent carries "isnew"=true, so an intent without that extra takes
     * the edit path; it picks both the title and whether save calls addAddress or updateAddress.
     */
    private boolean isNew = false;
    /**
     * The committed region ids, sent to the server on save. In edit mode they start from intent
     * extras (-1 when an extra is missing); in new mode they stay 0 until a district is tapped.
     */
    private int cityId;
    private int provinceId;
    private int districtId;
    /**
     * Ids of the province and city tapped in the popup; they reach provinceId and cityId only when
     * a district is tapped, so closing the popup part-way leaves the committed ids unchanged.
     */
    private int pickedProvinceId;
    private int pickedCityId;
    /**
     * Set only in edit mode, from the "addressid" extra, and sent as "addressId" so the server
     * knows which address to change.
     */
    private String addressId;
    /**
     * These lists back the popup adapters; the position passed to onItemClick indexes straight
     * into them, so each must be the list currently shown in its ListView.
     */
    List<ProvinceBean> provinces;
    List<CityBean> cities;
    List<DistrictBean> districts;
    /**
     * Set only when the next level's list arrives (in the city and district callbacks), then
     * copied into the form labels when a district is tapped.
     */
    String provinceName;
    String cityName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the layout's root layout params are not applied against a
        // parent before setContentView.
        View view = inflater.inflate(R.layout.activity_edit_address,null);
        setContentView(view);
        //获取各个组件
        backButton = (ImageView)findViewById(R.id.iv_right_button);
        TextView title = (TextView)findViewById(R.id.tv_title);
        nameInput = (EditText)findViewById(R.id.et_input);
        mobileInput = (EditText)findViewById(R.id.et_input_mobile);
        provinceText = (TextView)findViewById(R.id.tv_address_province);
        cityText = (TextView)findViewById(R.id.tv_address_city);
        districtText = (TextView)findViewById(R.id.tv_address_district);
        detailInput = (EditText)findViewById(R.id.et_address_detail);
        regionSelector = (TextView)findViewById(R.id.tv_region_selector);
        regionHint = (TextView)findViewById(R.id.tv_region_hint);
        defaultCheck = (CheckBox)findViewById(R.id.cb_set_default);
        saveButton = (Button)findViewById(R.id.btn_save_address);
        mobileError = (TextView)findViewById(R.id.tv_mobile_error);
        nameError = (TextView)findViewById(R.id.tv_name_error);
        detailError = (TextView)findViewById(R.id.tv_address_detail_error);
        regionError = (TextView)findViewById(R.id.tv_region_error);
        //事件绑定
        nameInput.setOnFocusChangeListener(this);
        detailInput.setOnFocusChangeListener(this);
        mobileInput.setOnFocusChangeListener(this);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cuts the name to 20 characters. Clearing and appending fires this watcher again,
                // but the length is then exactly 20, so it does not loop; e.g. pasting 25
                // characters keeps the first 20 and shows the limit message once.
                if(editable.length() > 20){
                    String s = editable.subSequence(0,20).toString();
                    editable.clear();
                    editable.append(s);
                    UiUtils.showMessage(EditAddressActivity.this,"最多可输入20字",false);
                }
            }
        });
        detailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Same truncation as the name field with a limit of 45: a 50-character paste keeps
                // the first 45, and the re-entrant call sees length 45 and stops.
                if(editable.length() > 45){
                    String s = editable.subSequence(0,45).toString();
                    editable.clear();
                    editable.append(s);
                    UiUtils.showMessage(EditAddressActivity.this,"最多可输入45字",false);
                }

            }
        });
        //获取状态确定页面标题
        Intent intent = getIntent();
        isNew = intent.getBooleanExtra("isnew",false);
        if(!isNew) {
            // A missing extra gives -1, which fails the districtId > 0 check on save, so an edit
            // then relies on the region labels being non-empty.
            cityId = intent.getIntExtra("cityId",-1);
            provinceId = intent.getIntExtra("provinceId",-1);
            districtId = intent.getIntExtra("districtId", -1);
            title.setText(R.string.edit_address);
            // An existing address already has a region, so the hint is hidden and the three labels
            // are shown with the stored names.
            regionHint.setVisibility(View.GONE);
            provinceText.setVisibility(View.VISIBLE);
            cityText.setVisibility(View.VISIBLE);
            districtText.setVisibility(View.VISIBLE);
            nameInput.setText(intent.getStringExtra("addressName"));
            mobileInput.setText(intent.getStringExtra("addressMobile"));
            provinceText.setText(intent.getStringExtra("province"));
            cityText.setText(intent.getStringExtra("city"));
            districtText.setText(intent.getStringExtra("district"));
            detailInput.setText(intent.getStringExtra("addressDetail"));
            addressId = intent.getStringExtra("addressid");
            String isDefaultAdr = intent.getStringExtra("isDefault");
            // The flag arrives as a string; only "1" checks the box, and a null or any other value
            // leaves it unchecked because TextUtils.equals tolerates null.
            if (TextUtils.equals(isDefaultAdr,"1")) {
                defaultCheck.setChecked(true);
            }
        }else{
            title.setText(R.string.add_new_address);
        }
        // Only the views present now are wired here; the popup's tabs and lists are wired in
        // showRegionPopup because they exist only after it inflates its layout.
        setListeners();
    }
    private void setListeners(){
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        regionSelector.setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        // The name and detail errors clear only when their field gains focus, while the mobile
        // error clears on any focus change, including losing focus.
        switch (view.getId()){
            case R.id.et_input: {
                if(isFocused){
                    nameError.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.et_input_mobile:{
                mobileError.setVisibility(View.GONE);
                break;
            }
            case R.id.et_address_detail:{
                if(isFocused){
                    detailError.setVisibility(View.GONE);
                }
                break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_address: {
                boolean hasError = false;
                // A positive district id means a region was picked or prefilled. Otherwise the
                // region still passes if all three labels hold text; e.g. an edit opened with
                // districtId -1 but with the names filled is accepted.
                if(districtId > 0){
                    //数据正常
                    regionError.setVisibility(View.GONE);
                }else{
                    if(TextUtils.isEmpty(provinceText.getText().toString()) || TextUtils.isEmpty(cityText.getText().toString())
                            || TextUtils.isEmpty(districtText.getText().toString())){
                        regionError.setVisibility(View.VISIBLE);
                        hasError = true;
                    }

                }
                // Every check runs even after an earlier one fails, so all error labels show at
                // once rather than one per tap.
                if(TextUtils.isEmpty(nameInput.getText())){
                    nameError.setVisibility(View.VISIBLE);
                    hasError = true;
                }else{
                    nameError.setVisibility(View.GONE);
                }
                // Fails when the number is empty or rejected by Validator.isValidPhone; either way
                // the same error label is shown.
                if (TextUtils.isEmpty(mobileInput.getText()) || !Validator.isValidPhone(mobileInput.getText().toString())) {
                    mobileError.setVisibility(View.VISIBLE);
                    hasError = true;
                }else{
                    mobileError.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(detailInput.getText())) {
                    detailError.setVisibility(View.VISIBLE);
                    hasError = true;
                }else{
                    detailError.setVisibility(View.GONE);
                }
                // The request is sent only when no check failed; the error labels stay visible
                // otherwise.
                if (hasError) {
                    break;
                } else {
                    //保存地址
                    if(isNew){
                        addAddress();
                    }else{
                        //编辑更新地址
                        updateAddress();
                    }
                }
                break;
            }
            // Each tap builds a fresh popup through showRegionPopup, which reassigns the list, tab
            // and arrow fields to the new views, then hides the soft keyboard so it does not sit
            // over the popup.
            case R.id.tv_region_selector:{
                regionError.setVisibility(View.GONE);
                //选择地区
                showRegionPopup();
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(regionSelector.getWindowToken(),0);
                break;
            }
            case R.id.iv_right_button:{
                onBackPressed();
                break;
            }
            // Closes the popup without committing: the picked ids may have changed, but
            // provinceId, cityId and districtId keep their previous values.
            case R.id.ll_choose_province:{
                areaPopup.dismiss();
                break;
            }
            // Going back to the province step resets all three tab labels and backgrounds, because
            // any later city or district choice must be made again; the picked ids themselves are
            // not cleared.
            case R.id.tv_province:{
                provinceList.setVisibility(View.VISIBLE);
                cityList.setVisibility(View.GONE);
                districtList.setVisibility(View.GONE);
                provinceArrow.setVisibility(View.VISIBLE);
                cityArrow.setVisibility(View.GONE);
                districtArrow.setVisibility(View.GONE);
                //重置样式
                provinceTab.setText("省");
                provinceTab.setBackgroundDrawable(null);
                cityTab.setText("地级市");
                cityTab.setBackgroundDrawable(null);
                districtTab.setText("区县");
                districtTab.setBackgroundDrawable(null);
                break;
            }
            // Returns to the city list and resets only the city tab; the province tab keeps
            // showing the chosen province.
            case R.id.tv_city:{
                provinceList.setVisibility(View.GONE);
                cityList.setVisibility(View.VISIBLE);
                districtList.setVisibility(View.GONE);
                provinceArrow.setVisibility(View.GONE);
                cityArrow.setVisibility(View.VISIBLE);
                districtArrow.setVisibility(View.GONE);
                //重置样式
                cityTab.setText("地级市");
                cityTab.setBackgroundDrawable(null);
                break;
            }
            // Shows the district list again and resets only the district tab label and background.
            case R.id.tv_district:{
                provinceList.setVisibility(View.GONE);
                cityList.setVisibility(View.GONE);
                districtList.setVisibility(View.VISIBLE);
                provinceArrow.setVisibility(View.GONE);
                cityArrow.setVisibility(View.GONE);
                districtArrow.setVisibility(View.VISIBLE);
                //重置样式
                districtTab .setText("区县");
                districtTab.setBackgroundDrawable(null);
                break;
            }
        }
    }



    /**
     * Sizes the popup to the full display and makes it focusable so it takes touch and key input
     * instead of the form beneath. Provinces are requested right after it is shown; the request is
     * asynchronous, so listeners set below are in place before any list is filled.
     */
    private void showRegionPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.pop_choose_area,null);
        //获取分辨率
        Display display = getWindowManager().getDefaultDisplay();
        //设置各个组件
        provinceList = (ListView)v.findViewById(R.id.lv1);
        cityList = (ListView)v.findViewById(R.id.lv2);
        districtList = (ListView)v.findViewById(R.id.lv3);
        provinceArrow = (ImageView)v.findViewById(R.id.iv_arrow);
        cityArrow = (ImageView)v.findViewById(R.id.iv_arrow1);
        districtArrow = (ImageView)v.findViewById(R.id.iv_arrow2);
        provinceTab = (TextView)v.findViewById(R.id.tv_province);
        cityTab = (TextView)v.findViewById(R.id.tv_city);
        districtTab = (TextView)v.findViewById(R.id.tv_district);
        v.findViewById(R.id.ll_choose_province).setOnClickListener(this);
        RelativeLayout donedialog = (RelativeLayout)v.findViewById(R.id.rl_choose_head);
        areaPopup = new PopupWindow(v,display.getWidth(),display.getHeight());
        areaPopup.setFocusable(true);
        areaPopup.showAtLocation(v, Gravity.CENTER,100,100);
        //加载数据显示省
        loadProvinces();
        //初始化事件
        provinceTab.setOnClickListener(this);
        cityTab.setOnClickListener(this);
        districtTab.setOnClickListener(this);
        provinceList.setOnItemClickListener(this);
        cityList.setOnItemClickListener(this);
        districtList.setOnItemClickListener(this);
        donedialog.setOnClickListener(this);
    }
    /**
     * Stores the loading dialog in a field, so the city, district and save callbacks can dismiss
     * it too. Retrofit delivers enqueue callbacks on the Android main thread, so touching the
     * views here is allowed.
     */
    private void loadProvinces() {
        //显示loading
        loadingDialog  = UiUtils.showLoadingDialog(EditAddressActivity.this);
        //加载地址
        Call<String> call = ApiManager.service2.getProvince();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // A non-2xx reply shows a retry message and ends here; the province list then
                // stays empty until the popup is opened again.
                if (!response.raw().isSuccessful()) {
                    UiUtils.showMessage(EditAddressActivity.this,"读取失败，再试一次吧",false);
                    //隐藏loading
                    if(loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    return;
                }
                //表明成功，获取返回的结果
                try {
                    //隐藏loading
                    if(loadingDialog != null) {
                        // The dialog is dismissed before parsing, so a JSONException is only
                        // printed and leaves the list without an adapter rather than leaving the
                        // dialog on screen.
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    ProvinceModule proModule = new ProvinceModule(new JSONObject(response.body()));
                    provinces = proModule.provinceData;
                    // A reply without province data leaves the list unset and shows nothing
                    // further.
                    if(provinces != null) {
                        provinceAdapter = new ProvinceAdapter(EditAddressActivity.this,provinces);
                        //初始化listview
                        provinceList.setAdapter(provinceAdapter);
                        //刷新listview
                        provinceAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.showMessage(EditAddressActivity.this,"读取失败，再试一次吧",false);
                //隐藏loading
                if(loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.lv1:{
                //点击了省
                //获取当前的id
                pickedProvinceId = provinces.get(i).provinceId;
                //加载对应省的地级市
                Call<String> call = ApiManager.service2.getCity(pickedProvinceId);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // On failure the popup stays on the province list, so the user can tap
                        // again to retry.
                        if (!response.raw().isSuccessful()) {
                            UiUtils.showMessage(EditAddressActivity.this,"读取失败，再试一次吧",false);
                            //隐藏loading
                            if(loadingDialog != null) {
                                UiUtils.dismissDialog(loadingDialog);
                            }
                            return;
                        }
                        //表明响应成功
                        try {
                            //隐藏loading
                            if(loadingDialog != null) {
                                UiUtils.dismissDialog(loadingDialog);
                            }
                            CityModule cityModule = new CityModule(new JSONObject(response.body()));
                            if (cityModule != null) {
                                cities = cityModule.cityData;
                                if (cities != null) {
                                    cityAdapter = new CityAdapter(EditAddressActivity.this, cities);
                                    cityList.setAdapter(cityAdapter);
                                    //最后更新样式
                                    regionHint.setVisibility(View.GONE);
                                    cityArrow.setVisibility(View.VISIBLE);
                                    provinceArrow.setVisibility(View.GONE);
                                    cityList.setVisibility(View.VISIBLE);
                                    provinceList.setVisibility(View.GONE);
                                    // Reads the province name from the position captured when the
                                    // tap was handled, and marks the province tab with the chosen
                                    // name and an arrow background.
                                    provinceName = provinces.get(i).provinceName;
                                    provinceTab.setText(provinceName);
                                    provinceTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_arroww));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        UiUtils.showMessage(EditAddressActivity.this, "读取失败，再试一次吧", false);
                        //隐藏loading
                        if(loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                    }
                });
                break;
            }
            case R.id.lv2:{
                //获得当前id
                pickedCityId = cities.get(i).cityId;
                //加载对应地级市的区县
                Call<String> call = ApiManager.service2.getDistrict(pickedCityId);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Same failure handling as the city request: a message is shown and the
                        // city list stays visible for another try.
                        if (!response.raw().isSuccessful()) {
                            UiUtils.showMessage(EditAddressActivity.this,"读取失败，再试一次吧",false);
                            //隐藏loading
                            if(loadingDialog != null) {
                                UiUtils.dismissDialog(loadingDialog);
                            }
                            return;
                        }
                        try {

                            DistrictModule districtModule = new DistrictModule(new JSONObject(response.body()));
                            if (districtModule != null) {
                                districts = districtModule.districtaData;
                                // The view switches to districts and the city tab is labelled only
                                // when a district list arrives.
                                if (districts != null) {
                                    districtAdapter = new DistrictAdapter(EditAddressActivity.this, districts);
                                    districtList.setAdapter(districtAdapter);
                                    //最终显示
                                    districtList.setVisibility(View.VISIBLE);
                                    cityList.setVisibility(View.GONE);
                                    districtArrow.setVisibility(View.VISIBLE);
                                    cityArrow.setVisibility(View.GONE);
                                    districtArrow.setVisibility(View.VISIBLE);
                                    cityName = cities.get(i).cityName;
                                    cityTab.setText(cityName);
                                    cityTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_arroww));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        UiUtils.showMessage(EditAddressActivity.this, "读取失败，再试一次吧", false);
                        //隐藏loading
                        if(loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                    }
                });
                break;
            }
            // Tapping a district is the only step that commits: it copies the picked province and
            // city ids with the tapped district id into the committed fields, with no network
            // call.
            case R.id.lv3:{
                //更新区县选择框
                provinceId = pickedProvinceId;
                cityId = pickedCityId;
                districtId = districts.get(i).districtId;

                String district = districts.get(i).districtName;
                districtTab.setText(district);
                districtTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_arroww));
                provinceList.setVisibility(View.GONE);
                cityList.setVisibility(View.GONE);
                districtArrow.setVisibility(View.GONE);
                //根据返回的值获取省地级市区县名，并设置
                areaPopup.dismiss();
                provinceText.setVisibility(View.VISIBLE);
                provinceText.setText(provinceName);
                cityText.setVisibility(View.VISIBLE);
                cityText.setText(cityName);
                districtText.setVisibility(View.VISIBLE);
                districtText.setText(district);
            }
        }
    }

    /**
     * 添加地址
     */
    private void addAddress(){
        String nameStr = nameInput.getText().toString();
        String telStr = mobileInput.getText().toString();
        String moreStr = detailInput.getText().toString();
        String provinceStr = provinceText.getText().toString();
        String cityStr = cityText.getText().toString();
        String districtStr = districtText.getText().toString();
        String isdefault = "0";
        if(defaultCheck.isChecked()){
            isdefault = "1";
        }
        JSONObject jsonObject = new JSONObject();
        try{
            //获取封装的用户信息
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            //有用户信息才封装客户id信息
            if(userInfo != null) {
                jsonObject.put("customerId", userInfo.customerId);
            }
            jsonObject.put("addressDetail", moreStr);
            jsonObject.put("addressMoblie", telStr);
            jsonObject.put("addressName", nameStr);
            jsonObject.put("isDefault", isdefault);
            //省，市，区县都用对象
            JSONObject provinceJson = new JSONObject();
            provinceJson.put("provinceName", provinceStr);
            jsonObject.put("province", provinceJson);
            JSONObject cityJson = new JSONObject();
            cityJson.put("cityName", cityStr);
            jsonObject.put("city", cityJson);
            JSONObject districtJson = new JSONObject();
            districtJson.put("districtName", districtStr);
            jsonObject.put("district", districtJson);
            //3个id传入
            jsonObject.put("infoCity", "" + cityId);
            jsonObject.put("infoCounty", "" + districtId);
            jsonObject.put("infoProvince", "" + provinceId);
        }catch (Exception e){
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The body is sent as raw UTF-8 JSON text rather than form fields.
        RequestBody requestBody = RequestBody.create(JSON,jsonObject.toString());
        ApiManager.service2.getAddNewAdr(requestBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(!response.raw().isSuccessful()){
                    UiUtils.showMessage(EditAddressActivity.this,R.string.request_failed,false);
                    //隐藏loading
                    if(loadingDialog != null){
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    return;
                }
                try{
                    //隐藏loading
                    if(loadingDialog != null){
                        UiUtils.dismissDialog(loadingDialog);
                    }

                    // An empty reply body counts as failure and is not parsed.
                    if(TextUtils.isEmpty(response.body())) {
                        UiUtils.showMessage(EditAddressActivity.this,R.string.add_address_failed,false);
                    }else{
                        SaveEnquireModule saveSuccess = new SaveEnquireModule((new JSONObject(response.body())));
                        if(saveSuccess != null) {
                            // Success needs the reply's state to equal the string "true"; any
                            // other value shows the failure message and keeps the form open.
                            if (TextUtils.equals(saveSuccess.state, "true")) {
                                UiUtils.showMessage(EditAddressActivity.this, R.string.add_address_success, true);
                                // Result code 102 lets the opening screen tell that an address was
                                // saved before this screen closes.
                                setResult(102);
                                onBackPressed();
                            } else {
                                UiUtils.showMessage(EditAddressActivity.this, R.string.add_address_failed, false);
                            }
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.showMessage(EditAddressActivity.this,R.string.request_failed,false);
                //隐藏loading
                if(loadingDialog != null){
                    UiUtils.dismissDialog(loadingDialog);
                }
            }
        });
    }

    //修改地址保存
    private void updateAddress(){
        //获取要设置的值
        String nameStr = nameInput.getText().toString();
        String telStr = mobileInput.getText().toString();
        String moreStr = detailInput.getText().toString();
        String provinceStr = provinceText.getText().toString();
        String cityStr = cityText.getText().toString();
        String districtStr = districtText.getText().toString();
        String isDefault = "0";
        if(defaultCheck.isChecked()){
            isDefault = "1";
        }
        JSONObject jsonObject = new JSONObject();
        try{
            //获取封装的用户信息
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            //有用户信息才封装客户id信息
            if(userInfo != null) {
                jsonObject.put("customerId", userInfo.customerId);
            }
            if(!TextUtils.isEmpty(moreStr)) {
                jsonObject.put("addressDetail", moreStr);
            }
            if(!TextUtils.isEmpty(telStr)) {
                jsonObject.put("addressMoblie", telStr);
            }
            if(!TextUtils.isEmpty(nameStr)) {
                jsonObject.put("addressName", nameStr);
            }
            jsonObject.put("isDefault",isDefault);
            //省，市，区县都用对象
            JSONObject provinceJson = new JSONObject();
            provinceJson.put("provinceName", provinceStr);
            jsonObject.put("province", provinceJson);
            JSONObject cityJson = new JSONObject();
            cityJson.put("cityName", cityStr);
            jsonObject.put("city", cityJson);
            JSONObject districtJson = new JSONObject();
            districtJson.put("districtName", districtStr);
            jsonObject.put("district", districtJson);
            //设置新的id
            if(!TextUtils.isEmpty(cityId + "") && !TextUtils.isEmpty(districtId + "") && !TextUtils.isEmpty(provinceId + "")) {
                jsonObject.put("infoCity", cityId + "");
                jsonObject.put("infoCounty", districtId + "");
                jsonObject.put("infoProvince", provinceId + "");
            }
            // addressId is null when the intent had no "addressid"; org.json's put with a null
            // value removes the key instead of storing it.
            jsonObject.put("addressId", addressId);
            jsonObject.put("addressDetail", moreStr);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(JSON,jsonObject.toString());
            ApiManager.service2.getChangeAddrs(requestBody).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if(!response.raw().isSuccessful()){
                        UiUtils.showMessage(EditAddressActivity.this,R.string.request_failed,false);
                        //隐藏loading
                        if(loadingDialog != null){
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        return;
                    }
                    try{
                        //隐藏loading
                        if(loadingDialog != null){
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        // The reply is parsed without the empty-body check that addAddress does,
                        // so the state test runs only on a body that parses as JSON.
                        SaveEnquireModule saveSuccess = new SaveEnquireModule((new JSONObject(response.body())));
                        if(TextUtils.equals(saveSuccess.state,"true")){
                            UiUtils.showMessage(EditAddressActivity.this,R.string.add_address_success,true);
                            //结束当前activity
                            setResult(102);
                            finish();
                        }else{
                            UiUtils.showMessage(EditAddressActivity.this,R.string.add_address_failed,false);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    UiUtils.showMessage(EditAddressActivity.this,R.string.request_failed,false);
                    //隐藏loading
                    if(loadingDialog != null){
                        UiUtils.dismissDialog(loadingDialog);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}

/*
 * Lets the user fill in a shipping address and send it to the server as JSON, either as a new
 * address or as a change to an existing one. The intent's "isnew" extra picks the mode, and in
 * edit mode an Address parcelable pre-fills the form and the stored province, city and district
 * ids. The area is chosen through three stacked lists: a province click fetches cities, a city
 * click fetches districts, and a district click records the id, shows its name and hides all three
 * lists. Each server reply goes to a dedicated handler class that receives this activity.
 */
package com.welnora.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.welnora.R;
import com.welnora.adpater.CityAdapter;
import com.welnora.adpater.DistrictAdapter;
import com.welnora.adpater.ProvinceAdapter;
import com.welnora.model.Address;
import com.welnora.model.City;
import com.welnora.model.District;
import com.welnora.model.Province;
import com.welnora.session.SessionManager;
import com.welnora.util.ApiUrls;
import com.welnora.util.DialogHelper;
import com.welnora.util.HttpHelper;
import com.welnora.util.LogHelper;
import com.welnora.view.LoadingDialog;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.List;

import org.json.JSONObject;

public class EditAddressActivity extends BaseFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView backButton;
	private TextView titleView;
	private EditText nameField;
	private EditText mobileField;
	TextView provinceView;
	TextView cityView;
	private TextView districtView;
	private EditText detailField;
	private TextView areaSelector;
	private CheckBox defaultCheckBox;
	private Button saveButton;
	TextView hintView;
	/**
	 * Together with cityId and districtId, these are sent as decimal strings under infoProvince,
	 * infoCity and infoCounty. They stay 0 until set from the Address extra or from a list click.
	 */
	private int provinceId;
	private int cityId;
	private int districtId; // countyId
	/**
	 * Only assigned from the Address extra in edit mode. If it stays null, JSONObject.put with a
	 * null value removes the key instead of sending it.
	 */
	private String addressId;
	/**
	 * Read once from the intent. True sends through updateAddress to the add URL; false sends
	 * through saveNewAddress to the update URL.
	 */
	private boolean isNew = false;
	ListView provinceList;
	ListView cityList;
	ListView districtList;
	/**
	 * Untyped lists indexed by the clicked list position minus one, and cast to Province, City or
	 * District when read.
	 */
	List provinces;
	ProvinceAdapter provinceAdapter;
	List cities;
	CityAdapter cityAdapter;
	List districts;
	DistrictAdapter districtAdapter;
	LoadingDialog progressDialog;

	/**
	 * Keeps the loading dialog in progressDialog and requests the province list with no
	 * parameters; ProvinceListHandler receives the reply.
	 */
	private void loadProvinces() {
		progressDialog = DialogHelper.showLoadingDialog(this);
		HttpHelper.request(this, ApiUrls.getProvincesUrl(),
				null, new ProvinceListHandler(this));
	}

	/**
	 * All clicks and item clicks are routed back to this activity, which dispatches on the view or
	 * list id.
	 */
	private void setListeners() {
		backButton.setOnClickListener(this);
		provinceList.setOnItemClickListener(this);
		cityList.setOnItemClickListener(this);
		districtList.setOnItemClickListener(this);
		saveButton.setOnClickListener(this);
		areaSelector.setOnClickListener(this);
	}

	/**
	 * Posts to the update URL, so it is the path for editing an existing address (isNew false). It
	 * differs from updateAddress only by adding addressId, so key names must be changed in both
	 * builders together.
	 */
	private void saveNewAddress() {
		String username = nameField.getText().toString();
		String userMobile = mobileField.getText().toString();
		String detailAddress = detailField.getText().toString();
		String userProvinceName = provinceView.getText().toString();
		String userCityName = cityView.getText().toString();
		String userDistrictName = districtView.getText().toString();
		// The default flag is sent as the string "1" or "0", not as a JSON boolean.
		String isDefaultAddress = this.defaultCheckBox.isChecked() ? "1" : "0";
		JSONObject root = new JSONObject();
		try {
			// Requires a logged-in user in SessionManager. A missing user throws here and lands in
			// the catch below, so no request is sent.
			root.put("customerId", SessionManager.getInstance().getUser().customerId);
			root.put("addressDetail", detailAddress);
			root.put("addressMoblie", userMobile);
			root.put("addressName", username);
			root.put("isDefault", isDefaultAddress);

			JSONObject pro = new JSONObject();
			pro.put("provinceName", userProvinceName);
			root.put("province", pro);

			JSONObject city = new JSONObject();
			city.put("cityName", userCityName);
			root.put("city", city);

			JSONObject district = new JSONObject();
			district.put("districtName", userDistrictName);
			root.put("district", district);

			// Concatenating with "" sends the ids as strings; an unchosen city goes out as "0".
			root.put("infoCity", cityId + "");
			root.put("infoCounty", districtId + "");
			root.put("infoProvince", provinceId + "");

			root.put("addressId", addressId);
			root.put("addressDetail", detailAddress);

			// The body is encoded as UTF-8 and posted as application/json through a fresh
			// AsyncHttpClient; UpdateAddressHandler receives the reply.
			StringEntity entity = new StringEntity(root.toString(), "UTF-8");
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(EditAddressActivity.this,
					ApiUrls.getUpdateAddressUrl(), entity,
					"application/json", new UpdateAddressHandler(this));
		} catch (Exception e) {
			// A JSON or encoding failure is only printed; the user gets no message and nothing is
			// sent.
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same payload as saveNewAddress, but without addressId, and posts it to the add
	 * URL with AddAddressHandler. onClick uses it when isNew is true.
	 */
	private void updateAddress() {
		String username = nameField.getText().toString();
		String userMobile = mobileField.getText().toString();
		String detailAddress = detailField.getText().toString();
		String userProvinceName = provinceView.getText().toString();
		String userCityName = cityView.getText().toString();
		String userDistrictName = districtView.getText().toString();
		String isDefaultAddress = this.defaultCheckBox.isChecked() ? "1" : "0";
		JSONObject root = new JSONObject();
		try {
			root.put("customerId", SessionManager.getInstance().getUser().customerId);
			root.put("addressDetail", detailAddress);
			root.put("addressMoblie", userMobile);
			root.put("addressName", username);
			root.put("isDefault", isDefaultAddress);

			JSONObject pro = new JSONObject();
			pro.put("provinceName", userProvinceName);
			root.put("province", pro);

			JSONObject city = new JSONObject();
			city.put("cityName", userCityName);
			root.put("city", city);

			JSONObject district = new JSONObject();
			district.put("districtName", userDistrictName);
			root.put("district", district);

			root.put("infoCity", cityId + "");
			root.put("infoCounty", districtId + "");
			root.put("infoProvince", provinceId + "");

			StringEntity entity = new StringEntity(root.toString(), "UTF-8");
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(EditAddressActivity.this,
					ApiUrls.getAddAddressUrl(), entity,
					"application/json", new AddAddressHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			onBackPressed();
			break;
		case R.id.save_button:
			// Only name, mobile and detail text are checked for emptiness; whether a province,
			// city or district was picked is not checked before sending.
			if (TextUtils.isEmpty(nameField.getText())
					|| TextUtils.isEmpty(mobileField.getText())
					|| TextUtils.isEmpty(detailField.getText()))
				DialogHelper.showToast(this, R.string.sav_fail);
			else {
				if (isNew)
					updateAddress();
				else
					saveNewAddress();
				LogHelper.log("aa", "上传按钮被点击了...");
			}
			break;
		// Reveals the province list and hides the soft keyboard. The case has no break, so control
		// falls into default, which only breaks.
		case R.id.area_selector:
			provinceList.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(areaSelector.getWindowToken(), 0);
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_shopping_address);

		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.title_view);
		nameField = (EditText) findViewById(R.id.receiver_edittext);
		mobileField = (EditText) findViewById(R.id.phone_edittext);
		provinceView = (TextView) findViewById(R.id.location_province);
		cityView = (TextView) findViewById(R.id.location_city);
		districtView = (TextView) findViewById(R.id.district_county);
		detailField = (EditText) findViewById(R.id.et_detail_address);
		areaSelector = (TextView) findViewById(R.id.area_selector);
		hintView = (TextView) findViewById(R.id.reminder);
		defaultCheckBox = (CheckBox) findViewById(R.id.default_address_checkbox);
		saveButton = (Button) findViewById(R.id.save_button);
		provinceList = (ListView) findViewById(R.id.province_list);
		cityList = (ListView) findViewById(R.id.city_list);
		districtList = (ListView) findViewById(R.id.district_list);

		Intent intent = getIntent();
		isNew = intent.getBooleanExtra("isnew", false);
		Address address = intent
				.getParcelableExtra("shoppingaddress");
		// In edit mode without an Address extra, the form stays empty and the title is not
		// changed.
		if (!isNew) {
			if (address != null) {
				provinceId = address.provinceId;
				cityId = address.cityId;
				districtId = address.districtId;

				titleView.setText(R.string.edit_shopping_address);
				hintView.setVisibility(View.GONE);
				nameField.setText(address.name);
				mobileField.setText(address.mobile);
				provinceView.setText(address.provinceName);
				provinceView.setVisibility(View.VISIBLE);
				cityView.setText(address.cityName);
				cityView.setVisibility(View.VISIBLE);
				districtView.setText(address.districtName);
				districtView.setVisibility(View.VISIBLE);
				addressId = address.addressId;
				detailField.setText(address.addressDetail);
			}
		} else {
			// For a new address the hint view keeps its layout visibility; it is hidden only in
			// edit mode.
			titleView.setText(R.string.enterinfo_shoppingaddress);
		}

		TextView provinceHeader = new TextView(this);
		TextView cityHeader = new TextView(this);
		TextView districtHeader = new TextView(this);

		provinceHeader.setText(R.string.title_province);
		provinceHeader.setTextColor(Color.BLACK);
		provinceHeader.setTextSize(16);

		cityHeader.setText(R.string.title_city);
		cityHeader.setTextColor(Color.BLACK);
		cityHeader.setTextSize(16);

		districtHeader.setText(R.string.title_district);
		districtHeader.setTextColor(Color.BLACK);
		districtHeader.setTextSize(16);

		// The false flag makes each header unselectable, and the header takes adapter position 0,
		// so data rows arrive at onItemClick starting from position 1.
		provinceList.addHeaderView(provinceHeader, null, false);
		cityList.addHeaderView(cityHeader, null, false);
		districtList.addHeaderView(districtHeader, null, false);

		// The province request is started before the listeners are attached.
		loadProvinces();
		setListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position - 1 skips the list's header view
		switch (parent.getId()) {
		case R.id.province_list:
			// For example, clicking position 3 picks provinces.get(2), the third province. Its id
			// is both stored and sent as provinceId to the cities URL, and the click position goes
			// to CityListHandler.
			provinceId = ((Province) provinces
					.get(position - 1)).id;
			RequestParams paramsc = new RequestParams();
			paramsc.put("provinceId", provinceId);
			HttpHelper.request(this, ApiUrls.getCitiesUrl(), paramsc,
					new CityListHandler(this, position));
			break;
		case R.id.city_list:
			RequestParams params = new RequestParams();
			// The city id is stored before the district request, so it is already set when the
			// save payload is built, even if no district is picked.
			cityId = ((City) cities.get(position - 1)).id;
			params.put("cityId", cityId);
			HttpHelper.request(this, ApiUrls.getDistrictsUrl(), params,
					new DistrictListHandler(this, position));
			break;
		case R.id.district_list:
			// This is the only branch that closes the picker. It hides all three lists and shows
			// the district name; the province and city labels are not touched here.
			districtId = ((District) districts
					.get(position - 1)).id;
			districtView.setVisibility(View.VISIBLE);
			districtView
					.setText(((District) districts
							.get(position - 1)).name);
			provinceList.setVisibility(View.GONE);
			cityList.setVisibility(View.GONE);
			districtList.setVisibility(View.GONE);
			break;
		}
	}

}

/*
 * Shows one inquiry's quoted parts and lets the user confirm the offers they selected. The inquiry
 * id comes from the intent and is fetched on create into items, a list of InquiryItem shared with
 * the list adapter. updateTotalPrice sums selected offers times quantity for display. On submit,
 * fillLists flattens every selected offer into seven parallel lists, and submitInquiry joins each
 * one with semicolons into the confirm request.
 */
package com.welnora.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welnora.R;
import com.welnora.adpater.InquiryDetailAdapter;
import com.welnora.model.InquiryItem;
import com.welnora.model.Offer;
import com.welnora.util.ApiUrls;
import com.welnora.util.DialogHelper;
import com.welnora.util.HttpHelper;
import com.welnora.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EnquiryMenuActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	TextView pcNameView;
	TextView pcCodeView;
	TextView brandView;
	TextView qualifierView;
	private TextView totalPriceView;
	TextView enquiryTimeView;
	TextView remarkView;
	private TextView submitButton;
	private TextView cartButton;
	/**
	 * The same list object handed to InquiryDetailAdapter in onCreate; each element is an
	 * InquiryItem whose getOffers holds Offer objects.
	 */
	List items;
	InquiryDetailAdapter adapter;
	LoadingDialog progressDialog;
	private String inquiryId;
	/**
	 * Package-visible; carInfo, carStyleId, userId and inquiryCode are sent as autoInfo, autoId,
	 * customerId and inqCode. Within this class they are only read.
	 */
	String carInfo;
	String carStyleId;
	String userId;
	private RelativeLayout errorLayout;
	String inquiryCode;

	/**
	 * Parallel lists with one entry per selected offer: index k in every list describes the same
	 * offer. Created in onCreate and rebuilt by fillLists.
	 */
	private List inqDetailIds;
	private List offerIds;
	private List partsCodes;
	private List partsOfferQualitys;
	private List prices;
	private List goodsNums;
	private List productIds;

	private void loadInquiry(String id) {
		progressDialog = DialogHelper.showLoadingDialog(this);
		// The id is sent as inqId, and InquiryDetailHandler receives the reply.
		RequestParams params = new RequestParams("inqId", id);
		HttpHelper.request(this, ApiUrls.getInquiryDetailUrl(), params,
				new InquiryDetailHandler(this));
	}

	/**
	 * fillLists must run first, as onClick does. Each list is joined with a trailing semicolon, so
	 * ["a","b"] becomes "a;b;" and an empty list becomes "". Every element is cast to String.
	 */
	private void submitInquiry() {
		progressDialog = DialogHelper.showLoadingDialog(this);
		String ids = "";
		Iterator it = inqDetailIds.iterator();
		while (it.hasNext())
			ids = ids + (String)it.next() + ";";
		String offerIdStr = "";
		Iterator offerIdIt = offerIds.iterator();
		while (offerIdIt.hasNext())
			offerIdStr = offerIdStr + (String)offerIdIt.next() + ";";
		String partsCodeStr = "";
		Iterator partsCodeIt = partsCodes.iterator();
		while (partsCodeIt.hasNext())
			partsCodeStr = partsCodeStr + (String)partsCodeIt.next() + ";";
		String partsOfferQualitysStr = "";
		Iterator partsOfferQualitysIt = partsOfferQualitys.iterator();
		while (partsOfferQualitysIt.hasNext())
			partsOfferQualitysStr = partsOfferQualitysStr + (String)partsOfferQualitysIt.next() + ";";
		String pricesStr = "";
		Iterator pricesIt = prices.iterator();
		while (pricesIt.hasNext())
			pricesStr = pricesStr + (String)pricesIt.next() + ";";
		String goodsNumsStr = "";
		Iterator goodsNumsIt = goodsNums.iterator();
		while (goodsNumsIt.hasNext())
			goodsNumsStr = goodsNumsStr + (String)goodsNumsIt.next() + ";";
		String productIdsStr = "";
		Iterator productIdsIt = productIds.iterator();
		while (productIdsIt.hasNext())
			productIdsStr = productIdsStr + (String)productIdsIt.next() + ";";
		
		RequestParams params = new RequestParams();
		params.put("customerId", userId);
		params.put("inqId", inquiryId);
		params.put("inqCode", inquiryCode);
		params.put("autoInfo", carInfo);
		params.put("autoId", carStyleId);
		params.put("inqDetailIds", ids);
		params.put("offerIds", offerIdStr);
		params.put("partsCodes", partsCodeStr);
		params.put("partsOfferQualitys", partsOfferQualitysStr);
		params.put("prices", pricesStr);
		params.put("goodsNums", goodsNumsStr);
		params.put("productIds", productIdsStr);
		HttpHelper.request(this, ApiUrls.getConfirmInquiryUrl(), params,
				new ConfirmInquiryHandler(this));
	}

	/**
	 * Adds price times goodsNum for each selected offer and skips null items, offer lists and
	 * offers. For example, 12.5 × 2 plus 3 × 1 gives 28.00 followed by the currency text. A
	 * non-numeric price or goodsNum throws NumberFormatException.
	 */
	public void updateTotalPrice() {
		double price = 0;
		int i;
		if (items != null) {
			for (i = 0; i < items.size(); i++) {
				InquiryItem inqList = (InquiryItem)items.get(i);
				if (inqList != null) {
					List actList = inqList.getOffers();
					if (actList != null) {
						for (int j = 0; j < actList.size(); j++) {
							Offer detail = (Offer)actList.get(j);
							if (detail != null && detail.selected)
								price = price + Double.valueOf(detail.price) * Integer.valueOf(inqList.goodsNum);
						}
					} 
				}
			}
		}
		// The pattern gives two decimals and no grouping, so 1234.5 shows as "1234.50" and an
		// empty selection as "0.00".
		DecimalFormat df = new DecimalFormat("###0.00");
		String priceStr = df.format(price) + this.getString(R.string.yuan);
		SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
		// Colours only the final character of the string, the last character of the R.string.yuan
		// suffix, black.
		builder.setSpan(new ForegroundColorSpan(Color.BLACK), priceStr.length()-1, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalPriceView.setText(builder);
	}

	/**
	 * Clearing first means repeated submits do not pile up entries. An InquiryItem with two
	 * selected offers adds two entries, each repeating that item's detailId, goodsNum and
	 * partsCode.
	 */
	public void fillLists() {
		inqDetailIds.clear();
		offerIds.clear();
		partsCodes.clear();
		partsOfferQualitys.clear();
		prices.clear();
		goodsNums.clear();
		productIds.clear();
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				InquiryItem inquiry = (InquiryItem)items.get(i);
				if (inquiry != null) {
					List details = inquiry.getOffers();
					if (details != null) {
						for (int j = 0; j < details.size(); j++) {
							Offer detail = (Offer)details.get(j);
							if (detail != null && detail.selected) {
								offerIds.add(detail.offerId);
								partsOfferQualitys.add(detail.quality);
								prices.add(detail.price);
								productIds.add(detail.productId);
								inqDetailIds.add(inquiry.detailId);
								goodsNums.add(inquiry.goodsNum);
								// A part code that is empty or is the literal text "null" is
								// replaced by a single space. An entry is still added, so
								// partsCodes keeps one element per selected offer like the other
								// lists.
								if (!TextUtils.isEmpty(inquiry.partsCode) && !TextUtils.equals(inquiry.partsCode, "null")) {
								    partsCodes.add(inquiry.partsCode);
								} else {
								    partsCodes.add(" ");
								}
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
		case R.id.back_button:
			onBackPressed();
			break;
		case R.id.submit_button:
			// Rebuilds the parallel lists from the current selection just before they are joined
			// and sent.
			fillLists();
			submitInquiry();
			break;
		case R.id.cart_button:
			Intent i = new Intent(this, HomeActivity.class);
			i.putExtra("cart", true);
			// CLEAR_TOP removes activities above an existing HomeActivity, which then receives the
			// cart extra.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enquiry_detail);
		ImageView backButton = (ImageView) findViewById(R.id.back_button);
		TextView titleView = (TextView) findViewById(R.id.title_view);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(this.getString(R.string.ensure_enquiry_info));
		ListView lv_enquiry_detail = (ListView) findViewById(R.id.list_enquiry_detail);
		pcNameView = (TextView) findViewById(R.id.staf_name);
		pcCodeView = (TextView) findViewById(R.id.staf_code);
		brandView = (TextView) findViewById(R.id.staf_brand);
		qualifierView = (TextView) findViewById(R.id.staf_qualifier);
		enquiryTimeView = (TextView) findViewById(R.id.staf_enquiry_time);
		remarkView = (TextView) findViewById(R.id.staf_remark);
		items = new ArrayList();
		totalPriceView = (TextView) findViewById(R.id.added_all_price);
		adapter = new InquiryDetailAdapter(this, items);
		lv_enquiry_detail.setAdapter(adapter);
		backButton.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		cartButton = (TextView) findViewById(R.id.cart_button);
		cartButton.setOnClickListener(this);
		errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
		Intent intent = getIntent();
		inquiryId = intent.getStringExtra("inqId");
		// A state extra of 500 reveals the error layout, but the detail request below is still
		// made.
		if (intent.getIntExtra("state", -1) == 500)
			errorLayout.setVisibility(View.VISIBLE);
        // The parallel lists must exist before any submit click reaches fillLists, which calls
        // clear on each one.
        inqDetailIds = new ArrayList();
        offerIds = new ArrayList();
        partsCodes = new ArrayList();
        partsOfferQualitys = new ArrayList();
        prices = new ArrayList();
        goodsNums = new ArrayList();
        productIds = new ArrayList();
		loadInquiry(inquiryId);
	}
}

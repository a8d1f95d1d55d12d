/*
 * Lets the user build a list of parts for an enquiry. Each part comes back from
 * AddAccessoriesActivity through onActivityResult, is added to qualities, is shown through
 * PartsListAdapter and is priced by one getSupplyGoodsByOfferPolicy request per entry. The brand
 * flag from the arguments changes the flow: it skips saveStyle, marks each part 2 instead of 1,
 * picks which confirmation popup appears when leaving with parts entered, and passes brand details
 * on to OtherFragment. The next button hands the list to the activity's EnquireBean and opens
 * OtherFragment on the back stack. The popups and the screen share onClick and the single
 * popupWindow field.
 */
package com.welnora.enquiry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.adapter.PartsListAdapter;
import com.welnora.base.BasedFragment;
import com.welnora.bean.QualityBean;
import com.welnora.module.MarketQualityModule;
import com.welnora.module.api.ApiManager;
import com.welnora.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccessoriesFragment extends BasedFragment implements OnClickListener {
	/**
	 * qualities is a field of the fragment instance, so when the view is built again for the same
	 * instance, initViews shows and prices the entries it already holds.
	 */
	private List<QualityBean> qualities = new ArrayList<QualityBean>();
	private TextView titleView;
	private TextView nextButton;
	private ImageView imageView;
	private String title;
	private String autoStyleId;
	private String imageUrl;
	private String brandName;
	private String brandId;
	/**
	 * Built in initViews over the qualities list itself, so adding to the list and then calling
	 * notifyDataSetChanged is how rows appear; the adapter also receives nextButton.
	 */
	PartsListAdapter adapter;
	/**
	 * Set true when the user picks tv_clear in a popup and false when they pick iv_back_action,
	 * just before leaving or dismissing.
	 */
	public boolean cancelled = false;

	private boolean brand = false;
	/**
	 * Holds whichever popup was shown last; the iv_back_action and tv_clear branches of onClick
	 * dismiss it, and those buttons exist only inside a popup that one of the show methods
	 * created.
	 */
	PopupWindow popupWindow;

	/**
	 * Full-screen confirmation shown in the non-brand flow when the user leaves with parts
	 * entered; the layout's own button texts are kept.
	 */
	private void showPopup() {
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.popup_enquiry, null);
		Display display = activity.getWindowManager().getDefaultDisplay();
		TextView back = (TextView) contentView.findViewById(R.id.iv_back_action);
		TextView clear = (TextView) contentView.findViewById(R.id.tv_clear);
		popupWindow = new PopupWindow(contentView, display.getWidth(),
				display.getHeight());
		popupWindow.showAtLocation(getView(), Gravity.CENTER, 100, 100);
		popupWindow.setOutsideTouchable(true);
		// Any touch on the popup content dismisses it; returning false leaves the event
		// unconsumed, so the button under the finger can still get its click.
		contentView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				return false;
			}
		});

		clear.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * Brand-flow variant of showPopup: same layout, but the two buttons are relabelled, the title
	 * is set from a string resource and tv_show is hidden.
	 */
	private void showActionPopup() {
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.popup_enquiry, null);
		Display display = activity.getWindowManager().getDefaultDisplay();
		TextView keep = (TextView) contentView.findViewById(R.id.iv_back_action);
		TextView clear = (TextView) contentView.findViewById(R.id.tv_clear);
		TextView title = (TextView) contentView.findViewById(R.id.tv_show);
		TextView tv_title = (TextView) contentView.findViewById(R.id.title);
		keep.setText("保留");
		clear.setText("清空");
		tv_title.setText(R.string.accesories_title);
		title.setVisibility(View.INVISIBLE);
		popupWindow = new PopupWindow(contentView, display.getWidth(),
				display.getHeight());
		popupWindow.showAtLocation(getView(), Gravity.CENTER, 100, 100);
		popupWindow.setOutsideTouchable(true);
		contentView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				return false;
			}
		});

		clear.setOnClickListener(this);
		keep.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_enquiry_parts,
				container, false);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView) {
		imageView = (ImageView) rootView.findViewById(R.id.iv_car_enquiry_two);
		Bundle bundle = getArguments();
		titleView = (TextView) rootView.findViewById(R.id.tv_actionbar_right);
		if (bundle != null) {
			// Missing keys leave the string fields null and brand false.
			title = bundle.getString("aa");
			autoStyleId = bundle.getString("autoStyleIdLiyangId");
			imageUrl = bundle.getString("img");
			brand = bundle.getBoolean("isBrand", false);
			brandName = bundle.getString("brandName");
			brandId = bundle.getString("brandId");
		}
		// The car style is saved to the server only outside the brand flow, and both callbacks
		// ignore the result.
		if (!brand) {
			saveStyle(autoStyleId);
		}
		titleView.setText(title);
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl, imageView);

		}
		rootView.findViewById(R.id.rl_back)
				.setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.tv_actionbar))
				.setText("填写配件");

		nextButton = (TextView) rootView.findViewById(R.id.btn_actionbar);
		nextButton.setOnClickListener(this);
		adapter = new PartsListAdapter(activity, qualities, nextButton);
		((ListView) rootView.findViewById(R.id.lv_parts_list)).setAdapter(adapter);
		rootView.findViewById(R.id.btn_add_to_quotes).setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.iv_back)).setOnClickListener(this);
		// Gives the next button its enabled colour when the list already has entries, as when this
		// view is rebuilt with parts kept.
		if (qualities != null && qualities.size() > 0) {
			nextButton.setBackgroundColor(getResources().getColor(
					R.color.button_background));
		}
		loadGoodsPrices();
	}

	private void saveStyle(String id) {
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			ApiManager.service2.saveCarStyle(userInfo.customerId, id).enqueue(
					new Callback<String>() {
						@Override
						public void onResponse(Call<String> call,
								Response<String> response) {
						}

						@Override
						public void onFailure(Call<String> call, Throwable t) {
						}
					});
		}
	}

	/**
	 * Sends one request per entry, each with the entry's part name, a policy code chosen from its
	 * quality label and brandName; each successful reply replaces that entry's quotesBeen and
	 * refreshes the list. Nothing is sent without a logged-in user, and replies may arrive in any
	 * order.
	 */
	public void loadGoodsPrices() {
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			for (int i = 0; i < qualities.size(); i++) {
				final QualityBean qualityBean = qualities.get(i);
				// offer policy code for each quality label
				String policyId = null;
				// A label that matches no case leaves policyId null, and the request is still sent
				// with it.
				switch (qualityBean.quality) {
				case "原厂品牌拆车":
					policyId = "345";
					break;
				case "品牌拆车":
					policyId = "045";
					break;
				case "原厂拆车":
					policyId = "305";
					break;
				case "原厂品牌":
					policyId = "340";
					break;
				case "原厂":
					policyId = "300";
					break;
				case "品牌":
					policyId = "400";
					break;
				case "拆车":
					policyId = "500";
					break;

				default:
					break;
				}
				ApiManager.service2.getSupplyGoodsByOfferPolicy(
						userInfo.customerId, qualityBean.partsName, policyId,
						brandName).enqueue(new Callback<String>() {

					@Override
					public void onResponse(Call<String> call,
							Response<String> response) {

						// A failed HTTP status or a network failure leaves quotesBeen unchanged; a
						// body that is not valid JSON is only logged.
						if (response.raw().isSuccessful()) {
							try {
								JSONObject object = new JSONObject(response.body());
								MarketQualityModule bean = new MarketQualityModule(
										object);
								qualityBean.quotesBeen = bean.marketList;
								adapter.notifyDataSetChanged();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(Call<String> call, Throwable t) {

					}
				});
			}
		}
	}

	public void clearQualities() {
		if (qualities != null) {
			qualities.clear();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result with request code 110, the code onClick starts AddAccessoriesActivity
		// with, and result code 101 that carries data is used.
		if (requestCode == 110
				&& resultCode == 101
				&& data != null) {
			QualityBean qualityBean = data
					.getParcelableExtra("bean");
			ArrayList<String> list = data
					.getStringArrayListExtra("list");
			// Both the bean and the string list extras must be present; otherwise the result is
			// dropped without any message.
			if (list != null && qualityBean != null) {
				qualityBean.setList(list);
				// Stores 2 in the brand flow and 1 otherwise.
				qualityBean.isBrand = brand ? 2 : 1;
				qualities.add(qualityBean);
				adapter.notifyDataSetChanged();
				if (qualities != null && qualities.size() > 0) {
					nextButton.setBackgroundColor(getResources().getColor(
							R.color.button_background));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Receives clicks from the fragment's own views and from the buttons inside the popups,
		// which share this listener.
		switch (v.getId()) {
		case R.id.btn_add_to_quotes:
			Intent intent = new Intent(getActivity(),
					AddAccessoriesActivity.class);
			intent.putExtra("isBrand", brand);
			intent.putExtra("brandName", brandName);
			startActivityForResult(intent,
					110);
			break;
		case R.id.rl_back:

			// With no parts entered, back finishes the activity at once; otherwise a popup asks
			// first.
			if (qualities == null || qualities.size() == 0) {
				activity.finish();
			} else {
				if (!brand) {
					showPopup();
				} else {
					showActionPopup();
				}
			}
			break;
		case R.id.btn_actionbar:
			if (qualities != null && qualities.size() > 0) {
				if (activity instanceof EnquireActivity) {
					((EnquireActivity) activity).getEnquireBean().beans = qualities;
				}
				OtherFragment otherFragment = new OtherFragment();
				// Only the brand flow passes the brand name, the brand id and the oemORvin flag to
				// OtherFragment.
				if (brand) {
					Bundle bundle = new Bundle();
					bundle.putString("brandName", brandName);
					bundle.putString("brandId", brandId);
					bundle.putBoolean("oemORvin", true);
					otherFragment.setArguments(bundle);
				}
				// addToBackStack lets back return to this fragment, with its list still held in
				// the field.
				activity.getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.fl_container, otherFragment, null)
						.addToBackStack(null).commit();
			} else {
				// With an empty list the next step is refused and the button is given the disabled
				// colour.
				UiUtils.showMessage(activity, "未填写配件信息", false);
				nextButton.setBackgroundColor(getResources().getColor(
						R.color.button_disabled));
			}
			break;
		// Same checks as rl_back, but leaves through onBackPressed instead of finishing the
		// activity.
		case R.id.iv_back:
			if (qualities == null || qualities.size() == 0) {
				activity.onBackPressed();
			} else {
				if (!brand) {
					showPopup();
				} else {
					showActionPopup();
				}
			}
			break;
		// In the brand flow this button closes the popup and leaves the screen; in the other flow
		// it only closes the popup.
		case R.id.iv_back_action:
			cancelled = false;
			if (brand) {
				popupWindow.dismiss();
				activity.onBackPressed();
			} else {
				popupWindow.dismiss();
			}
			break;
		// Marks the enquiry cancelled before leaving; qualities itself is not emptied here.
		case R.id.tv_clear:
			popupWindow.dismiss();
			cancelled = true;
			activity.onBackPressed();
			break;
		default:
			break;
		}
	}
}

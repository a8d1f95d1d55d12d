/*
 * Lets the user enter a 17-character VIN, shows query history, and displays the matched result in
 * a popup. The VinStyleQuery presenter is created with this fragment as its VinEnquiryCallback, so
 * history, the not-found message and the popup data come back through showHistory, showMessage and
 * showVinPopup. A confirm click with exactly 17 characters disables the button and calls queryVin,
 * and clicking a history row opens the same popup. Each popup closes itself after 3 seconds
 * through a Handler runnable, then either returns a result, starts HomeActivity, or shows
 * AccessoriesFragment, depending on the host activity's flags. onPause cancels that runnable and
 * onResume posts it again.
 */
package com.welnora.enquiry.vinenquiry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.adapter.HistoryAdapter;
import com.welnora.base.BasedFragment;
import com.welnora.enquiry.AccessoriesFragment;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.home.HomeActivity;
import com.welnora.module.entity.HistoryEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectFragment extends BasedFragment implements View.OnClickListener, VinEnquiryCallback, TextWatcher {

    @Bind(R.id.search_edit)
    EditText editText;
    @Bind(R.id.confirm_btn)
    TextView confirmBtn;
    @Bind(R.id.search_vinnum)
    TextView vinNum;
    @Bind(R.id.lv_search_vinnum)
    ListView lv_search_vinnum;
    @Bind(R.id.his_ll)
    View his_ll;
    @Bind(R.id.iv)
    View iv;
    /**
     * Built over historyList, so changes to that list show after notifyDataSetChanged.
     */
    private HistoryAdapter historyAdapter;
    private VinStyleQuery presenter;
    /**
     * Shared with the adapter. showHistory appends to it, row clicks index into it by position,
     * and a non-empty list keeps iv hidden when the edit box loses focus.
     */
    List<HistoryEntity> historyList;
    /**
     * Holds the most recent popup. The close runnable reads this field when it runs.
     */
    PopupWindow popupWindow;
    /**
     * One instance is created with the fragment and reused. Each popup timeout that takes the
     * third branch puts new arguments on it before the replace.
     */
    AccessoriesFragment accessoriesFragment=new AccessoriesFragment();
    /**
     * A Handler made with no Looper argument posts to the looper of the thread that created the
     * fragment. It is used only for the delayed popup close.
     */
    private final Handler handler = new Handler();
    /**
     * The latest pending close action, kept so onPause can cancel it and onResume can post it
     * again.
     */
    private Runnable dismissRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enquire_vinoperation, container, false);
        // Binding must come before initViews, which uses the bound fields straight away.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        //设置自适应大写
        editText.addTextChangedListener(this);
        // AllCaps uppercases letters as they are entered, so afterTextChanged and the confirm
        // click see the VIN in upper case.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Gaining focus hides iv. Losing focus shows it again only when there is no history, since
        // a non-empty list keeps the history area in its place.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) iv.setVisibility(View.GONE);
                else {
                    if (historyList != null && historyList.size() > 0)
                        return;
                    iv.setVisibility(View.VISIBLE);
                }
            }
        });
        confirmBtn.setOnClickListener(this);
        // The list and adapter exist before loadHistory is called, so showHistory always has a
        // list to append to.
        historyList = new ArrayList<>();
        historyAdapter = new HistoryAdapter(activity, historyList);
        lv_search_vinnum.setAdapter(historyAdapter);
        presenter = new VinStyleQuery(this, activity);
        presenter.loadHistory();
        lv_search_vinnum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid because the adapter was built from this same list, so row positions match
                // list indexes.
                HistoryEntity data = historyList.get(position);
                if (data != null) {
                    ((EnquireActivity) activity).getEnquireBean().autoTypeID = data.getAutoStyleIdLiyangId();
                    showVinPopup(data.getGoodsBrandName(), data.getAutoStyleType(), data.getAutoStyleProductiveYear(),
                            data.getAutoStyleSalesName(), data.getAutoBrandLogo(),data.getAutoStyleIdLiyangId());
                }
            }
        });
    }

    @Override
    public void showMessage() {
        // Shows the R.string.vin_not_find text through UiUtils.
        UiUtils.showMessage(activity, R.string.vin_not_find, false);
    }

    @Override
    public void showVinPopup(final String brandName, final String autoStyleType, final String productiveYear, final String salesName, final String logoImage, final String autoStyleId) {
        // Builds a new popup each time from hawkeye_pop, fills the four text views from the
        // arguments, and loads the logo only when its URL is non-null.
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View inflate = layoutInflater.inflate(R.layout.hawkeye_pop, null);
        Display defaultDisplay1 = activity.getWindowManager().getDefaultDisplay();
        TextView brand = (TextView) inflate.findViewById(R.id.house_name);
        TextView cartype = (TextView) inflate.findViewById(R.id.vehicle_model);
        TextView year = (TextView) inflate.findViewById(R.id.year_model);
        TextView go = (TextView) inflate.findViewById(R.id.go_over);
        RoundedImageView roundedImageView = (RoundedImageView) inflate.findViewById(R.id.proprietary_brand);
        // The popup is sized to the display's full width and height.
        popupWindow = new PopupWindow(inflate, defaultDisplay1.getWidth(), defaultDisplay1.getHeight());
        brand.setText(brandName);
        cartype.setText(autoStyleType);
        year.setText(productiveYear);
        go.setText(salesName);
        if (logoImage != null) {
            ImageLoader.getInstance().displayImage(logoImage, roundedImageView);
        }

        // Anchored at this fragment's root view, centred with x and y offsets of 100.
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 100, 100);

        // 3秒后关闭弹窗并跳转
        handler.removeCallbacks(dismissRunnable);
        // The previous runnable is removed just above, so only the newest popup's close action is
        // pending. The new runnable captures this call's final arguments.
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                // The field is checked when the runnable runs, so a popup already closed by other
                // means leads to no navigation.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    if (activity instanceof EnquireActivity) {
                        // loveCarFlag is tested first, then backFlag. If neither is set, the host
                        // is left in place and AccessoriesFragment is shown inside it.
                        if(((EnquireActivity) activity).loveCarFlag){
                            Intent intent = new Intent();
                            // The four strings are joined by single spaces: brand "A", type "B",
                            // year "C" and sales name "D" give "A B C D".
                            intent.putExtra("parameterId", brandName + " " + autoStyleType + " " + productiveYear + " " + salesName);
                            intent.putExtra("autoStyleIdLiyangId",autoStyleId);
                            // Result code 300 carries the joined text and the id back to whoever
                            // started the host, and the host then finishes.
                            activity.setResult(300,intent);
                            activity.finish();
                        } else if(((EnquireActivity) activity).backFlag) {
                            Intent intent = new Intent(activity, HomeActivity.class);
                            intent.putExtra("parameterId", brandName + " " + autoStyleType + " " + productiveYear + " " + salesName);
                            intent.putExtra("autoStyleIdLiyangId",autoStyleId);
                            startActivity(intent);
                        }else {
                            Bundle bundle = new Bundle();
                            // Unlike the intent extras, this text puts 款 after the year, so the
                            // same values give "A B C款 D".
                            bundle.putString("aa", brandName + " " + autoStyleType + " " + productiveYear + "款 " + salesName);
                            bundle.putString("autoStyleIdLiyangId", autoStyleId);
                            bundle.putString("img", logoImage);
                            bundle.putString("brandName", brandName);
                            accessoriesFragment.setArguments(bundle);
                            // Added to the back stack, so pressing back returns to this fragment.
                            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, accessoriesFragment,null).addToBackStack(null).commit();
                        }
                    }
                }
            }
        };
        // Closes the popup 3000 ms after it is shown, unless onPause cancels the runnable first.
        handler.postDelayed(dismissRunnable, 3000);
    }

    @Override
    public void showHistory(List<HistoryEntity> data) {
        // A null or empty list changes nothing, so iv and his_ll keep their state. Otherwise
        // entries are appended, and those from earlier calls stay in the list.
        if (data == null || data.size() <= 0) return;
        historyList.addAll(data);
        historyAdapter.notifyDataSetChanged();
        iv.setVisibility(View.GONE);
        his_ll.setVisibility(View.VISIBLE);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // From 1 to 16 characters, a hint shows the current count. At 0 or exactly 17 the hint is
        // hidden, and above 17 the text is cut to its first 17 characters. For example, pasting 20
        // characters keeps the first 17. clear and append cause this method to run again with
        // length 17, which only hides the hint, so it does not loop.
        if (s.length() > 0 && s.length() < 17) {
            vinNum.setVisibility(View.VISIBLE);
            vinNum.setText(activity.getString(R.string.vin_num_wrong, s.length()));
        } else {
            vinNum.setVisibility(View.GONE);
            if (s.length() > 17) {
                String string = s.subSequence(0, 17).toString();
                s.clear();
                s.append(string);
                UiUtils.showMessage(activity, "不能超过17位", false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the runnable again only while the popup is still showing. This restarts the full 3
        // seconds, because onPause removed the earlier post.
        if (dismissRunnable != null && popupWindow != null && popupWindow.isShowing()) {
            handler.postDelayed(dismissRunnable, 3000);
        }

        // Runs clearQualities on the reused AccessoriesFragment when its cancelled flag is set.
        if (accessoriesFragment != null && accessoriesFragment.cancelled) {
            accessoriesFragment.clearQualities();
        }
    }

    @Override
    public void onPause() {
        // Stops the popup's close and navigation from running while the fragment is paused.
        handler.removeCallbacks(dismissRunnable);
        super.onPause();
    }

    @Override
    public void onClick(View v) {

        // Only confirm_btn is registered with this listener, so this is the only case.
        switch (v.getId()) {
            case R.id.confirm_btn:
                String vin = editText.getText().toString();
                // Only exactly 17 characters are queried. Longer text is cut to 17 by
                // afterTextChanged, so no branch handles it. The button is disabled before the
                // query and passed to queryVin.
                if (vin.length() == 17) {
                    v.setEnabled(false);
                    presenter.queryVin(vin, (TextView) v);
                } else if (vin.length() == 0) {
                    vinNum.setVisibility(View.VISIBLE);
                    vinNum.setText("未填写VIN码");
                } else if (vin.length() < 17) {
                    vinNum.setVisibility(View.VISIBLE);
                    vinNum.setText(activity.getString(R.string.vin_num_wrong, vin.length()));
                }
                break;
        }
    }
}

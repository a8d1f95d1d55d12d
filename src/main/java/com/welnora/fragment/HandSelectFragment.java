/*
 * Drives a step-by-step car picker. Brands load when the view is built, and a click in one list
 * requests the next level: brand to series, series to models, model to parameters. Each request is
 * handed to a response handler that receives this fragment and the clicked row. A side letter bar
 * jumps through the brand list, and the tabs switch which list is visible. Part and option clicks
 * can end the flow with a full-screen popup. After three seconds the popup passes the chosen name
 * and id to the home fragment and switches MainActivity to its home tab.
 */
package com.welnora.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welnora.R;
import com.welnora.a.BrandItem;
import com.welnora.a.PartItem;
import com.welnora.activity.MainActivity;
import com.welnora.adpater.ModelAdapter;
import com.welnora.adpater.PartAdapter;
import com.welnora.adpater.SeriesAdapter;
import com.welnora.adpater.TypeAdapter;
import com.welnora.adpater.YearAdapter;
import com.welnora.f.ApiUrls;
import com.welnora.f.DialogHelper;
import com.welnora.f.HttpHelper;
import com.welnora.view.LoadingDialog;
import com.welnora.view.QuickSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the tabs, while each list row uses its own anonymous listener
 * set up in bindListeners.
 */
public class HandSelectFragment extends BasedFragment implements View.OnClickListener {

    ListView brandList;
    YearAdapter yearAdapter;
    ListView seriesList;
    /**
     * Read by position in the brand click listener and by scrollToBrand, so its order must match
     * the rows of brandList; it starts empty in initViews.
     */
    List brandItems;
    List seriesItems;
    ListView modelList;
    ModelAdapter modelAdapter;
    List modelItems;
    ListView partList;
    PartAdapter partAdapter;
    List partItems;
    ListView optionList;
    List optionItems;
    TypeAdapter optionAdapter;
    TextView tabSearch;
    TextView tabSeries;
    TextView tabParts;
    TextView tabOption;
    QuickSearchView searchView;
    LoadingDialog progressDialog;
    /**
     * Holds the most recent popup; each showSelectionPopup call replaces it.
     */
    PopupWindow popupWindow;
    SeriesAdapter seriesAdapter;
    TextView popupText;
    TextView headerText;
    /**
     * Starts true. A part click on an item with an empty parentId sets it to false, and from then
     * on part clicks show the selection popup instead of loading. Nothing in this class sets it
     * back to true.
     */
    boolean ready = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_hand_select, container, false);
        initViews(layout);
        // Gives the search tab the same styling that onClick applies for tab_search.
        tabSearch.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        tabSearch.setBackgroundColor(Color.WHITE);
        // Each letter touched on the side bar scrolls the brand list to the first brand whose
        // firstLetter equals it.
        searchView.setOnTouchingLetterChangedListener(new QuickSearchView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String string) {
                scrollToBrand(string);
            }
        });
        return layout;
    }

    private void initViews(View layout) {
        tabSearch = (TextView) layout.findViewById(R.id.tab_search);
        tabSeries = (TextView) layout.findViewById(R.id.tab_series);
        tabParts = (TextView) layout.findViewById(R.id.tab_parts);
        tabOption = (TextView) layout.findViewById(R.id.tab_option);
        brandList = (ListView) layout.findViewById(R.id.pinnedListView);
        seriesList = (ListView) layout.findViewById(R.id.series_list);
        modelList = (ListView) layout.findViewById(R.id.model_list);
        partList = (ListView) layout.findViewById(R.id.part_list);
        optionList = (ListView) layout.findViewById(R.id.option_list);
        // Built in code and added as a non-selectable header, so it never fires the part click
        // listener and shifts part positions by one. Brand clicks and child-part clicks write
        // their name into it.
        headerText = new TextView(activity);
        headerText.setTextSize(16);
        headerText.setPadding(20, 25, 0, 0);
        headerText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        partList.addHeaderView(headerText,null,false);
        searchView = (QuickSearchView) layout.findViewById(R.id.sidrbar);

        brandItems = new ArrayList();

        seriesAdapter = new SeriesAdapter(activity, seriesItems);
        seriesList.setAdapter(seriesAdapter);

        modelAdapter = new ModelAdapter(activity, modelItems);
        modelList.setAdapter(modelAdapter);

        partItems = new ArrayList();
        partAdapter = new PartAdapter(activity, partItems);
        partList.setAdapter(partAdapter);

        optionItems = new ArrayList();
        optionAdapter = new TypeAdapter(activity);
        optionList.setAdapter(optionAdapter);

        bindListeners();
        // The listeners are bound and the loading dialog is shown before loadBrands runs, so the
        // dialog is already up when the brand request is sent.
        progressDialog = DialogHelper.showLoading(activity);
        //Loading brands by default
        loadBrands();
    }

    private void bindListeners() {
        tabSearch.setOnClickListener(this);
        tabSeries.setOnClickListener(this);
        tabParts.setOnClickListener(this);
        tabOption.setOnClickListener(this);
        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes brandItems directly, which holds because brandList has no
                // header view.
                BrandItem currentItem = (BrandItem) brandItems.get(position);
                headerText.setText(currentItem.name);
                loadSeries(currentItem.id, view);
            }
        });
        seriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the series id from the adapter rather than from a field list, marks that
                // row selected, then requests the models of that series.
                SeriesAdapter adapter = (SeriesAdapter) parent.getAdapter();
                String currentSeriesId = adapter.getItemSeriesIdAt(position);
                adapter.setSelectedState(currentSeriesId, true);
                loadModels(currentSeriesId, view);
            }
        });
        modelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern one level down: the model id comes from the adapter, its row is
                // marked selected, and its parameters are requested.
                ModelAdapter adapter = (ModelAdapter) parent.getAdapter();
                String currentModelId = adapter.getItemModelIdAt(position);
                adapter.setSelectedState(currentModelId, true);

                loadParameters(currentModelId, view);
            }
        });
        partList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has a header view, so positions are shifted by its count
                PartItem currentItem = (PartItem) partItems.get(position - partList.getHeaderViewsCount());
                partAdapter.setSelectedState(currentItem, true);
                //Change state of secondary categories if click on primary categories
                if (ready) {
                    if (TextUtils.isEmpty(currentItem.parentId)) {
                        ready = false;
                    } else {
                        headerText.setText(currentItem.name);
                    }
                    // loadSeries sends the part id under the autoBrandID key, the same request a
                    // brand click makes.
                    loadSeries(currentItem.id, view);
                } else {
                    showSelectionPopup(currentItem.name, currentItem.id);
                }

            }
        });
        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Option rows end the flow: the value code is marked selected and passed, with the
                // value name, to the popup.
                TypeAdapter adapter = (TypeAdapter) parent.getAdapter();
                String currentValCode = adapter.getItemValCodeAt(position);
                String currentValName = adapter.getItemValNameAt(position);
                adapter.setSelectedState(currentValCode, true);
                //Change state of main activity if click on last categories
                showSelectionPopup(currentValName, currentValCode);
            }
        });
    }

    /**
     * Shows a popup sized to the default display, then after three seconds hands name and id to
     * the home fragment's showSelectedCar and selects the home tab. If the fragment has no view
     * yet, nothing is shown and no delayed step is scheduled. The activity must be a MainActivity
     * whose fragments list holds a Home_Fragment at index 0, or the casts in the delayed step
     * throw.
     */
    private void showSelectionPopup(final String name, final String id) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_window_select, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        popupText = (TextView) popupView.findViewById(R.id.select_info);
        popupWindow = new PopupWindow(popupView, display.getWidth(), display.getHeight());
        // The runnable keeps this local reference, so a later call that replaces the popupWindow
        // field does not stop this popup from being dismissed.
        final PopupWindow shownPopup = popupWindow;
        View view = getView();
        if (view != null) {
            popupWindow.showAtLocation(getView(), Gravity.CENTER, 100, 100);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shownPopup.isShowing()) {
                        shownPopup.dismiss();
                    }
                    Home_Fragment homeFragment = (Home_Fragment) ((MainActivity) activity).fragments.get(0);
                    homeFragment.showSelectedCar(name, id);
                    //Back to the home tab
                    ((MainActivity) activity).selectTabItem(R.id.home_layout);
                }
            }, 3000);
        }
    }


    //Scroll list to specific position(Used on click the first line as A and etc)
    private void scrollToBrand(String key) {
        // Linear scan that stops at the first match. For example, key C over first letters A, A,
        // B, C, C selects index 3. If no brand matches, the list does not move. TextUtils.equals
        // also treats two nulls as equal.
        for (int i = 0; i < brandItems.size(); i++) {
            if (TextUtils.equals(((BrandItem) brandItems.get(i)).firstLetter, key)) {
                brandList.setSelection(i);
                break;
            }
        }
    }

    private void loadBrands() {
        // Sends no parameters and passes this fragment to the handler that processes the reply.
        HttpHelper.request(activity, ApiUrls.brandListUrl(), (RequestParams) null, new BrandListResponseHandler(this));
    }

    private void loadSeries(String brandId, final View view) {
        // The clicked row view travels with the request to its handler, as in loadModels and
        // loadParameters.
        RequestParams params = new RequestParams();
        params.put("autoBrandID", brandId);
        HttpHelper.request(activity, ApiUrls.seriesListUrl(), params, new SeriesListResponseHandler(this, view));
    }

    private void loadModels(String seriesId, final View v) {
        RequestParams params = new RequestParams();
        params.put("autoSystemID", seriesId);
        HttpHelper.request(activity, ApiUrls.modelListUrl(), params, new ModelListResponseHandler(this, v));
    }

    final void loadParameters(String modelId, final View v) {
        // The single-pair RequestParams constructor builds the same one-key form that the put
        // calls above build.
        RequestParams requestParams = new RequestParams("autoParameterID", modelId);
        HttpHelper.request(activity, ApiUrls.parameterListUrl(), requestParams, new ParameterListResponseHandler(this, v));
    }

    final void loadYears(String modelId, final View v) {
        // Sends the given id under the autoYearID key; loadTypes does the same under autoTypeID.
        RequestParams requestParams = new RequestParams("autoYearID", modelId);
        HttpHelper.request(activity, ApiUrls.yearListUrl(), requestParams, new YearListResponseHandler(this, v));
    }

    final void loadTypes(String modelId, final View v) {
        RequestParams requestParams = new RequestParams("autoTypeID", modelId);
        HttpHelper.request(activity, ApiUrls.typeListUrl(), requestParams, new TypeListResponseHandler(this, v));
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only restyle tabs, swap list visibility and disable the tabs after the chosen
        // one in search, series, parts, option order; they send no requests. A click on tab_option
        // matches no case and changes nothing.
        switch (v.getId()) {
            case R.id.tab_search:
                tabSearch.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                tabSearch.setBackgroundColor(Color.WHITE);
                tabSeries.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_bottom_grey));
                tabSeries.setTextColor(getResources().getColor(R.color.grey_text));
                tabParts.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_bottom_grey));
                tabParts.setTextColor(getResources().getColor(R.color.grey_text));
                tabOption.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_bottom_grey));
                tabOption.setTextColor(getResources().getColor(R.color.grey_text));

                brandList.setVisibility(View.VISIBLE);
                partList.setVisibility(View.GONE);
                optionList.setVisibility(View.GONE);
                seriesList.setVisibility(View.GONE);
                modelList.setVisibility(View.GONE);

                // Nothing in this method enables these three tabs again.
                tabOption.setEnabled(false);
                tabParts.setEnabled(false);
                tabSeries.setEnabled(false);
                searchView.setVisibility(View.VISIBLE);

                break;
            // Unlike tab_search, this case leaves the series tab text color and the letter bar
            // visibility as they were.
            case R.id.tab_series:
                tabSeries.setBackgroundColor(Color.WHITE);
                tabOption.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_bottom_grey));
                tabParts.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_bottom_grey));
                tabOption.setTextColor(getResources().getColor(R.color.grey_text));
                seriesList.setVisibility(View.VISIBLE);
                brandList.setVisibility(View.GONE);
                modelList.setVisibility(View.GONE);
                partList.setVisibility(View.GONE);
                optionList.setVisibility(View.GONE);
                tabOption.setEnabled(false);
                tabParts.setEnabled(false);
                break;
            // Only the option tab is disabled here; the series tab keeps whatever state it had.
            case R.id.tab_parts:
                tabParts.setBackgroundColor(Color.WHITE);
                tabOption.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_bottom_grey));
                tabOption.setTextColor(getResources().getColor(R.color.grey_text));
                partList.setVisibility(View.VISIBLE);
                brandList.setVisibility(View.GONE);
                seriesList.setVisibility(View.GONE);
                modelList.setVisibility(View.GONE);
                optionList.setVisibility(View.GONE);
                tabOption.setEnabled(false);
        }
    }
}

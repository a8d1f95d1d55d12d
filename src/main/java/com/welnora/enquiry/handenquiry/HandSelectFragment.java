/*
 * Runs a four-step vehicle picker: brand, then type, then model year, then engine, with each level
 * in its own ListView. A row click disables that list, keeps the chosen text and asks
 * HandEnquiryPresenter for the next level, passing the list view along. The presenter answers
 * through the HandEnquiryCallback methods, which swap adapter data, switch the visible list and
 * restyle the step tabs. A failed request shows a retry view whose button carries the request type
 * and id, and onClick replays that request. Once the final id arrives, a summary popup shows for
 * 3000 ms before navigation; onPause and onResume cancel and repost that delayed step.
 */
package com.welnora.enquiry.handenquiry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.adapter.EngineAdapter;
import com.welnora.adapter.MotorcycleAdapter;
import com.welnora.adapter.ParametersAdapter;
import com.welnora.adapter.SingleBrandAdapter;
import com.welnora.adapter.YearBrandAdapter;
import com.welnora.base.BasedFragment;
import com.welnora.bean.EngineBean;
import com.welnora.bean.LiYangBean;
import com.welnora.bean.MotorcycleBean;
import com.welnora.bean.ParametersBean;
import com.welnora.bean.SingleBrandBean;
import com.welnora.bean.YearBrandBean;
import com.welnora.enquiry.AccessoriesFragment;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.home.HomeActivity;
import com.welnora.module.AllBrandsModule;
import com.welnora.module.AutoStyleModule;
import com.welnora.module.EnigineModule;
import com.welnora.module.LiYangIDmodule;
import com.welnora.module.ParametersModule;
import com.welnora.module.YearBrandModule;
import com.welnora.util.ThrottledItemClickListener;
import com.welnora.util.UiUtils;
import com.welnora.view.OnWordChangeListener;
import com.welnora.view.Quick2SearchView;
import com.welnora.view.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand选车
 */
public class HandSelectFragment extends BasedFragment implements View.OnClickListener, HandEnquiryCallback {

    // UI references.
    @Bind(R.id.btn_brand) TextView btn_brand;
    /**
     * Step tab captions, coloured blue for the active step and black for the others by onClick and
     * the load callbacks. These fields, like all bound fields here, are not private because the
     * view binder assigns them directly.
     */
    @Bind(R.id.btn_motorcycle_type) TextView btn_motorcycle_type;
    @Bind(R.id.btn_model_year) TextView btn_model_year;
    @Bind(R.id.btn_gear_version) TextView btn_gear_version;

    /**
     * One list per level. lv_motorcycle_type1 holds types and lv_motorcycle_type2 the parameters
     * of a type. The tab handlers and load callbacks hide the lists they leave and show the one
     * for the current step.
     */
    @Bind(R.id.lv_brand) ListView lv_brand;
    @Bind(R.id.lv_motorcycle_type1) ListView lv_motorcycle_type1;
    @Bind(R.id.lv_motorcycle_type2) ListView lv_motorcycle_type2;
    @Bind(R.id.lv_model_year) ListView lv_model_year;
    @Bind(R.id.lv_gear_version) ListView lv_gear_version;

    /**
     * Step number labels, recoloured together with the matching caption.
     */
    @Bind(R.id.first_step) TextView first_step;
    @Bind(R.id.second_step) TextView second_step;
    @Bind(R.id.third_step) TextView third_step;
    @Bind(R.id.forth_step) TextView forth_step;
    /**
     * Header line for the chosen parameter and year. It is shown when a parameter is picked and
     * hidden when the user returns to step one or two.
     */
    @Bind(R.id.car_title_parameter_ll) View car_title_parameter_ll;
    /**
     * Inflated only once, in onLoadFailed. A ViewStub leaves the layout when inflated, so the
     * result is kept in noNetView.
     */
    @Bind(R.id.no_net) ViewStub no_net;

    /**
     * Clickable tab containers. Steps two to four start disabled and are enabled as later levels
     * load. Only the first three get this fragment as click listener.
     */
    @Bind(R.id.first_ll) View first_ll;
    @Bind(R.id.second_ll) View second_ll;
    @Bind(R.id.third_ll) View third_ll;
    @Bind(R.id.forth_ll) View forth_ll;
    /**
     * Header with the selected brand; it appears when types load and is hidden again by the first
     * tab.
     */
    @Bind(R.id.title) View title;

    // selected result
    @Bind(R.id.title_img) ImageView title_img;
    @Bind(R.id.title_name) TextView title_name;
    @Bind(R.id.title_parameter) TextView title_parameter;
    @Bind(R.id.title_car_year) TextView title_car_year;

    /**
     * Letter index for the brand list; it is visible only while the brand step is shown.
     */
    @Bind(R.id.quick2SearchView) Quick2SearchView quick2SearchView;

    /**
     * Null until the first failure, which also assigns the retry button's listener. A retry click
     * can therefore only happen once this is set.
     */
    private View noNetView;
    /**
     * Each list is replaced by the one in the presenter's callback module. The click handlers
     * index these lists by row position, so they must hold the same rows as the matching adapter.
     * parameterList and motorcycleList stay null until their first load, hence the null checks in
     * the handlers.
     */
    List<SingleBrandBean> brandList;
    List<ParametersBean> parameterList;
    List<YearBrandBean> yearBrandList;
    List<EngineBean> engineList;
    List<MotorcycleBean> motorcycleList;

    /**
     * Created in onBrandsLoaded and null before it; the letter index listener checks for that.
     */
    SingleBrandAdapter brandAdapter;
    private MotorcycleAdapter motorcycleAdapter;
    private ParametersAdapter parametersAdapter;
    private YearBrandAdapter yearAdapter;
    /**
     * Built without a list; engines arrive later through setEngines.
     */
    private EngineAdapter gearAdapter;

    /**
     * Views of the summary popup, looked up afresh each time showSelectionPopup inflates its
     * layout.
     */
    private TextView popupBrandText, popupParameterText, popupYearText, popupEngineText;
    private RoundedImageView popupImage;
    /**
     * Holds the latest summary popup. The delayed runnable and onResume read this field, not a
     * local copy.
     */
    PopupWindow popupWindow;
    private final Handler handler = new Handler();
    /**
     * The pending dismiss-and-navigate step. It is replaced per popup, removed in onPause and
     * posted again in onResume.
     */
    private Runnable dismissRunnable;

    /**
     * One accessories screen reused for every selection; its arguments are replaced before each
     * transaction.
     */
    AccessoriesFragment accessoriesFragment = new AccessoriesFragment();
    HandEnquiryPresenter presenter;

    /**
     * Texts of the chosen rows and the brand logo address. The popup and the navigation extras
     * join them in this order.
     */
    String brandLogoUrl, brandName, parameterName, yearName, engineName;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_select, container, false);
        // Binding must come before setupViews, which styles and wires the bound views.
        ButterKnife.bind(this, rootView);

        setupViews();
        return rootView;
    }

    /**
     * Highlights step one and disables the later tabs, then builds the adapters that later
     * callbacks update. Listeners and presenter are set up last, and loading brands is the final
     * step, so every callback finds its adapter already in place.
     */
    private void setupViews() {
        btn_brand.setTextColor(activity.getResources().getColor(R.color.blue));
        first_step.setTextColor(activity.getResources().getColor(R.color.blue));
        first_ll.setBackgroundResource(R.mipmap.blue_stroke_bg);

        second_ll.setEnabled(false);
        third_ll.setEnabled(false);
        forth_ll.setEnabled(false);

        brandList = new ArrayList<>();
        // motorcycleList is still null here; the real rows come from setMotorcycles in
        // onAutoStyleLoaded.
        motorcycleAdapter = new MotorcycleAdapter(activity, motorcycleList);
        lv_motorcycle_type1.setAdapter(motorcycleAdapter);

        parametersAdapter = new ParametersAdapter(activity, parameterList);
        lv_motorcycle_type2.setAdapter(parametersAdapter);

        yearBrandList = new ArrayList<>();
        yearAdapter = new YearBrandAdapter(activity, yearBrandList);
        lv_model_year.setAdapter(yearAdapter);

        engineList = new ArrayList<>();
        // engineList is created above but not passed; the adapter gets its rows only in
        // onEngineLoaded.
        gearAdapter = new EngineAdapter(activity);
        lv_gear_version.setAdapter(gearAdapter);

        bindListeners();
        presenter = new HandEnquiryPresenter(activity, this);
        presenter.loadBrands();
    }

    private void bindListeners() {
        first_ll.setOnClickListener(this);
        second_ll.setOnClickListener(this);
        third_ll.setOnClickListener(this);
        quick2SearchView.setOnWordChangeListener(new OnWordChangeListener() {
            @Override
            public void onWordChange(String word) {
                // The letter is looked up in the adapter. A negative index means no brand under
                // that letter, and the list stays where it is. For example, an index of 12 scrolls
                // the list so row 12 is at the top.
                if (!TextUtils.isEmpty(word) && brandAdapter != null) {
                    int index = brandAdapter.indexOfInitial(word);
                    if (index >= 0) {
                        lv_brand.setSelection(index);
                    }
                }
            }
        });

        lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Disabling the list blocks further taps while the request runs; the same list
                // view travels with the request to the presenter.
                parent.setEnabled(false);

                // load motorcycle types
                TextView brandNameText = (TextView) view.findViewById(R.id.brand_name);
                // The brand name is taken from the row's text view, while the id and logo come
                // from brandList at the same position.
                brandName = brandNameText.getText().toString();
                presenter.loadAutoStyles(brandList.get(position).autoBrandID, parent);

                title_name.setText(brandName);

                brandLogoUrl = brandList.get(position).brand_logo;
                // No logo is loaded for an empty address or for the literal text "null"; the
                // header image keeps what it had.
                if (!TextUtils.isEmpty(brandLogoUrl)) {
                    if (!TextUtils.equals(brandLogoUrl, "null")) {
                        ImageLoader.getInstance().displayImage(brandLogoUrl, title_img);
                    }
                }

            }
        });
        lv_motorcycle_type1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose title is empty start a request. A row with a title does nothing
                // on click and leaves the list enabled.
                if (motorcycleList != null && motorcycleList.get(position) != null) {
                    if (TextUtils.isEmpty(motorcycleList.get(position).title)) {
                        parent.setEnabled(false);
                        presenter.loadParameters(motorcycleList.get(position).autoSystemID, parent);
                    }
                }
            }
        });

        lv_motorcycle_type2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (parameterList != null && parameterList.get(position) != null) {
                    TextView parameterText = (TextView) view.findViewById(R.id.code);
                    parameterName = parameterText.getText().toString();
                    // The parameter header is shown at once, before the years arrive.
                    parent.setEnabled(false);

                    car_title_parameter_ll.setVisibility(View.VISIBLE);
                    title_parameter.setText(parameterName);
                    presenter.loadYears(parameterList.get(position).autoTypeID, parent);
                }
            }
        });

        lv_model_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // yearName appends the suffix 款 to the production year, so 2015 becomes "2015款" in
                // the header and the popup.
                if (yearBrandList != null && yearBrandList.get(position) != null) {
                    parent.setEnabled(false);

                    YearBrandBean bean = yearBrandList.get(position);
                    if (bean != null) {
                        yearName = bean.auto_style_productive_year + "款";
                        title_car_year.setText(yearName);
                        presenter.loadEngines(yearBrandList.get(position).autoYearID, parent);
                    }

                }
            }
        });

        // Unlike the other levels, this handler does not disable its list before requesting. Here
        // parent is typed as View and is passed as is to loadLiyangId.
        lv_gear_version.setOnItemClickListener(new ThrottledItemClickListener() {
            @Override
            public void onThrottledItemClick(View view, int position, View parent) {
                if (engineList != null && engineList.get(position) != null) {
                    TextView engineText = (TextView) view.findViewById(R.id.view_system_text);
                    engineName = engineText.getText().toString();
                    presenter.loadLiyangId(engineList.get(position).autoParameterID, parent);
                }
            }
        });
    }

    /**
     * Builds a popup summarising the four choices and schedules it to close after 3000 ms.
     * autoStyleId is captured so the delayed step can pass it on.
     */
    private void showSelectionPopup(final String autoStyleId) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_choose_all, null);
        Display display = activity.getWindowManager().getDefaultDisplay();

        popupBrandText = (TextView) contentView.findViewById(R.id.brandName);
        popupParameterText = (TextView) contentView.findViewById(R.id.parameterName);
        popupYearText = (TextView) contentView.findViewById(R.id.yearName);
        popupEngineText = (TextView) contentView.findViewById(R.id.engineName);
        popupImage = (RoundedImageView) contentView.findViewById(R.id.popupImage);
        popupBrandText.setText(brandName);
        popupYearText.setText(yearName);
        popupParameterText.setText(parameterName);
        popupEngineText.setText(engineName);
        if (!TextUtils.isEmpty(brandLogoUrl)) {
            if (!TextUtils.equals(brandLogoUrl, "null")) {
                ImageLoader.getInstance().displayImage(brandLogoUrl, popupImage);
            }
        }

        // The popup is sized to the whole display, so it covers the screen while shown.
        popupWindow = new PopupWindow(contentView, display.getWidth(), display.getHeight());

        // When getView() returns null, nothing is shown and no navigation is scheduled.
        if (getView() != null) {
            popupWindow.showAtLocation(getView(), Gravity.CENTER, 100, 100);

            // The Handler binds to the creating thread's looper, so the delayed run happens on that
            // same thread. A pause cancels it and a resume while the popup shows posts it again.
            handler.removeCallbacks(dismissRunnable);
            // The runnable checks isShowing first. A popup already dismissed, or a second run
            // posted by onResume after dismissal, does nothing.
            dismissRunnable = new Runnable() {
                public void run() {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        // If the activity is not an EnquireActivity, the popup only closes.
                        // Otherwise backFlag wins over loveCarFlag. backFlag opens HomeActivity,
                        // loveCarFlag returns result code 200 and finishes, and neither flag
                        // pushes the accessories screen.
                        if (activity instanceof EnquireActivity) {
                            if (((EnquireActivity) activity).backFlag) {
                                Intent i = new Intent(activity, HomeActivity.class);
                                // The summary is the four texts joined by single spaces, for
                                // example "Brand Type 2015款 Engine".
                                i.putExtra("parameterId", brandName + " " + parameterName + " " + yearName + " " + engineName);
                                i.putExtra("autoStyleIdLiyangId", autoStyleId);
                                activity.startActivity(i);
                            } else if (((EnquireActivity) activity).loveCarFlag) {
                                Intent i = new Intent();
                                i.putExtra("parameterId", brandName + " " + parameterName + " " + yearName + " " + engineName);
                                i.putExtra("autoStyleIdLiyangId", autoStyleId);
                                activity.setResult(200, i);
                                activity.finish();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("aa", brandName + " " + parameterName + " " + yearName + " " + engineName);
                                bundle.putString("autoStyleIdLiyangId", autoStyleId);
                                bundle.putString("img", brandLogoUrl);
                                bundle.putString("brandName", brandName);
                                accessoriesFragment.setArguments(bundle);
                                // The accessories screen replaces the container and goes on the
                                // back stack, so going back returns to this picker.
                                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, accessoriesFragment, null).addToBackStack(null).commit();
                            }
                        }
                    }
                }
            };
            handler.postDelayed(dismissRunnable, 3000);
        }
    }

    /**
     * Each tab resets the steps after it and shows that step's list. third_ll keeps brand and
     * parameter and clears only the year. second_ll also clears the parameter header, and first_ll
     * clears the whole header. load_again replays a failed request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.third_ll: {
                title_car_year.setText("");
                first_step.setTextColor(getResources().getColor(R.color.blue_btn_normal));
                btn_brand.setTextColor(getResources().getColor(R.color.black));
                first_ll.setBackgroundResource(R.mipmap.blue_bg_new);

                second_step.setTextColor(getResources().getColor(R.color.blue_btn_normal));
                btn_motorcycle_type.setTextColor(getResources().getColor(R.color.black));
                second_ll.setBackgroundResource(R.mipmap.blue_bg_new);

                third_step.setTextColor(getResources().getColor(R.color.blue));
                btn_model_year.setTextColor(getResources().getColor(R.color.blue));
                third_ll.setBackgroundResource(R.mipmap.blue_stroke_bg);

                forth_step.setTextColor(getResources().getColor(R.color.blue_btn_normal));
                btn_gear_version.setTextColor(getResources().getColor(R.color.black));
                forth_ll.setBackgroundResource(R.mipmap.blue_stroke_bg_white);

                lv_model_year.setVisibility(View.VISIBLE);

                quick2SearchView.setVisibility(View.GONE);
                lv_brand.setVisibility(View.GONE);
                lv_motorcycle_type1.setVisibility(View.GONE);
                lv_motorcycle_type2.setVisibility(View.GONE);
                lv_gear_version.setVisibility(View.GONE);
                // The fourth tab stays disabled until engines load again.
                forth_ll.setEnabled(false);
                break;
            }
            case R.id.second_ll: {
                title_car_year.setText("");
                title_parameter.setText("");

                car_title_parameter_ll.setVisibility(View.GONE);
                first_step.setTextColor(getResources().getColor(R.color.blue_btn_normal));
                btn_brand.setTextColor(getResources().getColor(R.color.black));
                first_ll.setBackgroundResource(R.mipmap.blue_bg_new);

                second_step.setTextColor(getResources().getColor(R.color.blue));
                btn_motorcycle_type.setTextColor(getResources().getColor(R.color.blue));
                second_ll.setBackgroundResource(R.mipmap.blue_stroke_bg);

                third_step.setTextColor(getResources().getColor(R.color.blue_btn_normal));
                btn_model_year.setTextColor(getResources().getColor(R.color.black));
                third_ll.setBackgroundResource(R.mipmap.blue_stroke_bg_white);

                forth_step.setTextColor(getResources().getColor(R.color.blue_btn_normal));
                btn_gear_version.setTextColor(getResources().getColor(R.color.black));
                forth_ll.setBackgroundResource(R.mipmap.blue_stroke_bg_white);

                lv_motorcycle_type1.setVisibility(View.VISIBLE);
                quick2SearchView.setVisibility(View.GONE);
                lv_brand.setVisibility(View.GONE);
                lv_motorcycle_type2.setVisibility(View.GONE);
                lv_model_year.setVisibility(View.GONE);
                lv_gear_version.setVisibility(View.GONE);
                // Steps three and four are disabled until their levels are loaded again through
                // the lists.
                forth_ll.setEnabled(false);
                third_ll.setEnabled(false);
                break;
            }
            case R.id.first_ll: {
                title.setVisibility(View.GONE);
                title_car_year.setText("");
                title_parameter.setText("");
                title_name.setText("");
                // Restores the placeholder brand image, since the header no longer shows a chosen
                // brand.
                title_img.setImageResource(R.mipmap.show_brand);

                first_step.setTextColor(getResources().getColor(R.color.blue));
                btn_brand.setTextColor(getResources().getColor(R.color.blue));
                first_ll.setBackgroundResource(R.mipmap.blue_stroke_bg);

                second_step.setTextColor(getResources().getColor(R.color.blue_btn_normal));
                btn_motorcycle_type.setTextColor(getResources().getColor(R.color.black));
                second_ll.setBackgroundResource(R.mipmap.blue_stroke_bg_white);

                third_step.setTextColor(getResources().getColor(R.color.blue_btn_normal));
                btn_model_year.setTextColor(getResources().getColor(R.color.black));
                third_ll.setBackgroundResource(R.mipmap.blue_stroke_bg_white);

                forth_step.setTextColor(getResources().getColor(R.color.blue_btn_normal));
                btn_gear_version.setTextColor(getResources().getColor(R.color.black));
                forth_ll.setBackgroundResource(R.mipmap.blue_stroke_bg_white);

                quick2SearchView.setVisibility(View.VISIBLE);
                lv_brand.setVisibility(View.VISIBLE);
                lv_model_year.setVisibility(View.GONE);
                lv_gear_version.setVisibility(View.GONE);
                lv_motorcycle_type1.setVisibility(View.GONE);
                lv_motorcycle_type2.setVisibility(View.GONE);
                forth_ll.setEnabled(false);
                third_ll.setEnabled(false);
                second_ll.setEnabled(false);
                car_title_parameter_ll.setVisibility(View.GONE);
                break;
            }
            // The tags come from onLoadFailed. The numbers map to requests in order: 0 brands, 1
            // types, 2 parameters, 3 years, 4 engines, 5 final id. They must match what the
            // presenter passes to onLoadFailed. For example, a failed loadYears reported as 3 with
            // id X replays loadYears(X, view). Unknown numbers reload brands, and a missing tag
            // reloads nothing.
            case R.id.load_again: {
                Object requestTypeObj = v.getTag(R.id.tag_error);
                Object idObj = v.getTag(R.id.tag_id);
                Object viewObj = v.getTag(R.id.tag_view);

                if (requestTypeObj != null) {
                    int requestType = (Integer) requestTypeObj;
                    switch (requestType) {
                        case 0: {
                            presenter.loadBrands();
                            break;
                        }
                        case 1: {
                            presenter.loadAutoStyles((String) idObj, (View) viewObj);
                            break;
                        }
                        case 2: {
                            presenter.loadParameters((String) idObj, (View) viewObj);
                            break;
                        }
                        case 3: {
                            presenter.loadYears((String) idObj, (View) viewObj);
                            break;
                        }
                        case 4: {
                            presenter.loadEngines((String) idObj, (View) viewObj);
                            break;
                        }
                        case 5: {
                            presenter.loadLiyangId((String) idObj, (View) viewObj);
                            break;
                        }
                        default: {
                            presenter.loadBrands();
                            break;
                        }
                    }
                }
                // The retry view hides right away; a new failure shows it again.
                noNetView.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Reuses the inflated stub on later failures. The request details are stored as tags on the
     * retry button so the shared onClick can replay them. A new failure overwrites the tags, so
     * only the latest failed request can be retried.
     */
    @Override
    public void onLoadFailed(int requestType, String id, View view) {
        if (noNetView == null) {
            noNetView = no_net.inflate();
        }

        View loadAgain = noNetView.findViewById(R.id.load_again);
        noNetView.setVisibility(View.VISIBLE);
        loadAgain.setTag(R.id.tag_error, Integer.valueOf(requestType));
        loadAgain.setTag(R.id.tag_id, id);
        loadAgain.setTag(R.id.tag_view, view);
        loadAgain.setOnClickListener(this);
        UiUtils.showMessage(activity, "读取失败，再试一次吧", false);
    }

    @Override
    public void onBrandsLoaded(AllBrandsModule module) {
        // brandList and brandAdapter are replaced together, which keeps row positions and the
        // letter index in step.
        brandList = module.singleBrandBeans;
        brandAdapter = new SingleBrandAdapter(activity, brandList);
        lv_brand.setAdapter(brandAdapter);
    }

    @Override
    public void onAutoStyleLoaded(AutoStyleModule module) {
        title.setVisibility(View.VISIBLE);

        motorcycleList = module.listData;
        motorcycleAdapter.setMotorcycles(motorcycleList);
        lv_motorcycle_type1.setVisibility(View.VISIBLE);

        quick2SearchView.setVisibility(View.GONE);
        lv_brand.setVisibility(View.GONE);

        second_step.setTextColor(activity.getResources().getColor(R.color.blue));
        btn_motorcycle_type.setTextColor(activity.getResources().getColor(R.color.blue));
        first_ll.setEnabled(true);
        first_ll.setBackgroundResource(R.mipmap.blue_bg_new);

        first_step.setTextColor(getResources().getColor(R.color.blue_btn_normal));
        btn_brand.setTextColor(getResources().getColor(R.color.black));
        second_ll.setBackgroundResource(R.mipmap.blue_stroke_bg);
    }

    @Override
    public void onEngineLoaded(EnigineModule module) {
        engineList = module.list;
        gearAdapter.setEngines(engineList);
        lv_gear_version.setVisibility(View.VISIBLE);

        lv_model_year.setVisibility(View.GONE);
        btn_gear_version.setTextColor(activity.getResources().getColor(R.color.blue));
        forth_step.setTextColor(activity.getResources().getColor(R.color.blue));
        forth_ll.setBackgroundResource(R.mipmap.blue_stroke_bg);

        btn_model_year.setTextColor(activity.getResources().getColor(R.color.black));
        third_step.setTextColor(activity.getResources().getColor(R.color.blue_btn_normal));
        third_ll.setBackgroundResource(R.mipmap.blue_bg_new);
        third_ll.setEnabled(true);
    }

    @Override
    public void onLiyangIdLoaded(LiYangIDmodule module) {
        // Nothing happens unless the bean is present and the activity is an EnquireActivity. In
        // that case the id is written into the enquiry bean before the popup shows.
        LiYangBean bean = module.bean;
        if (bean != null) {
            if (activity instanceof EnquireActivity) {
                ((EnquireActivity) activity).getEnquireBean().autoTypeID = bean.auto_style_id_LiYang_ID;
                showSelectionPopup(bean.auto_style_id_LiYang_ID);
            }
        }
    }

    @Override
    public void onParametersLoaded(ParametersModule module, View view) {
        parameterList = module.paramList;
        parametersAdapter.setParameters(parameterList);

        if (parameterList.size() == 1) {
            parameterName = parameterList.get(0).auto_style_type;
            car_title_parameter_ll.setVisibility(View.VISIBLE);
            title_parameter.setText(parameterName);

            lv_motorcycle_type1.setVisibility(View.GONE);
            presenter.loadYears(parameterList.get(0).autoTypeID, view);
        } else {
            lv_motorcycle_type1.setVisibility(View.GONE);
            lv_motorcycle_type2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onYearsLoaded(YearBrandModule module, View view) {
        yearBrandList = module.list;
        yearAdapter.setYearBrands(yearBrandList);
        view.setEnabled(true);

        lv_motorcycle_type2.setVisibility(View.GONE);
        lv_model_year.setVisibility(View.VISIBLE);
        btn_model_year.setTextColor(activity.getResources().getColor(R.color.blue));
        third_step.setTextColor(activity.getResources().getColor(R.color.blue));
        third_ll.setBackgroundResource(R.mipmap.blue_stroke_bg);

        btn_motorcycle_type.setTextColor(activity.getResources().getColor(R.color.black));
        second_step.setTextColor(activity.getResources().getColor(R.color.blue_btn_normal));
        second_ll.setBackgroundResource(R.mipmap.blue_bg_new);
        second_ll.setEnabled(true);
    }

    /**
     * A car popup still showing gets its 3000 ms step again. If the accessories screen was left
     * cancelled, its qualities are cleared when this runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dismissRunnable != null && popupWindow != null && popupWindow.isShowing()) {
            handler.postDelayed(dismissRunnable, 3000);
        }
        if (accessoriesFragment != null && accessoriesFragment.cancelled) {
            accessoriesFragment.clearQualities();
        }
    }

    /**
     * Removing the pending step keeps navigation and fragment transactions from starting while the
     * fragment is paused; onResume posts it again if the popup still shows.
     */
    @Override
    public void onPause() {
        handler.removeCallbacks(dismissRunnable);
        super.onPause();
    }

}

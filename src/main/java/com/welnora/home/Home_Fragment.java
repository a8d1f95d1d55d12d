/*
 * Home screen fragment: it inflates the layout, binds views, and asks a HomePresenter to load home
 * content, keeping the data panel hidden until showData fills the banner pager and the hot and
 * maintain grids. Clicks on tiles, banners, the retry button and the call-popup buttons come to
 * onClick, grid items to onItemClick, and both open other screens by intent. Screens that need a
 * user send the visitor to login with a request code, and onActivityResult resumes the matching
 * screen once a user exists. The car set by setLoveCar and tags set in showData travel as extras
 * on later list intents.
 */
package com.welnora.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.adapter.HomeAdapter;
import com.welnora.activity.CommodityDetailActivity;
import com.welnora.activity.EnquiryListActivity;
import com.welnora.activity.LoginActivity;
import com.welnora.activity.MyCollectionActivity;
import com.welnora.activity.MyOrderActivity;
import com.welnora.activity.ShoppingListActivity;
import com.welnora.base.BasePagerAdapter;
import com.welnora.base.BasedFragment;
import com.welnora.base.PageItem;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.module.entity.HomeBean;
import com.welnora.module.entity.HomeEntity;
import com.welnora.view.AutoScrollViewPager;
import com.welnora.view.MyGridView;
import com.welnora.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Home_Fragment extends BasedFragment implements View.OnClickListener, AdapterView.OnItemClickListener, HomeView {
    @Bind(R.id.home_apvp)
    AutoScrollViewPager autoScrollViewPager;
    @Bind(R.id.home_cpi)
    CirclePageIndicator circlePageIndicator;
    @Bind(R.id.logic_view)
    View dataView;
    @Bind(R.id.no_net)
    ViewStub no_net;
    @Bind(R.id.rl)
    View scrollviewParent;
    @Bind(R.id.iv_search)
    ImageView keywordTv;
    @Bind(R.id.home_et_search)
    EditText searchEt;
    @Bind(R.id.home_inquiry)
    RelativeLayout inquiryRl;
    @Bind(R.id.home_enquiry_list)
    RelativeLayout enquiryRl;
    @Bind(R.id.home_order)
    RelativeLayout orderRl;
    @Bind(R.id.home_call)
    RelativeLayout collectionRl;
    @Bind(R.id.home_car)
    RelativeLayout carRl;
    @Bind(R.id.home_car_tv)
    TextView carTv;
    @Bind(R.id.home_maintain_more)
    TextView maintainmoreTv;
    @Bind(R.id.home_hot_more)
    TextView hotmoreTv;
    @Bind(R.id.home_hot)
    MyGridView hotGv;
    @Bind(R.id.home_maintain)
    MyGridView maintainGv;
    @Bind(R.id.home_hot_rl)
    View hotRl;
    @Bind(R.id.home_maintain_rl)
    View maintainRl;
    private HomeAdapter hotAdapter;
    /**
     * A ViewStub can be inflated only once, so showError keeps the inflated error view here and
     * reuses it.
     */
    View noNetView;
    /**
     * Set by setLoveCar; until then it is null and the intents carry a null extra.
     */
    private String loveCar;
    private String autoStyleId;
    private HomePresenter presenter;
    /**
     * Backing lists for hotAdapter and maintainAdapter; showData appends to them and onItemClick
     * indexes them by grid position, so each list must stay in the order its grid shows.
     */
    private List<HomeBean> hotItems;
    private List<HomeBean> maintainItems;
    private HomeAdapter maintainAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before initData, which reads the bound grids, dataView and tiles.
        ButterKnife.bind(this, fragmentView);
        initData();
        return fragmentView;
    }

    private void initData() {
        // The lists are created first and handed to the adapters; showData adds to these same
        // lists and then calls notifyDataSetChanged.
        hotItems = new ArrayList<>();
        maintainItems = new ArrayList<>();
        hotAdapter = new HomeAdapter(activity, hotItems);
        maintainAdapter = new HomeAdapter(activity, maintainItems);
        hotGv.setAdapter(hotAdapter);
        maintainGv.setAdapter(maintainAdapter);
        // Content stays hidden until showData makes it visible; a failed load leaves it gone.
        dataView.setVisibility(View.GONE);
        presenter = new HomePresenter(this, activity);
        presenter.loadHome();
        initListeners();
    }

    private void initListeners() {
        inquiryRl.setOnClickListener(this);
        enquiryRl.setOnClickListener(this);
        orderRl.setOnClickListener(this);
        collectionRl.setOnClickListener(this);
        hotGv.setOnItemClickListener(this);
        maintainGv.setOnItemClickListener(this);
        carRl.setOnClickListener(this);
        keywordTv.setOnClickListener(this);
        hotRl.setOnClickListener(this);
        maintainRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the tiles, the banner images, the retry button of the error view and
        // both popup buttons, each wired with setOnClickListener(this) elsewhere in this class.
        switch (v.getId()) {
            case R.id.iv_search://点击搜索
                Intent intent = new Intent(activity, ShoppingListActivity.class);
                // Only a non-empty keyword opens the list screen, sending the chosen car and style
                // id with it; an empty field shows a prompt instead.
                String keyword = searchEt.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    intent.putExtra("list", keyword);
                    intent.putExtra("loveCar", loveCar);
                    intent.putExtra("autoStyleIdLiyangId", autoStyleId);
                    activity.startActivity(intent);
                } else
                    UiUtils.showMessage(activity, getString(R.string.please_input_keyword), false);
                break;
            case R.id.home_enquiry_list://询比价单
                // Without a user, request code 102 sends the visitor to login and onActivityResult
                // then opens the inquiry list; the order tile below does the same with 105.
                if (UserManager.getInstance().getUserInfo() != null)
                    startActivity(new Intent(activity, EnquiryListActivity.class));//转到询比价单列表
                else {//还没登陆,点击先登录
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    loginIntent.putExtra("key", true);
                    startActivityForResult(loginIntent, 102);
                }
                break;
            // Request code 100 marks this tile. After login, the result handler goes on to the
            // inquiry screen.
            case R.id.home_inquiry://询价
                // With a user, the inquiry opens at once with that user's offerSchemeId as
                // priceId.
                UserInfo info = UserManager.getInstance().getUserInfo();
                if (info != null) {
                    startEnquire(info.offerSchemeId);
                } else {
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    loginIntent.putExtra("key", true);
                    startActivityForResult(loginIntent, 100);
                }
                break;
            case R.id.home_order:
                // The state and isWebView extras match those in the 105 case of onActivityResult,
                // so both paths open the same order view.
                if (UserManager.getInstance().getUserInfo() != null) {
                    Intent orderIntent = new Intent(activity, MyOrderActivity.class);
                    orderIntent.putExtra("state", 1);
                    orderIntent.putExtra("isWebView", true);
                    startActivity(orderIntent);
                } else {
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    loginIntent.putExtra("key", true);
                    startActivityForResult(loginIntent, 105);
                }
                break;
            case R.id.home_call:
                showCallPopup();
                break;
            case R.id.home_maintain_rl:
            case R.id.home_hot_rl:
                // The tag is the shopId that showData set on hotRl or maintainRl, sent here as
                // catId; before data arrives, or when the tag is not a String, the click does
                // nothing.
                Object catId = v.getTag();
                if (catId != null && catId instanceof String) {
                    Intent intent1 = new Intent(activity, ShoppingListActivity.class);
                    intent1.putExtra("loveCar", loveCar);
                    intent1.putExtra("catId", (String) catId);
                    startActivity(intent1);
                }
                break;
            case R.id.home_car:
                // Opens EnquireActivity with the back flag set; unlike the inquiry tile it needs
                // no login and passes no priceId.
                Intent loveCarIntent = new Intent(activity, EnquireActivity.class);
                loveCarIntent.putExtra("back", true);
                activity.startActivity(loveCarIntent);
                break;
            case R.id.banner_imageview:
                // The shop id comes from the R.id.adapter tag that bindBannerItem set on the
                // image.
                Object shopId = v.getTag(R.id.adapter);
                if (shopId != null && shopId instanceof String) {
                    Intent bannerIntent = new Intent(activity, CommodityDetailActivity.class);
                    bannerIntent.putExtra("shopId", (String) shopId);
                    startActivity(bannerIntent);
                }
                break;
            case R.id.retry_bt:
                // Retry reruns the whole load, including a new loading dialog.
                presenter.loadHome();
                break;
            case R.id.tv_cancle:
                // popupWindow is the instance made by the latest showCallPopup; these two ids are
                // wired to listeners only inside that popup.
                popupWindow.dismiss();
                break;
            case R.id.tv_sent:
                popupWindow.dismiss();
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:010-55550100");
                dialIntent.setData(data);
                startActivity(dialIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when a user is logged in on return, so a cancelled login opens nothing;
        // resultCode is not checked. Each case repeats the navigation of the tile that sent that
        // request code.
        if (UserManager.getInstance().getUserInfo() != null)//仅在已登录时跳转
            switch (requestCode) {
                case 100:
                    startEnquire(UserManager.getInstance().getUserInfo().offerSchemeId);
                    break;
                case 102://返回到询比价单列表
                    startActivity(new Intent(activity, EnquiryListActivity.class));
                    break;
                case 105://返回到订单列表
                    Intent orderIntent = new Intent(activity, MyOrderActivity.class);
                    orderIntent.putExtra("state", 1);
                    orderIntent.putExtra("isWebView", true);
                    startActivity(orderIntent);
                    break;
                case 108:
                    startActivity(new Intent(activity, MyCollectionActivity.class));
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    PopupWindow popupWindow;

    private void showCallPopup() {
        // Inflated without a parent, so the popup body gets no layout params from a container.
        View popBody = LayoutInflater.from(activity).inflate(R.layout.item_packing_popup, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        TextView callButton = (TextView) popBody.findViewById(R.id.tv_sent);
        TextView cancelButton = (TextView) popBody.findViewById(R.id.tv_cancle);
        TextView numberText = (TextView) popBody.findViewById(R.id.tv_number);
        numberText.setText("010-55550100");
        // The popup covers the whole display, so a touch anywhere on its body reaches the touch
        // listener below.
        popupWindow = new PopupWindow(popBody, display.getWidth(), display.getHeight());
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 100, 100);
        popupWindow.setOutsideTouchable(true);
        // Any touch on the body dismisses the popup; returning false leaves the event unconsumed.
        popBody.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        // Both buttons go through this fragment's onClick, which reads popupWindow to dismiss it;
        // that is why the window is a field rather than a local.
        callButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void bindBannerItem(View view, String imgUrl, String shopId) {
        // A null view or image URL leaves that banner page blank and not clickable.
        if (view != null && imgUrl != null) {
            ImageView bannerImage = (ImageView) view.findViewById(R.id.banner_imageview);
            // Two tags: the image URL under imageloader_uri, and the shop id under adapter, which
            // onClick reads when the banner is tapped.
            bannerImage.setTag(R.id.imageloader_uri, imgUrl);
            bannerImage.setTag(R.id.adapter, shopId);
            ImageLoader.getInstance().displayImage(imgUrl, bannerImage);
            bannerImage.setOnClickListener(this);
        }
    }

    private void setupBanner(List<HomeBean> bannerItems) {
        if (bannerItems != null && bannerItems.size() >= 0) {
            //根据图片大小设置轮播的高度
            android.view.ViewGroup.LayoutParams lp = scrollviewParent.getLayoutParams();
            // Measured width is 0 before the first layout pass; the screen width, the first
            // element of getScreenSize, is used then.
            double pagerWidth = scrollviewParent.getMeasuredWidth();
            if (pagerWidth == 0)
                pagerWidth = UiUtils.getScreenSize(activity)[0];
            Logger.logWarning("pagerWidth===" + pagerWidth);
            // Height keeps a 720:460 ratio to the width; for example, a width of 1080 gives 1080 /
            // 720 * 460 = 690 pixels. The double division keeps the fraction until the final cast.
            lp.height = (int) (pagerWidth / 720 * 460);//按720x460的图片比例
            Logger.logWarning(lp.height + "");
            scrollviewParent.setLayoutParams(lp);
            List<PageItem> items = new LinkedList<>();
            // One page per banner entry, each inflated against the pager without being attached,
            // then wrapped in a PageItem for BasePagerAdapter.
            for (int i = 0; i < bannerItems.size(); i++) {
                String bannerImg = bannerItems.get(i).imageUrl;
                View itemView = LayoutInflater.from(activity).inflate(R.layout.banner_itemview, autoScrollViewPager, false);
                bindBannerItem(itemView, bannerImg, bannerItems.get(i).shopId);
                PageItem item = new PageItem();
                item.view = itemView;
                items.add(item);
            }
            BasePagerAdapter pagerAdapter = new BasePagerAdapter(items);
            autoScrollViewPager.setAdapter(pagerAdapter);
            // The adapter is set before the indicator is attached to the pager, then scrolling
            // restarts from the first page.
            circlePageIndicator.setViewPager(autoScrollViewPager);
            autoScrollViewPager.setCurrentItem(0);
            autoScrollViewPager.startAutoScroll();
        }
    }

    private void startEnquire(String offerSchemeId) {
        Intent enquireIntent = new Intent(activity, EnquireActivity.class);
        enquireIntent.putExtra("priceId", offerSchemeId);
        startActivity(enquireIntent);
    }

    @Override
    public void showError() {
        // Inflating the stub replaces it in the layout, so it is done only on the first failure
        // and the result reused after that.
        if (noNetView == null) {
            noNetView = no_net.inflate();
        }
        // The retry button routes back to onClick, which calls loadHome again.
        View retryButton = noNetView.findViewById(R.id.retry_bt);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void showData(HomeEntity.SetData setData) {
        // A successful load shows the content area and hides any error view left from an earlier
        // failure.
        dataView.setVisibility(View.VISIBLE);
        if (noNetView != null) {
            noNetView.setVisibility(View.GONE);
        }
        // Each section is filled only when its part of SetData is non-null, so a partial response
        // leaves the other sections unchanged.
        if (setData.indexCFbean != null) {//设置广告栏
            setupBanner(setData.indexCFbean);
        }
        if (setData.gGMapbean != null) {//热销单品列表
            // Items are appended to the list the adapter shows, then notifyDataSetChanged redraws
            // the grid.
            hotItems.addAll(setData.gGMapbean);
            hotAdapter.notifyDataSetChanged();
        }
        if (setData.cGMapbean != null) {//维修保养列表
            maintainItems.addAll(setData.cGMapbean);
            maintainAdapter.notifyDataSetChanged();
        }
        if (setData.cRXGoodsbean != null) {//热销栏更多titletv
            hotmoreTv.setText(setData.cRXGoodsbean.name);
            // The tag stored here is what onClick later sends as catId when this header row is
            // tapped.
            hotRl.setTag(setData.cRXGoodsbean.shopId);
        }
        if (setData.cBYGoodsbean != null) {//维修保养titletv
            maintainmoreTv.setText(setData.cBYGoodsbean.name);
            maintainRl.setTag(setData.cBYGoodsbean.shopId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeBean homeBean;
        // parent's id tells the two grids apart; position indexes the list that backs that grid's
        // adapter, and the item's shopId is sent as catId with the chosen car.
        switch (parent.getId()) {
            case R.id.home_hot:
                if (hotItems != null && hotItems.size() > 0) {
                    homeBean = hotItems.get(position);
                    if (homeBean != null) {
                        String shopId = homeBean.shopId;
                        Intent intent = new Intent(activity, ShoppingListActivity.class);
                        intent.putExtra("loveCar", loveCar);
                        intent.putExtra("catId", shopId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.home_maintain:
                if (maintainItems != null && maintainItems.size() > 0) {
                    homeBean = maintainItems.get(position);
                    if (homeBean != null) {
                        String shopId = homeBean.shopId;
                        Intent intent = new Intent(activity, ShoppingListActivity.class);
                        intent.putExtra("catId", shopId);
                        intent.putExtra("loveCar", loveCar);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * loveCar is shown; it and the car's style id are sent with later search and category intents.
     */
    public void setLoveCar(String loveCar, String catId) {
        // carTv is bound in onCreateView, so this must be called after the fragment's view exists.
        carTv.setText(loveCar);
        this.loveCar = loveCar;
        // autoStyleId is sent only on the search intent, as the autoStyleIdLiyangId extra; grid
        // and header clicks send loveCar alone.
        this.autoStyleId = catId;
    }
}

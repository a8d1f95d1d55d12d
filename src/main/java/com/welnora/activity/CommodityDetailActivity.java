/*
 * Shows one product's detail screen. It reads the product ids from the launching Intent and sends
 * several independent Retrofit requests. As each reply arrives it fills its own area: banner,
 * title and price, description images, spec parameters, category drawer, comments, rating
 * percentage, favorite state and cart badge. The replies can arrive in any order, and all of them
 * share one loading dialog. Adding to the cart goes to the server for a logged-in user; for a
 * guest it is kept in a Preferences string together with cart tokens the server returns. The
 * activity subscribes to UserManager in onCreate and reloads all remote data on each notification,
 * and it reloads or refreshes the badge when the login screen (request 100) or the cart screen
 * (request 200) returns.
 */
package com.welnora.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.adapter.CommParamAdapter;
import com.welnora.adapter.CommentAdapter;
import com.welnora.adapter.DetailExpandableAdapter;
import com.welnora.adapter.ImageUrlAdapter;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.base.BasePagerAdapter;
import com.welnora.base.PageItem;
import com.welnora.bean.CommParamBean;
import com.welnora.bean.CommentBean;
import com.welnora.bean.CommodityBean;
import com.welnora.bean.CommodityDescBean;
import com.welnora.bean.SecondDetailBean;
import com.welnora.module.CommCarModule;
import com.welnora.module.CommModule;
import com.welnora.module.CommParamModule;
import com.welnora.module.CommodityDescModule;
import com.welnora.module.CommodityModule;
import com.welnora.module.CuxiaoModule;
import com.welnora.module.api.ApiManager;
import com.welnora.util.Logger;
import com.welnora.util.Preferences;
import com.welnora.util.UiUtils;
import com.welnora.view.AutoScrollViewPager;
import com.welnora.view.FlowLayout;
import com.welnora.view.LoadingDialog;
import com.welnora.view.MyListView;
import com.welnora.view.viewpagerindicator.CirclePageIndicator;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click, compound-button, radio-group and text listener interfaces so the activity
 * handles these events itself, and Observer so UserManager can notify it when the user changes.
 */
public class CommodityDetailActivity extends BaseFragmentActivity implements TextWatcher, View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, Observer {

	/**
	 * 商品id
	 */
	private String goodsId;
	/**
	 * 店铺id
	 */
	String shopId;
	/**
	 * 商品id
	 */
	private String productId;
	/**
	 * 品牌id
	 */
	private String brandId;
	/**
	 * 分类id
	 */
	private String catId;

	private View bannerContainer;    //广告条容器
	private AutoScrollViewPager bannerPager;    //广告条
	private CirclePageIndicator bannerIndicator;    //广告条指示器
	private TextView titleView; //标题
	private TextView subtitleView;  //副标题
	TextView priceView; //商品价格
	private List<String> descImages;    //产品描述图
	private ImageUrlAdapter descImageAdapter;   //产品描述图适配器
	private MyListView descListView;    //产品描述列表
	private MyListView paramListView;   //参数列表
	TextView emptyParamView;  //空数据视图
	List<CommParamBean> paramList;  //规格参数
	CommParamAdapter paramAdapter;  //规格参数适配器
	private DrawerLayout drawerLayout;  //滑动菜单
	ExpandableListView expandableList;  //类目列表
	DetailExpandableAdapter secondDetailAdapter;    //类目列表适配器
	List<SecondDetailBean> secondDetailList;    //类目列表数据
	List<CommentBean> commentList;  //评论列表
	CommentAdapter commentAdapter;  //评论适配器
	TextView collectButton;  //收藏按钮
	private View addToCartButton;   //添加到购物车
	EditText quantityEdit;   //商品数量
	/**
	 * Maps each attribute name to the value picked in its FlowLayout; put replaces an earlier
	 * pick, so there is at most one value per name.
	 */
	private Map<String, String> selectedOptions;    //已选属性
	/**
	 * Created in loadRemoteData; every callback null-checks it before dismissing, and whichever
	 * reply handles it first hides it for all.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Set only after a detail reply carries a bean; the guest add-to-cart path does nothing while
	 * it is still null.
	 */
	CommodityBean commodity;
	TextView promoTagView;  //促销标签
	RelativeLayout cartLayout; //购物车父容器
	TextView cartIcon;    //购物车图标
	TextView cartCountView; //购物车商品数量
	/**
	 * Output buffer for PathMeasure.getPosTan, reused on every animation frame: x at index 0, y at
	 * index 1.
	 */
	float[] pathPos = new float[2];
	/**
	 * Built fresh in each playAddToCartAnimation call; the update listener reads it to turn the
	 * animated distance along the curve into a point.
	 */
	PathMeasure pathMeasure;
	private TextView emptyDescView; //空数据提示
	/**
	 * These three views switch to the empty state when the detail reply parses but holds no bean.
	 */
	ScrollView contentScroll; //内容容器
	View noDataView;    //空数据视图
	View contentView;


	/*
	添加到收藏
	 */
	private void addToFavorite(final View button) {
		// Only a logged-in user can toggle; otherwise the button is re-enabled and LoginActivity
		// starts with request 100, whose result reruns initData.
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			// The reply decides the shown state: result 1 paints the pressed style with the saved
			// message, and any other value paints the normal style with the cancelled message.
			ApiManager.service2.getSHOUCANG(userInfo.customerId, productId)
					.enqueue(new Callback<String>() {

						@Override
						public void onFailure(Call<String> call, Throwable t) {
							if (loadingDialog != null) {
								UiUtils.dismissDialog(loadingDialog);
							}
							UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
							// onClick disabled the button before calling here, so every path
							// re-enables it; this prevents a second request while one is pending.
							button.setEnabled(true);
						}

						@Override
						public void onResponse(Call<String> call,
											   Response<String> response) {
							button.setEnabled(true);
							if (!response.raw().isSuccessful()) {
								UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
								if (loadingDialog != null) {
									UiUtils.dismissDialog(loadingDialog);
								}
							} else {
								try {
									if (loadingDialog != null) {
										UiUtils.dismissDialog(loadingDialog);
									}
									JSONObject jsonObject = new JSONObject(response.body());
									if (jsonObject.optInt("result") == 1) {
										// The JSON is parsed only after the dialog is dismissed,
										// so a parse failure is just logged and the button keeps
										// its old style.
										collectButton.setTextColor(getResources().getColor(R.color.delete_pressed));
										collectButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.delete_press));
										UiUtils.showMessage(CommodityDetailActivity.this, "已收藏", true);
									} else {
										collectButton.setTextColor(getResources().getColor(R.color.color_333));
										collectButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.delete_normal));
										UiUtils.showMessage(CommodityDetailActivity.this, "已取消", false);
									}
								} catch (JSONException e) {
									Logger.logException(e);
								}
							}
						}
					});
		} else {
			button.setEnabled(true);
			UiUtils.showMessage(CommodityDetailActivity.this, "请先登录", false);
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("key", true);
			startActivityForResult(intent, 100);
		}
	}

	private void loadImage(View container, String imageUrl) {
		// A null container or URL leaves that banner page without an image.
		if (container == null || imageUrl == null) {
			return;
		}
		// The URL is stored as the ImageView's tag before ImageLoader fills it asynchronously.
		ImageView imageView = (ImageView) container.findViewById(R.id.imgBig);
		imageView.setTag(imageUrl);

		ImageLoader.getInstance().displayImage(imageUrl,imageView);

	}

	private void showCommodity(CommodityBean bean) {
		// Everything below, including title, price and the promotion request, runs only when the
		// image list is non-empty.
		List<String> imageUrls = bean.images;
		if (imageUrls != null && imageUrls.size() > 0) {
			ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
			// Before the first layout pass the measured width is 0, so the screen width is used.
			// Setting the height equal to the width makes the banner square: 1080 px wide gives
			// 1080 px high.
			int width = bannerContainer.getMeasuredWidth();
			if (width == 0) {
				width = UiUtils.getScreenSize(this)[0];
				Logger.logWarning("Screen Width = " + width);
			}
			params.height = width;
			bannerContainer.setLayoutParams(params);
			List<PageItem> items = new LinkedList<PageItem>();
			int count = imageUrls.size();
			// Inflates one page per image URL; BasePagerAdapter then shows them in order, starting
			// at page 0 with auto scroll.
			for (int i = 0; i < count; i++) {
				String url = imageUrls.get(i);
				View view = LayoutInflater.from(this).inflate(
						R.layout.item_shop_detail_imgs, null, false);
				loadImage(view, url);
				PageItem item = new PageItem();
				item.view = view;
				items.add(item);
			}
			BasePagerAdapter adapter = new BasePagerAdapter(items);
			bannerPager.setAdapter(adapter);
			bannerIndicator.setViewPager(bannerPager);
			bannerPager.setCurrentItem(0);
			bannerPager.startAutoScroll();
			titleView.setText(bean.subtitle);
			subtitleView.setText(bean.goodsSubtitle);
			UserInfo userInfo = UserManager.getInstance().getUserInfo();
			// Enterprise users see the VIP price with the member tag, and everyone else sees the
			// regular price with the tag left unchanged.
			if (userInfo != null && userInfo.enterprise) {
				priceView.setText("¥" + bean.goodsVipPrice);
				promoTagView.setText("会员价");
				promoTagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_vip_bg));
			} else {
				priceView.setText("¥" + bean.goodsPrice);
			}
			if (loadingDialog != null) {
				UiUtils.dismissDialog(loadingDialog);
			}
			// Chained after the base price is shown, because a promotion reply with markets
			// overwrites the price and the tag.
			loadPromotion();
		}
	}

	/*
		显示商品描述
	 */
	private void showDescription(CommodityDescBean bean) {
		List<String> desc = new ArrayList<>();
		// A null bean leaves the list and the placeholder as they were.
		if (bean != null) {
			String strs[] = bean.goodsDetailDesc.split("http");
			if (strs.length > 1) {
				for (int i = 1; i < strs.length; i++) {
					// The length check skips a piece made only of quote characters, because
					// String.split then returns an empty array.
					if (strs[i].split("\"").length > 0) {
						String url = "http" + strs[i].split("\"")[0];
						desc.add(url);
					}

				}
			}
			if (descImages == null) {
				descImages = new ArrayList<String>();
			}
			// Replaces, so a second load (after a login or logout) does not add the same images again.
			descImages.clear();
			descImages.addAll(desc);
			descImageAdapter.notifyDataSetChanged();
			// With no images the description list is hidden and its empty text is shown instead.
			if (descImages.size() > 0) {
				descListView.setVisibility(View.VISIBLE);
				emptyDescView.setVisibility(View.GONE);
			} else {
				descListView.setVisibility(View.GONE);
				emptyDescView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initData() {
		// initViews runs first because it reads the Intent ids and creates the lists and adapters
		// that every callback below writes into.
		initViews();

		loadRemoteData();

	}

	private void loadRemoteData() {
		// A new dialog is shown on each reload, and the callbacks that own this view's parts
		// dismiss it.
		loadingDialog = UiUtils.showLoadingDialog(this);
		/*
		加载商品详情
		 */
		ApiManager.service2.getSHOPPINGDETAIL(shopId).enqueue(new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {


				if (loadingDialog != null) {
					UiUtils.dismissDialog(loadingDialog);
				}
				UiUtils.showMessage(CommodityDetailActivity.this, R.string.load_failure, false);
			}

			@Override
			public void onResponse(Call<String> call,
								   Response<String> response) {
				// A non-2xx reply only shows the load-failure message; the content stays as it
				// was.
				if (!response.raw().isSuccessful()) {
					UiUtils.showMessage(CommodityDetailActivity.this, R.string.load_failure, false);
					if (loadingDialog != null) {
						UiUtils.dismissDialog(loadingDialog);
					}
				} else {
					try {
						if (loadingDialog != null) {
							UiUtils.dismissDialog(loadingDialog);
						}
						CommodityModule module = new CommodityModule(new JSONObject(response.body()));
						// Without a bean the screen switches to the no-data view. Otherwise
						// showCommodity runs before commodity is stored, so the guest cart path
						// sees the product only after its views are filled.
						if (module.bean != null) {
							showCommodity(module.bean);
							commodity = module.bean;
						} else {
							if (loadingDialog != null) {
								UiUtils.dismissDialog(loadingDialog);
							}
							noDataView.setVisibility(View.VISIBLE);
							contentScroll.setVisibility(View.GONE);
							contentView.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						Logger.logException(e);
					}
				}
			}
		});
		/*
			商品描述
		 */
		ApiManager.service2.getShoppingdesc(shopId).enqueue(new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				UiUtils.showMessage(CommodityDetailActivity.this, R.string.load_failure, false);
				if (loadingDialog != null) {
					UiUtils.dismissDialog(loadingDialog);
				}
			}

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (!response.raw().isSuccessful()) {
					UiUtils.showMessage(CommodityDetailActivity.this, R.string.load_failure, false);
					if (loadingDialog != null) {
						UiUtils.dismissDialog(loadingDialog);
					}
				} else {
					try {
						if (loadingDialog != null) {
							UiUtils.dismissDialog(loadingDialog);
						}
						CommodityDescModule module = new CommodityDescModule(new JSONObject(response.body()));
						showDescription(module.bean);
					} catch (JSONException e) {
						Logger.logException(e);
					}
				}
			}
		});

		// The parameter request is keyed by goodsId, while the other product requests use shopId.
		ApiManager.service2.getProductParam(goodsId)
				.enqueue(new Callback<String>() {
					@Override
					public void onFailure(Call<String> call, Throwable t) {
						if (loadingDialog != null) {
							UiUtils.dismissDialog(loadingDialog);
						}
						UiUtils.showMessage(CommodityDetailActivity.this, R.string.load_failure, false);
					}

					@Override
					public void onResponse(Call<String> call,
										   Response<String> response) {
						if (loadingDialog != null) {
							UiUtils.dismissDialog(loadingDialog);
						}
						if (!response.raw().isSuccessful()) {
							UiUtils.showMessage(CommodityDetailActivity.this, R.string.load_failure, false);
						} else {
							try {
								CommParamModule module = new CommParamModule(new JSONObject(response.body()));
								// Clear followed by addAll replaces the list contents, so a reload
								// does not stack duplicates. An empty reply leaves the placeholder
								// as it was.
								paramList.clear();
								paramList.addAll(module.list);
								paramAdapter.notifyDataSetChanged();
								if (module.list != null && module.list.size() > 0) {
									emptyParamView.setVisibility(View.GONE);
								}
							} catch (JSONException e) {
								Logger.logException(e);
							}

						}
					}
				});

		/*
		侧滑菜单类目
		 */
		ApiManager.service2.getCARTTYPE(shopId).enqueue(new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Logger.logWarning(t.getMessage());
			}

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (response.raw().isSuccessful()) {
					try {
						CommCarModule module = new CommCarModule(new JSONObject(response.body()));
						secondDetailList.clear();
						secondDetailList.addAll(module.list);
						// A new adapter is built and set on every reply instead of notifying the
						// old one.
						secondDetailAdapter = new DetailExpandableAdapter(CommodityDetailActivity.this, secondDetailList);
						expandableList.setAdapter(secondDetailAdapter);
					} catch (JSONException e) {
						Logger.logException(e);
					}
				}
			}
		});

		ApiManager.service2.getCOMMENTDETAIL(shopId, 3, 2, 1).enqueue(new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {

			}

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (response.raw().isSuccessful()) {
					try {
						CommModule module = new CommModule(new JSONObject(response.body()));
						// The reply replaces the comments in place, and the existing adapter is
						// notified.
						commentList.clear();
						commentList.addAll(module.list);
						commentAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						Logger.logException(e);
					}
				}
			}
		});


		ApiManager.service2.getCOMMENTNUM(shopId).enqueue(new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				UiUtils.showMessage(CommodityDetailActivity.this, R.string.load_failure, false);
			}

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (response.raw().isSuccessful()) {
					try {
						JSONObject obj = new JSONObject(response.body());
						JSONObject result = obj.optJSONObject("result");
						if (result != null) {
							// The positive-review share is haoCount divided by allCount, formatted
							// as a percentage with at least two decimals. For example, 38 of 40
							// gives 0.95, shown as 95.00% in the default locale. A zero total
							// shows 0% instead of dividing.
							double allCount = result.optDouble("allCount");
							double haoCount = result.optDouble("haoCount");
							if (allCount != 0) {
								TextView tv = (TextView) findViewById(R.id.jishu);
								NumberFormat nt = NumberFormat.getPercentInstance();
								nt.setMinimumFractionDigits(2);
								tv.setText(nt.format(haoCount / allCount));
							}else {
								TextView tv = (TextView) findViewById(R.id.jishu);
								tv.setText(" 0%");
							}

						}

					} catch (JSONException e) {
						Logger.logException(e);
					}
				}
			}
		});


		/*
		判断该商品是否被用户收藏
		 */
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			// Fetches the user's favorite id list and shows the pressed style when it contains
			// shopId. This reply only ever sets the pressed style and never resets it to normal.
			ApiManager.service2.getIsShoucang(userInfo.customerId).enqueue(new Callback<String>() {
				@Override
				public void onFailure(Call<String> call, Throwable t) {

				}

				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					if (response.raw().isSuccessful()) {
						try {
							JSONObject jsObject = new JSONObject(response.body());
							JSONArray array = jsObject.optJSONArray("result");
							if (array != null) {
								List<String> list = new ArrayList<>();
								for (int i = 0; i < array.length(); i++) {
									list.add(array.optString(i));
								}
								if (list.contains(shopId)) {
									collectButton.setTextColor(getResources().getColor(R.color.delete_pressed));
									collectButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.delete_press));
								}
							}
						} catch (JSONException e) {
							Logger.logException(e);
						}
					}
				}
			});
			// The cart badge is fetched only for a logged-in user; guests keep the layout's
			// initial badge.
			loadShopCount();
		}
	}

	/*
	获取购物车商品数量
	 */
	private void loadShopCount() {
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			// The enterprise flag is sent as the string "1" or "0".
			ApiManager.service2.getShopnum(userInfo.customerId, userInfo.enterprise ? "1" : "0").enqueue(new Callback<String>() {
				@Override
				public void onFailure(Call<String> call, Throwable t) {

				}

				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					if (response.raw().isSuccessful()) {
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							// The badge is shown and set only when success is true and result is
							// non-empty; otherwise it keeps its current visibility and text.
							boolean success = jsonObject.optBoolean("success");
							if (success) {
								String num = jsonObject.optString("result");
								if (!TextUtils.isEmpty(num)) {
									cartCountView.setVisibility(View.VISIBLE);
									cartCountView.setText(num);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}

	}


	/**
	 * 获取促销信息
	 */
	private void loadPromotion() {
		// Looks up promotions for this product together with its brand and category ids, all taken
		// from the Intent.
		ApiManager.service2.getCUXIAOXINXI(shopId, brandId, catId).enqueue(new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				if (loadingDialog != null) {
					UiUtils.dismissDialog(loadingDialog);
				}
				UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
			}

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (!response.raw().isSuccessful()) {
					UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
					if (loadingDialog != null) {
						UiUtils.dismissDialog(loadingDialog);
					}
				} else {
					try {
						if (loadingDialog != null) {
							UiUtils.dismissDialog(loadingDialog);
						}
						CuxiaoModule module = new CuxiaoModule(new JSONObject(response.body()));
						// Any non-empty markets list switches the price to the promotion price,
						// using the VIP price for enterprise users, and the tag to the promotion
						// label. The entry at index 1 is shown as promotion text only when there
						// are at least two entries.
						if (module.markets != null && module.markets.size() > 0) {
							if (module.markets.size() > 1) {
								TextView skuTextView = (TextView) findViewById(R.id.tvPromotionContent);
								skuTextView.setText(module.markets.get(1));
								skuTextView.setVisibility(View.VISIBLE);
							}
							UserInfo userInfo = UserManager.getInstance().getUserInfo();
							if (userInfo != null && userInfo.enterprise) {
								priceView.setText("¥" + module.viprice);
							} else {
								priceView.setText("¥" + module.price);
							}
							promoTagView.setText("促销价");
							promoTagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bg));
						}
					} catch (JSONException e) {
						Logger.logException(e);
					}
				}
			}
		});
	}

	private void initViews() {
		bannerContainer = findViewById(R.id.flBanner);
		contentView = findViewById(R.id.content);
		noDataView = findViewById(R.id.tvNoData);
		contentScroll = (ScrollView) findViewById(R.id.svContent);
		// The ids come from the Intent extras; productId falls back to shopId when missing, and
		// productId is used only by the favorite toggle.
		goodsId = getIntent().getStringExtra("goodsId");
		shopId = getIntent().getStringExtra("shopId");
		brandId = getIntent().getStringExtra("brandId");
		catId = getIntent().getStringExtra("catId");
		productId = getIntent().getStringExtra("productId");
		if (TextUtils.isEmpty(productId)) {
			productId = shopId;
		}
		bannerPager = (AutoScrollViewPager) findViewById(R.id.ivAdvertisement);
		bannerIndicator = (CirclePageIndicator) findViewById(R.id.abincon);
		subtitleView = (TextView) findViewById(R.id.tvTitle);
		titleView = (TextView) findViewById(R.id.title);
		priceView = (TextView) findViewById(R.id.shop_price);
		selectedOptions = new HashMap<>();
		descImages = new ArrayList<>();
		descImageAdapter = new ImageUrlAdapter(this, descImages);
		descListView = (MyListView) findViewById(R.id.lvDescription);
		descListView.setAdapter(descImageAdapter);
		((RadioGroup) findViewById(R.id.rgDescParam)).setOnCheckedChangeListener(this);
		paramList = new ArrayList<>();
		paramListView = (MyListView) findViewById(R.id.lvParam);
		paramAdapter = new CommParamAdapter(this, paramList);
		paramListView.setAdapter(paramAdapter);
		emptyParamView = (TextView) findViewById(R.id.tvNoData1);
		drawerLayout = (DrawerLayout) findViewById(R.id.dlDrawerLayout);
		findViewById(R.id.btnShowDrawer).setOnClickListener(this);
		secondDetailList = new ArrayList<>();
		expandableList = (ExpandableListView) findViewById(R.id.elCat);
		// Passing null removes the default expand arrows from group rows.
		expandableList.setGroupIndicator(null);
		commentList = new ArrayList<>();
		MyListView listView = (MyListView) findViewById(R.id.lvComment);
		commentAdapter = new CommentAdapter(this, commentList);
		listView.setAdapter(commentAdapter);
		((TextView) findViewById(R.id.tvTitle1)).setText("商品详情");
		findViewById(R.id.tvBack).setOnClickListener(this);
		collectButton = (TextView) findViewById(R.id.btnkeeplove);
		findViewById(R.id.rlshareLovr).setOnClickListener(this);
		findViewById(R.id.rlshareroweman).setOnClickListener(this);
		addToCartButton = findViewById(R.id.btnAddToCart);
		addToCartButton.setOnClickListener(this);
		findViewById(R.id.btnAtonceBuy).setOnClickListener(this);
		quantityEdit = (EditText) findViewById(R.id.etCount);
		View descrBt = findViewById(R.id.ivDes);
		View incrBt = findViewById(R.id.ivAdd);
		descrBt.setOnClickListener(this);
		incrBt.setOnClickListener(this);
		emptyDescView = (TextView) findViewById(R.id.tvNoData2);
		promoTagView = (TextView) findViewById(R.id.tvCurrent);
		((RelativeLayout) findViewById(R.id.rlAppriseAll)).setOnClickListener(this);
		cartCountView = (TextView) findViewById(R.id.tvCartNumber);
		findViewById(R.id.rlshareqingan).setOnClickListener(this);
		cartLayout = (RelativeLayout) findViewById(R.id.rlCartLayout);  //购物车父布局
		cartIcon = (TextView) findViewById(R.id.imgcart);  //购物车图标
		/**
		 * 商品数量输入监听
		 */
		quantityEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String editText = s.toString();
				// A lone "0" is cleared so the field cannot start with zero; the empty text then
				// skips the parse below.
				if (editText.length() == 1 && editText.equals("0")) {
					s.clear();
				}
				if (!TextUtils.isEmpty(s.toString())) {
					int quantity = Integer.valueOf(s.toString());
					if (quantity > 9999) {
						s.clear();
						s.append("9999");
						UiUtils.showMessage(CommodityDetailActivity.this, "数量范围1-9999", false);
					} else if (quantity == 0) {
						s.clear();
						s.append("1");
						UiUtils.showMessage(CommodityDetailActivity.this, "数量范围1-9999", false);
					}
				}
			}
		});

	}

	/**
	 * 添加到购物车
	 */
	private void addToCart() {

		// A logged-in user's add goes to the server, and only a successful reply plays the
		// fly-to-cart animation, which also updates the badge.
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			ApiManager.service2.getAddShopCart(userInfo.customerId, shopId,
					quantityEdit.getText().toString()).enqueue(new Callback<String>() {
				@Override
				public void onFailure(Call<String> call, Throwable t) {
					if (loadingDialog != null) {
						UiUtils.dismissDialog(loadingDialog);
					}
					UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
				}

				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					if (loadingDialog != null) {
						UiUtils.dismissDialog(loadingDialog);
					}
					if (!response.raw().isSuccessful()) {
						UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
					} else {
						playAddToCartAnimation();
					}
				}
			});
		} else {
			// The guest path needs the loaded product, because the local cart entry stores its
			// title, image and price. onClick has already rejected an empty quantity, so the parse
			// here has digits.
			if (commodity != null) {
				int quantity = Integer.valueOf(quantityEdit.getText().toString());
				String localCartinfo = new Preferences(this).get("local_cart", "");
				boolean alreadyInCart = false;
				int storedQuantity = 0;
				if (!TextUtils.isEmpty(localCartinfo)) {
					// local_cart holds comma-separated entries with "——" separated fields, where
					// field 3 is the shopId and field 4 the quantity. For example, with an entry
					// whose shopId is 88 and quantity is 2, adding 3 more of product 88 sends 5.
					// Entries with fewer than five fields are ignored.
					String cartArray[] = localCartinfo.split(",");
					if (cartArray.length > 0) {
						for (String str : cartArray) {
							String fields[] = str.split("——");
							if (fields.length < 5) {
								continue;
							}
							String objShopid = fields[3];
							if (TextUtils.equals(shopId, objShopid)) {
								alreadyInCart = true;
								storedQuantity = Integer.valueOf(fields[4]);
							}
						}
					}
				}
				if (alreadyInCart) {
					quantity = quantity + storedQuantity;
				}
				final int goodNum = quantity;
				// The cart tokens stored by the previous guest add are sent with the request, and
				// the tokens in the reply replace them below.
				String shopcar = new Preferences(this).get("local_shopping", "");
				String market = new Preferences(this).get("loca_market", "");
				ApiManager.service2.getAddshopcartoffline(Integer.valueOf(shopId), goodNum, shopcar, market).enqueue(new Callback<String>() {
					@Override
					public void onFailure(Call<String> call, Throwable t) {
						if (loadingDialog != null) {
							UiUtils.dismissDialog(loadingDialog);
						}
						UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
					}

					@Override
					public void onResponse(Call<String> call, Response<String> response) {
						try {
							if (loadingDialog != null) {
								UiUtils.dismissDialog(loadingDialog);
							}
							if (!response.raw().isSuccessful()) {
								UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
								return;
							}
							JSONObject jsonObject = new JSONObject(response.body());
							String mId = jsonObject.optString("_npstore_mId");
							String shopcar = jsonObject.optString("_npstore_shopcar");
							// The returned cart tokens are saved first, so later guest adds send
							// the latest ones.
							new Preferences(CommodityDetailActivity.this).put("local_shopping", shopcar);
							new Preferences(CommodityDetailActivity.this).put("loca_market", mId);
							UiUtils.showMessage(CommodityDetailActivity.this, "已加入", true);
							/**
							 * 存商品信息  标题——图片——价格——shopId——购买数量——shopcar——mId
							 */
							String localCartinfo = new Preferences(CommodityDetailActivity.this).get("local_cart", "");
							String localAdd = "";
							if (!TextUtils.isEmpty(localCartinfo)) {
								String cartArray[] = localCartinfo.split(",");
								if (cartArray.length > 0) {
									for (String str : cartArray) {
										String fields[] = str.split("——");
										String objShopid = fields.length > 3 ? fields[3] : null;
										// Rebuilds the list without any old entry for this shopId
										// and then appends a fresh entry with the summed quantity,
										// so each shopId appears at most once. Entries too short
										// to hold a shopId are kept unchanged.
										if (!TextUtils.equals(shopId, objShopid)) {

											localAdd = localAdd + str + ",";
										}
									}
								}
							}
							String cart = localAdd + commodity.goodsSubtitle + "——"
									+ commodity.goodsImage + "——" + commodity.goodsPrice + "——" + shopId + "——" + goodNum + "——" + shopcar + "——" + mId + ",";
							new Preferences(CommodityDetailActivity.this).put("local_cart", cart);
						} catch (JSONException e) {
							// On a parse failure the Preferences keep their previous values and
							// only the failure message is shown.
							e.printStackTrace();
							UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
						}
					}
				});
			}
		}
	}

	/*
	加入购物车的动画
	 */
	final void playAddToCartAnimation() {

		// Flies a 55 by 55 cart image from the add button to the cart icon inside cartLayout and
		// then removes it.
		final ImageView cartCopy = new ImageView(this);
		cartCopy.setImageResource(R.mipmap.shoppingcart_small);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(55, 55);
		cartCopy.setLayoutParams(params);
		cartLayout.addView(cartCopy, params);
		int[] parentLocation = new int[2]; //父容器坐标
		cartLayout.getLocationInWindow(parentLocation);
		int[] startLoc = new int[2]; //起点坐标
		addToCartButton.getLocationInWindow(startLoc);
		int[] endLoc = new int[2]; //终点位置
		cartIcon.getLocationInWindow(endLoc);
		// Window coordinates are made relative to cartLayout by subtracting its window position,
		// because the copy's translation is measured inside that layout.
		float startX = startLoc[0] - parentLocation[0];
		float startY = startLoc[1] - parentLocation[1] - addToCartButton.getWidth() / 6;
		float toX = endLoc[0] - parentLocation[0] - cartIcon.getWidth() / 25;
		float toY = endLoc[1] - parentLocation[1];
		Path path = new Path();
		path.moveTo(startX, startY);
		// The control point sits halfway in x at the start height, so the path arcs sideways
		// before dropping. For example, start (100, 900) and end (40, 1000) give control (70,
		// 900).
		path.quadTo((startX + toX) / 2, startY, toX, toY);
		pathMeasure = new PathMeasure(path, false);
		// Animates the distance along the path from 0 to its full length over 500 ms at constant
		// speed; each frame maps the distance to a point.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
		valueAnimator.setDuration(500);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				pathMeasure.getPosTan(value, pathPos, null);
				cartCopy.setTranslationX(pathPos[0]);
				cartCopy.setTranslationY(pathPos[1]);
			}
		});
		// The end callback arrives on a later frame, so the listener added after start still
		// receives it.
		valueAnimator.start();
		valueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// At the end the badge becomes its old number plus the quantity, so badge "3" and
				// quantity "2" give "5", and the copy view is removed.
				UiUtils.showMessage(CommodityDetailActivity.this, "已加入", true);
				String quantityText = quantityEdit.getText().toString();
				String sqrt = cartCountView.getText().toString();
				int Quantity = Integer.valueOf(quantityText);
				int Sqrt = Integer.valueOf(sqrt);
				cartCountView.setText(String.valueOf(Quantity + Sqrt));
				cartLayout.removeView(cartCopy);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	/**
	 * 立即购买
	 */
	private void buyNow() {
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		if (userInfo != null) {
			// The enterprise flag is sent here as the int 1 or 0.
			ApiManager.service2.getBuyNow(userInfo.customerId, shopId,
					quantityEdit.getText().toString(), userInfo.enterprise ? 1 : 0)
					.enqueue(new Callback<String>() {
						@Override
						public void onFailure(Call<String> call, Throwable t) {
							if (loadingDialog != null) {
								UiUtils.dismissDialog(loadingDialog);
							}
							UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
						}

						@Override
						public void onResponse(Call<String> call, Response<String> response) {
							if (!response.raw().isSuccessful()) {
								UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
								if (loadingDialog != null) {
									UiUtils.dismissDialog(loadingDialog);
								}
							} else {
								Intent intent = new Intent(CommodityDetailActivity.this,
										AdressActivity.class);

								// The whole reply goes to AdressActivity together with a
								// one-element array holding the first shoppingCartIds entry. The
								// screen opens only when that array exists, and a missing result
								// shows the failure message.
								intent.putExtra("responseString", response.body());
								try {
									if (loadingDialog != null) {
										UiUtils.dismissDialog(loadingDialog);
									}

									JSONObject jsonObject = new JSONObject(response.body());
									JSONObject result = jsonObject.optJSONObject("result");
									if (result != null) {
										JSONArray array = result.optJSONArray("shoppingCartIds");
										if (array != null) {
											String[] list = {array.optString(0)};
											intent.putExtra("list", list);
											startActivity(intent);
										}
									} else {
										UiUtils.showMessage(CommodityDetailActivity.this, "操作失败", false);
									}
								} catch (JSONException e) {
									Logger.logException(e);
								}
							}
						}
					});

		} else {
			// A guest is sent to login with request 100, and its result reloads the screen.
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("key", true);
			startActivityForResult(intent, 100);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Clears a lone "0", the same first step as the quantity field's own watcher.
		String str = s.toString();
		if (str.length() == 1 && str.equals("0")) {
			s.clear();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from login (100) dismisses the current dialog and reruns initData, which finds
		// the views again and creates new lists and adapters before reloading. Returning from the
		// cart (200) refreshes the badge, and super is called only in that branch.
		if (requestCode == 100) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			initData();
		}else if(requestCode == 200){
			loadShopCount();
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Makes the buttons in one FlowLayout single-choice: every sibling is unchecked and this
		// one is checked again. Its name and value tags are then recorded only when both are
		// Strings.
		if (isChecked) {
			ViewParent parent = buttonView.getParent();
			if (parent != null && parent instanceof FlowLayout) {
				for (int i = 0; i < ((FlowLayout) parent).getChildCount(); i++) {
					if (((FlowLayout) parent).getChildAt(i) instanceof CompoundButton) {
						((CompoundButton) ((FlowLayout) parent).getChildAt(i)).setChecked(false);
					}
				}
				buttonView.setChecked(true);
				Object objName = buttonView.getTag(R.id.rbAttribute);
				Object objValue = buttonView.getTag(R.id.rbAttributeValue);
				if (objName != null && objValue != null && objName instanceof String
						&& objValue instanceof String) {
					selectedOptions.put((String) objName, (String) objValue);
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The description tab shows the image list, with its empty text when there are no images.
		// The parameter tab hides both and leaves the parameter placeholder as the parameter reply
		// set it.
		switch (checkedId) {
			case R.id.rbDesc:
				paramListView.setVisibility(View.GONE);
				descListView.setVisibility(View.VISIBLE);
				/**
				 * 图片为空时显示
				 */
				if (descImages.size() == 0) {
					emptyDescView.setVisibility(View.VISIBLE);
				} else {
					emptyDescView.setVisibility(View.GONE);
				}
				break;
			case R.id.rbParam:
				paramListView.setVisibility(View.VISIBLE);
				descListView.setVisibility(View.GONE);
				emptyDescView.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvBack:    //返回
				onBackPressed();
				break;
			case R.id.btnShowDrawer:    //打开侧滑
				// 5 is the value of Gravity.RIGHT, so the drawer slides in from the right edge.
				drawerLayout.openDrawer(5);
				break;
			case R.id.btnAtonceBuy:     //立即购买
				buyNow();
				break;
			case R.id.btnAddToCart:     //加入购物车
				// An empty quantity is rejected here; the field's watcher keeps any non-empty
				// value within 1 to 9999.
				if (TextUtils.isEmpty(quantityEdit.getText())) {
					UiUtils.showMessage(this, "数量范围1-9999", false);
				} else {
					addToCart();
				}
				break;
			case R.id.rlshareLovr:  //收藏商品
				// Disabled until the favorite request finishes, and addToFavorite re-enables it on
				// every path.
				v.setEnabled(false);
				addToFavorite(v);
				break;
			case R.id.rlshareroweman://购物车
				// Request 200 makes onActivityResult refresh the cart badge on return.
				startActivityForResult(new Intent(CommodityDetailActivity.this, CartActivity.class), 200);
				break;
			case R.id.ivAdd:
				if (!TextUtils.isEmpty(quantityEdit.getText())) {
					// There is no upper bound here: 9999 plus 1 becomes 10000, and the watcher
					// resets it to 9999 with the range message.
					int quantity = Integer.valueOf(quantityEdit.getText()
						.toString()) + 1;
					quantityEdit.setText("" + quantity);
				} else {
					quantityEdit.setText("1");
				}
				break;
			case R.id.ivDes:
				if (!TextUtils.isEmpty(quantityEdit.getText())) {
					// Decrementing stops at 1, so 1 minus 1 stays 1.
					int quantity = Integer.valueOf(quantityEdit.getText().toString()) - 1;
					if (quantity <= 0) {
						quantity = 1;
					}
					quantityEdit.setText("" + quantity);
				} else {
					quantityEdit.setText("1");
				}
				break;
			case R.id.rlAppriseAll:
				Intent intent = new Intent(this, EvaluateListActivity.class);
				// The review list screen receives the product's shopId as its id.
				intent.putExtra("id", shopId);
				startActivity(intent);
				break;
			case R.id.rlshareqingan:  //关闭侧滑菜单
				drawerLayout.closeDrawers();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail);
		// initData runs before subscribing, so the first load comes from onCreate and only later
		// user changes trigger update.
		initData();
		UserManager.getInstance().subscribe(this);
	}

	@Override
	protected void onDestroy() {
		// Unsubscribing before super.onDestroy stops UserManager from calling update on a finished
		// activity.
		UserManager.getInstance().unsubscribe(this);
		super.onDestroy();
	}

	/**
	 * UserManager calls this after every user change. Prices, the favorite state and the cart
	 * badge depend on the current user, and each branch of loadRemoteData reads the user again.
	 */
	@Override
	public void update(Observable o, Object arg) {
		// Reloads into the existing lists; each reply replaces its list's content.
		loadRemoteData();
	}

}

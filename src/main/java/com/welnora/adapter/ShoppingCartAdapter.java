/*
 * Lists goods with a name, image and price, and adds one of them to the cart when its add button
 * is clicked. An enterprise user sees the VIP price and everyone else the preferred price. With a
 * logged-in user, the add is a single cart call. Without one, getAddshopcartoffline is called with
 * two values kept in Preferences, and a successful reply stores the returned values and a rebuilt
 * local_cart string. A loading dialog is shown before each add and dismissed in every callback.
 */
package com.welnora.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.bean.ShoppingListBean;
import com.welnora.module.api.ApiManager;
import com.welnora.util.Preferences;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCartAdapter extends BaseAdapter implements View.OnClickListener {
    Context context;
    private List<ShoppingListBean> items;
    /**
     * Set by each addToCart call and dismissed in that call's callbacks.
     */
    LoadingDialog loadingDialog;

    public ShoppingCartAdapter(Context context, List<ShoppingListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        ShoppingCartViewHolder viewHolder = null;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopping_car, parent, false);
            viewHolder = new ShoppingCartViewHolder(this, view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ShoppingCartViewHolder) view.getTag();
        }
        // A null bean is skipped, so a recycled row keeps its earlier values and button tag.
        ShoppingListBean data = items.get(position);
        if (data != null) {
            viewHolder.nameText.setText(data.goodsInfoName);
            // The user is read on every bind, so a login change shows after the next redraw.
            // vipPrice and goodsInfoPreferPrice are strings parsed by Double.valueOf and printed
            // with two decimals, so "12.5" shows as ¥12.50.
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            DecimalFormat format = new DecimalFormat("###0.00");
            if (userInfo != null && userInfo.enterprise) {
                String price = format.format(Double.valueOf(data.vipPrice));
                viewHolder.priceText.setText("¥" + price);
            } else {
                String price = format.format(Double.valueOf(data.goodsInfoPreferPrice));
                viewHolder.priceText.setText("¥" + price);
            }

            // goodsInfoImgId is passed to ImageLoader as the image URI.
            ImageLoader.getInstance().displayImage(data.goodsInfoImgId, viewHolder.image);

            // The bean travels as the button's tag, so onClick can add it without knowing the
            // position.
            viewHolder.addButton.setTag(data);
            viewHolder.addButton.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.addButton:
                Object tag = v.getTag();
                // The instanceof test also drops a null tag.
                if (tag != null && tag instanceof ShoppingListBean) {
                    addToCart((ShoppingListBean) tag);
                }
                break;
        }
    }

    /**
     * 添加到购物车
     *
     * @param data
     */
    private void addToCart(final ShoppingListBean data) {
        // The dialog is shown before the user check, so the callbacks of both branches have to
        // dismiss it.
        loadingDialog = UiUtils.showLoadingDialog(context);
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // A logged-in user always sends quantity "1", and nothing is recorded locally.
            Call<String> call = ApiManager.service2.getAddShopCart(userInfo.customerId, data.goodsInfoId, "1");
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // raw().isSuccessful() checks only the HTTP status; the body is not read.
                    if (response.raw().isSuccessful()) {
                        if (loadingDialog != null)
                            UiUtils.dismissDialog(loadingDialog);

                        UiUtils.showMessage(context, "已加入", true);
                    } else {
                        UiUtils.showMessage(context, "操作失败", false);
                        if (loadingDialog != null)
                            UiUtils.dismissDialog(loadingDialog);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (loadingDialog != null)
                        UiUtils.dismissDialog(loadingDialog);

                    UiUtils.showMessage(context, "操作失败", false);
                }
            });
        } else {
            // 本地购物车
            String cache_cart = new Preferences(context).get("local_cart", "");
            // Starts at 1 for goods not yet in the local cart; a matching entry raises it to the
            // stored quantity plus one, so a stored 2 becomes 3.
            int quantity = 1;
            if (!TextUtils.isEmpty(cache_cart)) {
                // Local cart entries are separated by "," and their fields by "——": name, image
                // id, price, goods id, quantity, shop car, market id. Index 3 is the goods id and
                // 4 the quantity, so an entry with fewer than five fields is skipped.
                String[] split = cache_cart.split(",");
                if (split.length > 0) {

                    for (String each : split) {
                        String[] split1 = each.split("——");
                        if (split1.length < 5) {
                            continue;
                        }
                        String id = split1[3];
                        // If the goods id appears in more than one entry, the last one decides the
                        // quantity.
                        if (TextUtils.equals(data.goodsInfoId, id)) {
                            // 叠加
                            quantity = Integer.valueOf(split1[4]) + 1;
                        }
                    }
                }
            }

            // Both values are sent back with the request and read as empty until a reply has
            // stored them.
            String mm = new Preferences(context).get("local_shopping", "");
            String mId = new Preferences(context).get("loca_market", "");

            // A final copy, so the callback writes the same count into the rebuilt entry.
            final int finalQuantity = quantity;
            // goodsInfoId must be an integer string, since Integer.valueOf throws otherwise; the
            // quantity sent is the full new count, not an increment.
            Call<String> call = ApiManager.service2.getAddshopcartoffline(Integer.valueOf(data.goodsInfoId), quantity, mm, mId);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (loadingDialog != null)
                        UiUtils.dismissDialog(loadingDialog);
                    // 存到本地
                    if (!response.isSuccessful() || response.body() == null) {
                        // On a failed status or an empty body nothing is stored, so the local cart
                        // keeps its old quantity.
                        UiUtils.showMessage(context, R.string.operate_failed, false);
                        return;
                    }
                    try {
                        // A body that is not a JSON object throws here, before anything is stored.
                        JSONObject jsonObject = new JSONObject(response.body());
                        // optString returns an empty string for a missing key, so a reply without
                        // these keys stores empty values.
                        String mId = jsonObject.optString("_npstore_mId");
                        String shopCar = jsonObject.optString("_npstore_shopcar");

                        // Stored so that the next add without a user sends them back.
                        new Preferences(context).put("local_shopping", shopCar);
                        new Preferences(context).put("loca_market", mId);

                        UiUtils.showMessage(context, "已加入", true);

                        // The cart is read again here instead of reusing the copy read before the
                        // request.
                        String cache_cart = new Preferences(context).get("local_cart", "");
                        String localCar = "";
                        if (!TextUtils.isEmpty(cache_cart)) {
                            String[] split = cache_cart.split(",");
                            if (split.length > 0) {
                                for (String each : split) {
                                    String[] split1 = each.split("——");
                                    // Entries too short to hold a goods id are kept unchanged.
                                    if (split1.length < 5) {
                                        localCar += each + ",";
                                        continue;
                                    }
                                    String id = split1[3];
                                    // Every old entry for this goods is dropped, and one new entry
                                    // with the full quantity is appended, so the item moves to the
                                    // end.
                                    if (!TextUtils.equals(data.goodsInfoId, id)) {
                                        // 删除
                                        localCar += each + ",";
                                    }
                                }
                            }
                        }
                        // Fields follow the order the parser above expects: goods id fourth,
                        // quantity fifth. Every entry ends with a comma, the last one included.
                        localCar += data.goodsInfoName + "——"
                                + data.goodsInfoImgId + "——"
                                + data.goodsInfoPreferPrice + "——"
                                + data.goodsInfoId + "——"
                                + finalQuantity + "——" + shopCar + "——"
                                + mId + ",";

                        new Preferences(context).put("local_cart", localCar);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UiUtils.showMessage(context, R.string.operate_failed, false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (loadingDialog != null)
                        UiUtils.dismissDialog(loadingDialog);

                    UiUtils.showMessage(context, R.string.operate_failed, false);
                }
            });
        }
    }
}

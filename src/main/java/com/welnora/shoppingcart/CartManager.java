/*
 * Keeps a shopping cart shown in a ListView in step with a server for signed-in users, or with a
 * cart string kept in Preferences under "local_cart" for guests. Cart rows live in two lists,
 * items and carItems, which the adapter is built over; loads, quantity changes, deletes and
 * select-all change those lists in place, call notifyDataSetChanged, and tell the CartView
 * listener through updatePrice, setHasItems or uncheckAll. Selection is the check flag on each
 * row, and collectSelected turns it into the id lists that checkout and deleteSelected send. For
 * guests, loadLocalCart must run before loadCart, since loadCart shows only what loadLocalCart
 * last put in offlineItems. Server calls are enqueued through Retrofit, so their results arrive in
 * callbacks after each method has returned.
 */
package com.welnora.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.activity.AdressActivity;
import com.welnora.activity.LoginActivity;
import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.NewCartEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.module.entity.ShopCartOffLineEntity;
import com.welnora.util.Logger;
import com.welnora.util.Preferences;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartManager {
    /**
     * Receives updatePrice after quantity, select-all and delete changes, setHasItems whenever a
     * load or delete decides whether the cart is empty, and uncheckAll from totalPrice for each
     * unchecked row.
     */
    CartView listener;
    /**
     * Shared by all operations: each operation that shows a dialog overwrites this field, and each
     * callback dismisses whatever dialog the field holds when that callback runs.
     */
    LoadingDialog loadingDialog;
    /**
     * Regular cart rows. Rows are addressed by one combined position: positions 0 to
     * items.size()-1 fall in this list, and higher positions fall in carItems.
     */
    List<NewCartEntity.Shopcat_1> items = new ArrayList<NewCartEntity.Shopcat_1>();
    /**
     * Rows flattened by loadCart out of every Shopcat_2 group, each carrying its group's brand and
     * info fields. For guests this list is always emptied.
     */
    List<NewCartEntity.Shopcat_2.CarsBean> carItems = new ArrayList<NewCartEntity.Shopcat_2.CarsBean>();
    Context context;
    public CartAdapter adapter;
    /**
     * Shopping-cart ids of checked rows from both lists. Each collectSelected call rebuilds it,
     * and both checkout (including its response callback) and deleteSelected read it.
     */
    List<String> selectedIds;
    /**
     * Set by collectSelected(1) when a checked row is marked isDefeat; checkout reads it right
     * after that call and resets it, so it affects only that one checkout.
     */
    private boolean skipNextCheckout;
    /**
     * Goods ids of checked rows in items only. deleteSelected uses them for guests, whose rows are
     * all in items.
     */
    List<String> selectedGoodsIds;
    /**
     * Guest rows parsed from local_cart by loadLocalCart. It stays null until the first call,
     * which loadCart allows for with a null check.
     */
    private List<NewCartEntity.Shopcat_1> offlineItems;

    public CartManager(CartView listener, Context context, ListView listView) {
        this.listener = listener;
        this.context = context;
        // The adapter is built over these two list instances. They are only cleared and refilled
        // afterwards, never reassigned, so the instances handed over here stay the ones holding
        // the rows.
        adapter = new CartAdapter(context, listener, items, carItems);
        listView.setAdapter(adapter);
    }


    /**
     * For a signed-in user, sends the checked cart ids to loadOrderData. When the reply's JSON has
     * success true, opens AdressActivity with the raw reply under "responseString" and the ids
     * under "list". Without user info, it opens LoginActivity with "key" set to true instead.
     */
    public void checkout() {
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            // Mode 1 fills selectedIds and may set skipNextCheckout, so both must be read only
            // after this call.
            collectSelected(1);
            // A checked invalid row has already shown its message inside collectSelected. The flag
            // is reset here so that the next checkout starts fresh.
            if (skipNextCheckout) {
                skipNextCheckout = false;
                return;
            }
            // selectedIds is never null after collectSelected, so only the empty case matters: no
            // row is checked in either list.
            if (selectedIds == null || selectedIds.size() <= 0) {
                UiUtils.showMessage(context, R.string.no_items_selected, false);
                return;
            }
            loadingDialog = UiUtils.showLoadingDialog(context);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("customerId", user.customerId);
                // Enterprise users are sent vip "1" and others "0", the same flag that loadCart
                // sends.
                if (user.enterprise) {

                    jsonObject.put("vip", "1");
                } else {
                    jsonObject.put("vip", "0");
                }

                JSONArray jsonArray = new JSONArray();
                for (String id : selectedIds) {
                    jsonArray.put(id);
                }
                jsonObject.put("shoppingcartIds", jsonArray);
                jsonObject.put("addressId", "");
                // The body is JSON text with customerId, vip, shoppingcartIds and addressId. For
                // example, checked rows with cart ids 11 and 20 give shoppingcartIds ["11","20"].
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                // This service returns the raw body as a String, which is parsed by hand below
                // rather than mapped to an entity.
                ApiManager.service2.loadOrderData(body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The HTTP status decides this branch. A 2xx reply can still fail through
                        // success false in its body, which shows the same kind of message.
                        if (response.raw().isSuccessful()) {
                            if (loadingDialog != null) {
                                UiUtils.dismissDialog(loadingDialog);
                            }
                            try {
                                JSONObject object = new JSONObject(response.body());
                                boolean status = object.optBoolean("success");
                                if (status) {
                                    Intent intent = new Intent(context, AdressActivity.class);
                                    intent.putExtra("responseString", response.body());
                                    // selectedIds is read when the reply arrives, so a
                                    // collectSelected call made before then changes which ids are
                                    // passed on.
                                    intent.putExtra("list", selectedIds.toArray(new String[selectedIds.size()]));
                                    context.startActivity(intent);
                                } else {
                                    UiUtils.showMessage(context, "操作失败", false);
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON is only printed to the stack
                                // trace; the dialog was already dismissed above.
                                e.printStackTrace();
                            }
                        } else {
                            UiUtils.showMessage(context, "操作失败", false);
                            if (loadingDialog != null) {
                                UiUtils.dismissDialog(loadingDialog);
                            }
                            return;
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        UiUtils.showMessage(context, R.string.operation_failure, false);

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("key", true);
            context.startActivity(intent);
            UiUtils.showMessage(context, "请先登录", false);
        }
    }


    /**
     * Sets one row's goodsNum to count, on the server for a signed-in user or through the guest
     * endpoint otherwise, then updates the row, the adapter and the price. position is the
     * combined index: with 3 rows in items, position 4 means carItems index 1. The dialog is shown
     * before the login check, so both branches dismiss it.
     */
    public void updateQuantity(final int goodsId, final int count, final int position) {
        loadingDialog = UiUtils.showLoadingDialog(context);
        if (UserManager.getInstance().isLoggedIn()) {
            ApiManager.service.updateShopCart(goodsId, count).enqueue(new Callback<ResultEntity>() {
                @Override
                public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }

                    okhttp3.Response raw = response.raw();
                    if (!raw.isSuccessful()) {
                        Logger.logWarning("failed:" + raw.message());
                        UiUtils.showMessage(context, "操作失败", false);
                    } else {
                        ResultEntity entity = response.body();
                        if (entity != null) {
                            if (entity.isSuccess()) {
                                // The local row changes only after the server confirms, so a
                                // failed call leaves the shown quantity as it was.
                                if (position >= items.size()) {
                                    carItems.get(position - items.size()).setGoodsNum(count);
                                } else {
                                    items.get(position).setGoodsNum(count);
                                }
                                adapter.notifyDataSetChanged();
                                // updatePrice runs after goodsNum is set, so the recomputed total
                                // already uses the new count.
                                listener.updatePrice();
                            } else {
                                UiUtils.showMessage(context, "操作失败", false);
                                return;
                            }
                        } else {
                            UiUtils.showMessage(context, "操作失败", false);
                            return;
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultEntity> call, Throwable t) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    Logger.logWarning(t.getMessage());
                    UiUtils.showMessage(context, "操作失败", false);
                }
            });

        } else {
            // Guests carry two server-issued markers in Preferences, local_shopping and
            // loca_market. They are sent with each guest call and replaced from each reply; before
            // any exist, empty strings are sent.
            String shopCar = new Preferences(context).get("local_shopping", "");
            String marketId = new Preferences(context).get("loca_market", "");
            ApiManager.service2.getAddshopcartoffline(goodsId, count, shopCar, marketId).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    if (response.body() == null) {
                        UiUtils.showMessage(context, R.string.operation_failure, false);
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // The reply's _npstore_mId and _npstore_shopcar replace the stored markers
                        // before local_cart is rewritten, so the new entry carries the fresh
                        // values.
                        String market = jsonObject.optString("_npstore_mId");
                        String shopping = jsonObject.optString("_npstore_shopcar");
                        new Preferences(context).put("local_shopping", shopping);
                        new Preferences(context).put("loca_market", market);
                        String storedCart = new Preferences(context).get("local_cart", "");
                        String list = "";
                        if (!TextUtils.isEmpty(storedCart)) {
                            String[] entries = storedCart.split(",");
                            if (entries.length > 0) {
                                // The entry for this goods id is dropped and a fresh one is
                                // appended below, so the list keeps at most one entry per goods
                                // id. A piece of fewer than four fields (a name cut at a comma) is kept as it is.
                                for (String entry : entries) {
                                    String[] fields = entry.split("——");
                                    String id = fields.length > 3 ? fields[3] : null;
                                    // Ids are compared as text, so goods id 42 matches a field
                                    // "42".
                                    if (!TextUtils.equals("" + goodsId, id)) {
                                        list += entry + ",";
                                    }
                                }
                            }
                        }
                        // Guest rows all sit in items, because loadCart empties carItems for
                        // guests, so position indexes items directly here.
                        final NewCartEntity.Shopcat_1 shopcat = items.get(position);
                        // The entry holds seven fields joined by "——", in the order loadLocalCart
                        // reads them: name, image id, price, goods id, count, shopCar, market. The
                        // trailing comma makes the next append start a new entry.
                        list += shopcat.getGoodsDetailBean().getProductVo().getGoodsInfoName() + "——" + shopcat.getGoodsDetailBean().getProductVo().getGoodsInfoImgId() + "——" +
                                shopcat.getGoodsDetailBean().getProductVo().getGoodsInfoPreferPrice() + "——" + shopcat.getGoodsDetailBean().getProductVo().getGoodsInfoId() + "——" + count +
                                "——" + shopping + "——" + market + ",";
                        // The rebuilt string replaces local_cart whole. offlineItems is not
                        // refreshed here; only the shown row's goodsNum changes.
                        new Preferences(context).put("local_cart", list);
                        shopcat.setGoodsNum(count);
                        adapter.notifyDataSetChanged();
                        listener.updatePrice();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    UiUtils.showMessage(context, R.string.operation_failure, false);
                }
            });
        }

    }

    /**
     * Rewrites local_cart without any entry whose fourth field equals id, keeping pieces of fewer
     * than four fields since they have no id. Only the stored string changes; items and
     * offlineItems stay as they are until loadLocalCart and loadCart run. Example: stored entries
     * for goods 5 and 9 with id "5" leave only the entry for 9 and its trailing comma.
     */
    public void removeLocalItem(String id) {
        String storedCart = new Preferences(context).get("local_cart", "");
        if (!TextUtils.isEmpty(storedCart)) {
            String[] entries = storedCart.split(",");
            // split drops trailing empty strings, so a stored "," yields no entries and the
            // preference is left unchanged.
            if (entries.length > 0) {
                String list = "";
                for (String entry : entries) {
                    String[] fields = entry.split("——");
                    String entryGoodsId = fields.length > 3 ? fields[3] : null;
                    if (!TextUtils.equals(id, entryGoodsId)) {
                        list += entry + ",";
                    }
                }
                new Preferences(context).put("local_cart", list);
            }
        }
    }

    /**
     * Sets the check flag of every row in both lists to the given value, so all rows end up
     * selected or all cleared. The listener then recomputes the price.
     */
    public void selectAll(boolean check) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).check = check;
            }
        }
        if (carItems != null) {
            for (int i = 0; i < carItems.size(); i++) {
                carItems.get(i).check = check;
            }
        }
        adapter.notifyDataSetChanged();
        listener.updatePrice();
    }

    /**
     * Rebuilds selectedIds and selectedGoodsIds from the check flags and returns true if any row
     * in either list is checked. With type 1, the scan of items stops at the first checked
     * isDefeat row, after that row's ids are added, shows a message and sets skipNextCheckout;
     * carItems is still scanned. Other types skip that check. Example: items A checked (cart 11,
     * goods 5), B unchecked, and carItems C checked (cart 20) give ["11","20"], ["5"] and true.
     */
    public boolean collectSelected(int type) {
        selectedIds = new ArrayList<String>();
        selectedGoodsIds = new ArrayList<>();

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                NewCartEntity.Shopcat_1 item = items.get(i);
                if (item.check) {
                    selectedIds.add(item.getShoppingCartId() + "");
                    selectedGoodsIds.add(item.getGoodsInfoId() + "");
                    if (type == 1 && item.isDefeat) {
                        UiUtils.showMessage(context, "包含无效商品", true);
                        skipNextCheckout = true;
                        break;
                    }
                }
            }
        }

        // Rows here add only a cart id; their goods ids are not collected.
        if (carItems != null) {
            for (int i = 0; i < carItems.size(); i++) {
                NewCartEntity.Shopcat_2.CarsBean item = carItems.get(i);
                if (item != null && item.check) {
                    selectedIds.add(item.getShoppingCartId() + "");
                }
            }
        }
        return selectedIds.size() > 0;
    }

    /**
     * Deletes every checked row. With user info, it posts the cart ids to deleteShopCart and on
     * success drops the checked rows locally. Without user info, it sends the goods ids to
     * deleteLocalData, removes them from local_cart and reloads. JSONException is declared because
     * put on the request object can throw it.
     */
    public void deleteSelected() throws JSONException {
        loadingDialog = UiUtils.showLoadingDialog(context);
        // Mode 2 never sets skipNextCheckout, so invalid rows are deleted like any other row.
        collectSelected(2);
        JSONObject jsonObject = new JSONObject();
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            jsonObject.put("customerId", user.customerId);
            JSONArray jsonArray = new JSONArray();
            for (String id : selectedIds) {
                jsonArray.put(id);
            }
            jsonObject.put("shoppingcartIds", jsonArray);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            ApiManager.service.deleteShopCart(body).enqueue(new Callback<ResultEntity>() {
                @Override
                public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }

                    okhttp3.Response raw = response.raw();
                    if (!raw.isSuccessful()) {
                        Logger.logWarning("failed:" + raw.message());
                        UiUtils.showMessage(context, R.string.operation_failure, false);
                    } else {
                        ResultEntity entity = response.body();
                        if (entity != null && entity.isSuccess()) {
                            // removeChecked drops rows by their check flags at the moment the
                            // reply arrives, not by the ids that were sent.
                            removeChecked();
                            listener.updatePrice();
                            // setHasItems(false) is called only when both lists have ended up
                            // empty.
                            if (items.size() < 1 && carItems.size() < 1) {
                                listener.setHasItems(false);
                            } else {
                                listener.setHasItems(true);
                            }
                        } else {
                            UiUtils.showMessage(context, R.string.operation_failure, false);
                            return;
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultEntity> call, Throwable t) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    Logger.logWarning(t.getMessage());
                    UiUtils.showMessage(context, R.string.operation_failure, false);
                }
            });
        } else {
            String shopCar = new Preferences(context).get("local_shopping", "");
            String marketId = new Preferences(context).get("loca_market", "");
            // Goods ids are joined with a ";" after each one: ["5","9"] gives "5;9;", and an empty
            // selection gives "".
            String ids = "";
            for (String id : selectedGoodsIds) {
                ids += id + ";";
            }
            ApiManager.service.deleteLocalData(ids, shopCar, marketId).enqueue(new Callback<ShopCartOffLineEntity>() {
                @Override
                public void onResponse(Call<ShopCartOffLineEntity> call, Response<ShopCartOffLineEntity> response) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }

                    okhttp3.Response raw = response.raw();
                    if (!raw.isSuccessful()) {
                        Logger.logWarning("failed:" + raw.message());
                        UiUtils.showMessage(context, R.string.operation_failure, false);
                    } else {
                        ShopCartOffLineEntity entity = response.body();
                        // A null body still counts as success: the stored markers are kept and the
                        // local removal goes ahead.
                        if (entity != null) {
                            String market = entity.getNpstore_mId();
                            String shopping = entity.getNpstore_shopcar();
                            new Preferences(context).put("local_shopping", shopping);
                            new Preferences(context).put("loca_market", market);
                        }
                        for (String id : selectedGoodsIds) {
                            removeLocalItem(id);
                        }
                        // loadLocalCart must run first, because loadCart reads offlineItems for
                        // guests. loadCart also shows its own dialog.
                        loadLocalCart();
                        loadCart();
                    }
                }

                @Override
                public void onFailure(Call<ShopCartOffLineEntity> call, Throwable t) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    Logger.logWarning(t.getMessage());
                    UiUtils.showMessage(context, R.string.operation_failure, false);
                }
            });

        }
    }

    /**
     * Rebuilds offlineItems from local_cart on every call. When logged in, it always leaves the
     * list empty. Count and price are parsed with Integer.valueOf and Double.valueOf, so a
     * malformed entry throws NumberFormatException. Empty entries are skipped, which covers the
     * trailing comma, and so are pieces of fewer than seven fields (a name cut at a comma).
     */
    public void loadLocalCart() {
        offlineItems = new ArrayList();
        // Login is tested here with isLoggedIn, while loadCart and deleteSelected branch on
        // getUserInfo being non-null.
        if (!UserManager.getInstance().isLoggedIn()) {
            String list = new Preferences(context).get("local_cart", "");
            if (!TextUtils.isEmpty(list)) {
                String[] entries = list.split(",");
                if (entries.length > 0) {
                    for (String s : entries) {
                        if (!TextUtils.isEmpty(s)) {
                            String[] fields = s.split("——");
                            if (fields.length < 7) {
                                continue;
                            }
                            String name = fields[0];
                            String img = fields[1];
                            String price = fields[2];
                            String id = fields[3];
                            String count = fields[4];
                            String shopCar = fields[5];
                            String marketId = fields[6];

                            NewCartEntity.Shopcat_1 shopcat_1 = new NewCartEntity.Shopcat_1();
                            shopcat_1.setGoodsNum(Integer.valueOf(count));
                            final NewCartEntity.Shopcat_1.GoodsDetailBeanBean.ProductVoBean productVo = new NewCartEntity.Shopcat_1.GoodsDetailBeanBean.ProductVoBean();
                            NewCartEntity.Shopcat_1.GoodsDetailBeanBean detailBeanBean = new NewCartEntity.Shopcat_1.GoodsDetailBeanBean();
                            productVo.setGoodsInfoPreferPrice(Double.valueOf(price));
                            productVo.setGoodsInfoImgId(img);
                            productVo.setGoodsInfoId(id);
                            productVo.setGoodsInfoName(name);
                            // The guest markers ride on the row as goodsInfo and goodsMarket. Only
                            // preferPrice is set, which is the price totalPrice uses when no
                            // enterprise user is signed in.
                            shopcat_1.setGoodsInfo(shopCar);
                            shopcat_1.setGoodsMarket(marketId);
                            shopcat_1.setGoodsInfoId(id);
                            detailBeanBean.setProductVo(productVo);
                            shopcat_1.setGoodsDetailBean(detailBeanBean);
                            offlineItems.add(shopcat_1);
                        }
                    }
                }
            }
        } else {
            offlineItems.clear();
        }
    }

    /**
     * 删除已选中的物品
     */
    public void removeChecked() {
        if (items != null) {
            // Removing through the iterator avoids the ConcurrentModificationException that a list
            // remove inside a for-each loop would throw. Only the in-memory lists change: neither
            // the server nor local_cart is touched, and the price is not recomputed here.
            for (Iterator<NewCartEntity.Shopcat_1> it = items.iterator(); it.hasNext(); ) {
                NewCartEntity.Shopcat_1 item = it.next();
                if (item.check) {
                    it.remove();
                }
            }
        }
        if (carItems != null) {
            for (Iterator<NewCartEntity.Shopcat_2.CarsBean> it = carItems.iterator(); it.hasNext(); ) {
                NewCartEntity.Shopcat_2.CarsBean item = it.next();
                if (item.check) {
                    it.remove();
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载购物车数据
     */
    public void loadCart() {
        // Every path below dismisses this dialog: at once, in a callback, or, for a guest with
        // rows, 5000 ms later.
        loadingDialog = UiUtils.showLoadingDialog(context);
        UserInfo user = UserManager.getInstance().getUserInfo();
        // The signed-in path replaces both lists with the server cart; the guest path replaces
        // items with offlineItems from the last loadLocalCart.
        if (user != null) {
            String id = user.customerId;
            ApiManager.service.getShoppingCart(id, user.enterprise ? "1" : "0").enqueue(new Callback<ResultEntity.Result<NewCartEntity>>() {
                @Override
                public void onResponse(Call<ResultEntity.Result<NewCartEntity>> call, Response<ResultEntity.Result<NewCartEntity>> response) {

                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    okhttp3.Response raw = response.raw();
                    // A non-2xx reply empties the shown cart, while onFailure, where no reply
                    // arrived, leaves the lists as they were.
                    if (!raw.isSuccessful()) {
                        Logger.logWarning("failed:" + raw.message());
                        items.clear();
                        carItems.clear();
                        adapter.notifyDataSetChanged();
                        listener.setHasItems(false);
                    } else {
                        ResultEntity.Result<NewCartEntity> resultData = response.body();
                        if (resultData != null) {
                            List<NewCartEntity.Shopcat_1> shopcat_1s = resultData.getResult().getShopcat_1();
                            List<NewCartEntity.Shopcat_2> shopcat_2s = resultData.getResult().getShopcat_2();
                            // The cart counts as empty only when both groups are null or empty.
                            // The lists are then cleared, and the method returns before
                            // setHasItems(true).
                            if (shopcat_1s == null || shopcat_1s.size() <= 0) {
                                if (shopcat_2s == null || shopcat_2s.size() <= 0) {
                                    listener.setHasItems(false);
                                    items.clear();
                                    carItems.clear();
                                    // adapter is set in the constructor, so this branch runs only
                                    // if the public field was set to null elsewhere.
                                    if (adapter == null) {
                                        adapter = new CartAdapter(context, listener, items, carItems);
                                    }

                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                            listener.setHasItems(true);
                            items.clear();
                            carItems.clear();
                            if (shopcat_1s != null) {
                                items.addAll(shopcat_1s);
                            }
                            if (shopcat_2s != null) {
                                // Each group's cars are flattened into carItems, and each car is
                                // given its group's autoBrandName, autoInfo, brandUrl and inqType.
                                // Two groups with 3 and 1 cars give 4 rows; null cars are skipped.
                                for (int i = 0; i < shopcat_2s.size(); i++) {
                                    NewCartEntity.Shopcat_2 item = shopcat_2s.get(i);
                                    List<NewCartEntity.Shopcat_2.CarsBean> carsBeans = item.getCars();
                                    if (carsBeans != null) {
                                        for (int j = 0; j < carsBeans.size(); j++) {
                                            NewCartEntity.Shopcat_2.CarsBean bean = carsBeans.get(j);
                                            if (bean != null) {
                                                bean.setAutoBrandName(item.getAutoBrandName());
                                                bean.setAutoInfo(item.getAutoInfo());
                                                bean.setBrandUrl(item.getBrandUrl());
                                                bean.setInqType(item.getInqType());
                                                carItems.add(bean);
                                            }
                                        }
                                    }
                                }
                            }
                            if (adapter == null) {
                                adapter = new CartAdapter(context, listener, items, carItems);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            UiUtils.showMessage(context, "读取失败，再试一次吧", false);
                            if (loadingDialog != null) {
                                UiUtils.dismissDialog(loadingDialog);
                            }
                            return;
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultEntity.Result<NewCartEntity>> call, Throwable t) {
                    UiUtils.showMessage(context, "读取失败，再试一次吧", false);
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    Logger.logWarning(t.getMessage());
                }
            });
        } else {
            // Guest rows replace items entirely and carItems is emptied, so a guest cart never
            // uses the second list.
            if (offlineItems != null && offlineItems.size() > 0) {
                items.clear();
                carItems.clear();
                items.addAll(offlineItems);
                if (adapter == null) {
                    adapter = new CartAdapter(context, listener, items, carItems);
                }
                adapter.notifyDataSetChanged();
                listener.setHasItems(true);
                // new Handler() binds to the calling thread's Looper, so this branch must run on a
                // thread that has one, normally the main thread. The dialog stays up for 5000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, 5000);
                return;
            }
            // With no guest rows, the cart is shown empty right away and the dialog is dismissed
            // at once.
            if (loadingDialog != null) {
                UiUtils.dismissDialog(loadingDialog);
            }
            items.clear();
            carItems.clear();
            if (adapter == null) {
                adapter = new CartAdapter(context, listener, items, carItems);
            }
            adapter.notifyDataSetChanged();
            listener.setHasItems(false);
        }
    }


    /**
     * 计算当前购物车内物品的总价格
     */
    public double totalPrice() {
        // Sums unit price times goodsNum over rows that are checked and not isDefeat. Signed-in
        // enterprise users pay goodsInfoVipPrice; everyone else pays goodsInfoPreferPrice. Each
        // unchecked row calls listener.uncheckAll once, while checked isDefeat rows neither add to
        // the sum nor call it. Example: a checked row at 12.5 with goodsNum 2 plus one unchecked
        // row returns 25.0 and calls uncheckAll once.
        double price = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                NewCartEntity.Shopcat_1 item = items.get(i);
                if (item.check && !item.isDefeat) {
                    // The enterprise test is repeated for each row, and getUserInfo is read only
                    // once isLoggedIn is true.
                    if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserInfo().enterprise) {
                        double unitPrice = Double.valueOf(item.getGoodsDetailBean().getProductVo().getGoodsInfoVipPrice());
                        price += unitPrice * Integer.valueOf(item.getGoodsNum());
                    } else {
                        double unitPrice = Double.valueOf(item.getGoodsDetailBean().getProductVo().getGoodsInfoPreferPrice());
                        price += unitPrice * Integer.valueOf(item.getGoodsNum());
                    }
                } else if (!item.check) {
                    listener.uncheckAll();
                }
            }
        }
        if (carItems != null) {
            for (int i = 0; i < carItems.size(); i++) {
                NewCartEntity.Shopcat_2.CarsBean item = carItems.get(i);
                // Null rows are skipped here, while entries in items are used without a null
                // check.
                if (item != null) {
                    if (item.check && !item.isDefeat) {
                        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserInfo().enterprise) {
                            double unitPrice = Double.valueOf(item.getGoodsDetailBean().getProductVo().getGoodsInfoVipPrice());
                            price += unitPrice * Integer.valueOf(item.getGoodsNum());
                        } else {
                            double unitPrice = Double.valueOf(item.getGoodsDetailBean().getProductVo().getGoodsInfoPreferPrice());
                            price += unitPrice * Integer.valueOf(item.getGoodsNum());
                        }
                    } else if (!item.check) {
                        listener.uncheckAll();
                    }
                }
            }
        }
        return price;
    }

}

/*
 * Shows the signed-in customer's shopping cart, keeps a running total of the checked entries, and
 * sends checkout or delete requests for them. Each time the fragment becomes visible, loadCart
 * fetches the cart by customer id and hands the reply to CartLoadCallback along with this
 * fragment. The entries live in itemList (CartItem) and groupList (CartGroup with CartProduct
 * children), which the expandable adapter renders. The check state on those entries is the shared
 * state: getCheckedIds, updateTotal, removeChecked and the select-all box all read or write it.
 * The delete and checkout buttons collect the checked cart ids and post them as JSON to separate
 * endpoints.
 */
package com.welnora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import com.welnora.R;
import com.welnora.account.Customer;
import com.welnora.account.SessionManager;
import com.welnora.adpater.CartExpandableAdapter;
import com.welnora.adpater.CartProductAdapter;
import com.welnora.model.CartGroup;
import com.welnora.model.CartItem;
import com.welnora.model.CartProduct;
import com.welnora.util.ApiUrls;
import com.welnora.util.DialogHelper;
import com.welnora.util.HttpHelper;
import com.welnora.util.LogHelper;
import com.welnora.view.LoadingDialog;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartFragment extends BasedFragment implements View.OnClickListener {
    /**
     * Shows the sum of the checked entries; only updateTotal writes it, as a two-decimal string.
     */
    private TextView totalPriceView;

    /**
     * Select-all toggle: its click sets every item and product, and updateTotal unchecks it
     * whenever any entry is unchecked, but nothing here checks it again.
     */
    CheckBox selectAllBox;
    /**
     * Shown in place of contentLayout when there is no signed-in customer or when removeChecked
     * leaves both lists empty.
     */
    ImageView emptyView;
    RelativeLayout contentLayout;

    /**
     * Holds the dialog from the latest loadCart or checkout call; each call replaces the
     * reference.
     */
    LoadingDialog loadingDialog;

    /**
     * CartGroup entries, each with a products list of CartProduct; the same list object is held by
     * cartExpandableAdapter, so in-place edits show after notifyDataSetChanged.
     */
    List groupList;
    /**
     * Loose CartItem entries, also shared by reference with cartExpandableAdapter.
     */
    List itemList;
    /**
     * CartProduct list handed to cartProductAdapter; removeChecked drops checked entries from it
     * as well.
     */
    private List cartProducts;

    CartExpandableAdapter cartExpandableAdapter;
    CartProductAdapter cartProductAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.cart_fragment_layout, container, false);
        initViews(mainView);
        return mainView;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every visibility change, so the cart is fetched again each time the page is
        // shown.
        loadCart();
    }

    private void loadCart() {
        // The dialog is shown before the customer check; with no customer it is dismissed at once
        // in the else branch.
        loadingDialog = DialogHelper.createLoadingDialog(activity);
        RequestParams params = new RequestParams();
        Customer customer = SessionManager.getInstance().getCustomer();
        if (customer != null) {
            params.put("customerId", customer.id);
            // The customer id is the only query parameter; the reply goes to CartLoadCallback,
            // which is given this fragment.
            HttpHelper.get(activity, ApiUrls.getCartUrl(), params, new CartLoadCallback(this));
        } else {
            if (loadingDialog != null) {
                DialogHelper.dismissLoadingDialog(loadingDialog);
            }
            // show empty view
            emptyView.setVisibility(View.VISIBLE);
            // GONE also frees the content's layout space, unlike the INVISIBLE used by
            // removeChecked.
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        ListView listView = (ListView) view.findViewById(R.id.lv_cart);

        selectAllBox = (CheckBox) view.findViewById(R.id.cb_select_all);

        groupList = new ArrayList();
        itemList = new ArrayList();

        totalPriceView = (TextView) view.findViewById(R.id.tv_total_price);

        // The adapter keeps these same list objects, so later edits to itemList and groupList need
        // only notifyDataSetChanged, not a new adapter.
        cartExpandableAdapter = new CartExpandableAdapter(this, itemList, groupList);
        cartProducts = new ArrayList();
        cartProductAdapter = new CartProductAdapter(this, cartProducts);

        listView.setAdapter(cartExpandableAdapter);
        // The select-all box and the two action views all route to this fragment's onClick, which
        // switches on the view id.
        selectAllBox.setOnClickListener(this);

        TextView pageTitleTextView = (TextView)view.findViewById(R.id.tv_actionbar_title);
        pageTitleTextView.setText(activity.getString(R.string.title_activity_cart));

        TextView titleRightTextView = (TextView)view.findViewById(R.id.tv_actionbar_right);
        titleRightTextView.setText(activity.getString(R.string.text_delete));
        titleRightTextView.setVisibility(View.VISIBLE);
        titleRightTextView.setOnClickListener(this);

        ImageView backView = (ImageView) view.findViewById(R.id.iv_back);
        backView.setVisibility(View.GONE);

        TextView checkoutButton = (TextView) view.findViewById(R.id.tv_submit);
        checkoutButton.setOnClickListener(this);

        emptyView = (ImageView)view.findViewById(R.id.iv_cart_empty);
        contentLayout = (RelativeLayout)view.findViewById(R.id.rl_cart_content);
    }

    /**
     * Posts the checked ids as a JSON body such as
     * {"customerId":…,"vip":"1","shoppingcartIds":["a","b"],"addressId":""}; with no customer,
     * customerId and vip are left out. If building the body throws, the error is only logged and
     * no request is sent, though the loading dialog has already been created.
     */
    private void checkout(List ids) {
        loadingDialog = DialogHelper.createLoadingDialog(activity);
        JSONObject json = new JSONObject();
        try {
            Customer customer = SessionManager.getInstance().getCustomer();
            if (customer != null) {
                json.put("customerId", customer.id);
                if (customer.vip) {
                    json.put("vip", "1");
                } else {
                    json.put("vip", "0");
                }
            }

            JSONArray array = new JSONArray();
            for (Object object : ids) {
                // Every id must be a String, as collected from cartId by getCheckedIds; any other
                // type throws ClassCastException here.
                String id = (String)object;
                array.put(id);
            }
            json.put("shoppingcartIds", array);
            json.put("addressId", "");

            StringEntity entity = new StringEntity(json.toString());
            AsyncHttpClient client = new AsyncHttpClient();
            LogHelper.logDebug(ApiUrls.getCartSubmitUrl());
            // The same ids list is passed to CartSubmitCallback along with this fragment.
            client.post(activity, ApiUrls.getCartSubmitUrl(), entity, "application/json", new CartSubmitCallback(this, ids));
        } catch (UnsupportedEncodingException |JSONException error) {
            LogHelper.logError(error);
        }
    }

    /**
     * Builds the same body as checkout without vip and addressId, and posts it to the delete
     * endpoint; CartDeleteCallback receives this fragment. No loading dialog is created for this
     * request.
     */
    private void deleteCartItems(List ids) {
        StringEntity se;
        JSONObject json = new JSONObject();
        try {
            Customer customer = SessionManager.getInstance().getCustomer();
            if (customer != null) {
                json.put("customerId", customer.id);
            }

            JSONArray array = new JSONArray();
            for (Object object : ids) {
                String id = (String)object;
                array.put(id);
            }
            json.put("shoppingcartIds", array);

            se = new StringEntity(json.toString());
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(activity, ApiUrls.getCartDeleteUrl(), se, "application/json", new CartDeleteCallback(this));
        } catch (UnsupportedEncodingException |JSONException error) {
            LogHelper.logError(error);
        }
    }

    /**
     * Sums price times quantity over the checked entries, parsing both from strings, so a
     * non-numeric value throws NumberFormatException. Example: a checked item at "12.50" x "2"
     * plus a checked product at "3" x "1" gives 28.0, shown as "28.00"; with nothing checked the
     * view shows "0.00".
     */
    public void updateTotal() {
        double total = 0;
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                CartItem item = (CartItem)itemList.get(i);
                if (item.checked) {
                    total += Double.valueOf(item.price)*Integer.valueOf(item.quantity);
                } else {
                    selectAllBox.setChecked(false);
                }
            }
        }
        if (groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                CartGroup group = (CartGroup)groupList.get(i);
                if (group != null && group.products != null) {
                    for (int j = 0; j < group.products.size(); j++) {
                        CartProduct product = (CartProduct)group.products.get(j);
                        if (product.checked) {
                            total += Double.valueOf(product.price)*Integer.valueOf(product.quantity);
                        } else {
                            selectAllBox.setChecked(false);
                        }
                    }
                }
            }
        }
        // initViews creates both lists, so this branch normally runs and its sum is the figure
        // displayed.
        if (itemList != null && groupList != null) {
            // both lists present: sum each separately and add the two sums
            double itemTotal = 0.0;
            for (int i = 0; i < itemList.size(); i++) {
                CartItem item = (CartItem)itemList.get(i);
                if (item.checked) {
                    itemTotal += Double.valueOf(item.price)*Integer.valueOf(item.quantity);
                } else {
                    selectAllBox.setChecked(false);
                }
            }
            double groupTotal = 0.0;
            for (int i = 0; i < groupList.size(); i++) {
                CartGroup group = (CartGroup)groupList.get(i);
                if (group != null && group.products != null) {
                    for (int j = 0; j < group.products.size(); j++) {
                        CartProduct product = (CartProduct)group.products.get(j);
                        if (product.checked) {
                            groupTotal += Double.valueOf(product.price)*Integer.valueOf(product.quantity);
                        } else {
                            selectAllBox.setChecked(false);
                        }
                    }
                }
            }
            total = itemTotal + groupTotal;
        }
        // The ###0.00 pattern gives exactly two decimals and no grouping, so 1234.5 becomes
        // "1234.50"; the decimal separator follows the default locale.
        DecimalFormat format = new DecimalFormat("###0.00");
        String priceString = format.format(total);
        totalPriceView.setText(priceString);
    }

    /**
     * Collects the cartId of each checked entry: loose items first, then group products in group
     * order. Returns an empty list, never null, when nothing is checked.
     */
    public List getCheckedIds() {
        List ids = new ArrayList();
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i ++) {
                CartItem item = (CartItem)itemList.get(i);
                if (item.checked) {
                    ids.add(item.cartId);
                }
            }
        }
        if (groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                CartGroup group = (CartGroup)groupList.get(i);
                List products = group.products;
                if (products != null) {
                    for (int j = 0; j < products.size(); j++) {
                        CartProduct product = (CartProduct)products.get(j);
                        if (product.checked) {
                            ids.add(product.cartId);
                        }
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Drops checked entries from all three lists in place, then drops any group left with no
     * products. Iterator.remove lets the lists be edited while they are walked, without
     * ConcurrentModificationException. No adapter is notified here, so the views refresh only when
     * a caller notifies them.
     */
    public void removeChecked() {
        if (itemList != null) {
            Iterator<CartItem> itemIterator = itemList.iterator();
            while (itemIterator.hasNext()) {
                CartItem item = itemIterator.next();
                if (item.checked) {
                    itemIterator.remove();
                }
            }
        }
        if (groupList != null) {
            Iterator<CartGroup> groupIterator = groupList.iterator();
            while (groupIterator.hasNext()) {
                CartGroup group = groupIterator.next();
                List products = group.products;
                // Each group's products list must be non-null here, since this loop has no null
                // check.
                Iterator<CartProduct> productIterator = products.iterator();
                while (productIterator.hasNext()) {
                    CartProduct product = productIterator.next();
                    if (product.checked) {
                        productIterator.remove();
                    }
                }
                // A group whose last product was removed is removed too, so no empty group headers
                // remain.
                if (products.size() < 1) {
                    groupIterator.remove();
                }
            }
        }
        if (cartProducts != null) {
            Iterator<CartProduct> productIterator = cartProducts.iterator();
            while (productIterator.hasNext()) {
                CartProduct product = productIterator.next();
                if (product.checked) {
                    productIterator.remove();
                }
            }
        }

        // The empty image appears only when both lists are empty; INVISIBLE keeps the content's
        // space in the layout.
        if (itemList != null && itemList.size() == 0 && groupList != null && groupList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_actionbar_right:
                List checkedIds = getCheckedIds();
                // Nothing is sent when no entry is checked, and unlike checkout no hint is shown.
                if (checkedIds != null && checkedIds.size() > 0) {
                    deleteCartItems(checkedIds);
                }
                break;
            case R.id.tv_submit:
                checkedIds = getCheckedIds();
                if (checkedIds != null && checkedIds.size() > 0) {
                    checkout(checkedIds);
                } else {
                    DialogHelper.showToast(activity, R.string.hint_first_select_checkout_item);
                }
                break;
            // The click listener runs after the box has toggled, so isChecked() is already the new
            // state copied to every entry. updateTotal is called at the end of this branch.
            case R.id.cb_select_all:
                if (itemList != null) {
                    for (int i = 0; i < itemList.size(); i ++) {
                        ((CartItem)itemList.get(i)).checked = selectAllBox.isChecked();
                    }
                }

                if (groupList != null) {
                    for (int i = 0; i < groupList.size(); i++) {
                        CartGroup group = (CartGroup)groupList.get(i);
                        List products = group.products;
                        if (products != null) {
                            for (int j = 0; j < products.size(); j++) {
                                ((CartProduct)products.get(j)).checked = selectAllBox.isChecked();
                            }
                        }
                    }
                }
                // The list view redraws the new check marks straight from the shared lists.
                cartExpandableAdapter.notifyDataSetChanged();
                updateTotal();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView2() {
        // The adapter reference is dropped before the base class tears down the view.
        cartExpandableAdapter = null;
        super.onDestroyView2();
    }
}

/*
 * Shows the shopping cart screen. It binds its views with ButterKnife, builds a CartManager around
 * the list, and reloads the cart when it becomes visible, when its arguments ask for a reset, or
 * when UserManager notifies it as an Observer. As the CartView handed to CartAdapter and
 * CartManager, it updates the total, toggles the empty state and opens a quantity editor popup.
 * All header, bottom-bar and popup buttons route to the single onClick, the popupWindow field and
 * limit are shared across both popups, and afterTextChanged clamps the editor's text.
 */
package com.welnora.shoppingcart;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.account.UserManager;
import com.welnora.base.BasedFragment;
import com.welnora.util.UiUtils;

import java.text.DecimalFormat;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

public class CartFragment extends BasedFragment implements View.OnClickListener, TextWatcher, CartView, Observer {

    @Bind(R.id.cart_listview)
    ListView mListView;

    @Bind(R.id.all_in_cb)
    CheckBox allinCb;

    @Bind(R.id.tv_price)
    TextView price;

    @Bind(R.id.tv_center)
    TextView titleTv;

    @Bind(R.id.tv_right)
    TextView deleteTv;

    @Bind(R.id.iv_back)
    ImageView backIv;

    @Bind(R.id.iv_data)
    ImageView noData;

    @Bind(R.id.ll_bottom)
    View bottom;

    @Bind(R.id.btn_balance)
    View balanceBtn;

    /**
     * Holds whichever popup was shown last, and the dismiss calls in onClick act on it.
     */
    PopupWindow popupWindow;
    private CartManager cartController;
    private EditText quantityEt;
    /**
     * Cap for the quantity editor. A value of 0 or below means only the 1-9999 range applies, and
     * -1 is restored whenever the editor closes.
     */
    private int limit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cart_fragment, container, false);
        // Binding must come before the CartManager is built, because the manager receives
        // mListView.
        ButterKnife.bind(this, view);
        // Subscribes this Observer; onDestroy unsubscribes, so the subscription follows the
        // fragment instance rather than its view.
        UserManager.getInstance().subscribe(this);
        cartController = new CartManager(this, activity, mListView);
        initViews();
        return view;
    }

    private void initViews() {
        allinCb.setOnClickListener(this);
        titleTv.setText(activity.getString(R.string.shopping_cart));
        deleteTv.setText(activity.getString(R.string.edit));
        deleteTv.setEnabled(true);
        deleteTv.setVisibility(View.VISIBLE);
        deleteTv.setOnClickListener(this);
        backIv.setVisibility(View.GONE);
        balanceBtn.setOnClickListener(this);
        View footer = LayoutInflater.from(activity).inflate(R.layout.recommend_foot, mListView, false);
        mListView.addFooterView(footer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any UserManager notification reloads the cart and blanks the total until updatePrice
        // sets it again.
        cartController.loadCart();
        price.setText("");
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().unsubscribe(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the header, the bottom bar and both popups, since each popup
        // registers this fragment as the listener for its buttons.
        switch (v.getId()) {
            case R.id.btn_balance:
                cartController.checkout();
                break;
            case R.id.all_in_cb:
                cartController.selectAll(allinCb.isChecked());
                break;
            case R.id.btn_delete:
                try {
                    cartController.deleteSelected();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The popup is dismissed even when deleteSelected throws JSONException.
                popupWindow.dismiss();
                break;
            case R.id.btn_deprecate_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_right:
                // The delete confirmation opens only when collectSelected returns true; otherwise
                // a message is shown instead.
                if (cartController.collectSelected(2)) {
                    showDeleteConfirm();
                } else {
                    UiUtils.showMessage(activity, R.string.op_confirm, false);
                }
                break;
            case R.id.btn_btn_cancel:
                popupWindow.dismiss();
                limit = -1;
                break;
            case R.id.tv_reduce:
                // Decreasing never goes below 1: 5 becomes 4, 1 stays 1, and an empty field
                // becomes 1.
                int decreased = 1;
                if (!TextUtils.isEmpty(quantityEt.getText())) {
                    String s = quantityEt.getText().toString();
                    if ((Integer.valueOf(s) - 1) > 0){
                        decreased = Integer.valueOf(s) - 1;
                    }
                }
                quantityEt.setText(decreased + "");
                break;
            case R.id.tv_increase:
                // Increasing an empty field gives 1. setText runs afterTextChanged, so 9999 + 1 is
                // clamped back to 9999, or to limit when that is positive.
                int increased = 1;
                if (!TextUtils.isEmpty(quantityEt.getText())) {
                    increased = Integer.valueOf(quantityEt.getText().toString()) + 1;
                }
                quantityEt.setText(increased + "");
                break;
            case R.id.btn_btn_confirm:
                if (!TextUtils.isEmpty(quantityEt.getText().toString())) {
                    // showQuantityPopup stores the id under adapter_cart_quantity and the quantity
                    // under header_group_position, the reverse of CartAdapter's tags, so this read
                    // gets the id.
                    Object id = v.getTag(R.id.adapter_cart_quantity);
                    Object position = v.getTag(R.id.adapter_cart_position);
                    if (id != null && id instanceof Integer && position != null && position instanceof Integer) {
                        cartController.updateQuantity((int) id, Integer.valueOf(quantityEt.getText().toString()),
                                (int)position);
                    }
                }
                // The popup closes and the cap resets whether or not an update was sent.
                popupWindow.dismiss();
                limit = -1;
                break;
        }
    }

    public void showDeleteConfirm() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.shopcart_delete_popwindow, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        TextView cancel = (TextView) popupView.findViewById(R.id.btn_deprecate_cancel);
        TextView confirm = (TextView) popupView.findViewById(R.id.btn_delete);


        // The popup is sized to the whole display, and the offsets passed with Gravity.CENTER
        // shift it from the center.
        popupWindow = new PopupWindow(popupView, display.getWidth(), display.getHeight());
        // 显示popup所在的父组件
        popupWindow.showAtLocation(this.getView(), Gravity.CENTER, 100, 100);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Touching the popup view dismisses it; returning false leaves the event unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void updatePrice() {
        // A total of 0 or less leaves the field blank rather than showing 0.00.
        double total = cartController.totalPrice();
        if (total > 0) {
            DecimalFormat formater = new DecimalFormat("###0.00");
            String priceStr = formater.format(total);
            price.setText(priceStr);
        } else {
            price.setText("");
        }
    }

    @Override
    public void showQuantityPopup(int quantity, int position, int id, int limitNum) {
        // Stored first because afterTextChanged reads it as soon as the initial text is set below.
        limit = limitNum;
        View popupView = LayoutInflater.from(activity).inflate(R.layout.shopcart_quantity_popwindow, null);
        TextView reduceTv = (TextView) popupView.findViewById(R.id.tv_reduce);
        TextView increaseTv = (TextView) popupView.findViewById(R.id.tv_increase);
        TextView cancelTv = (TextView) popupView.findViewById(R.id.btn_btn_cancel);
        TextView confirmTv = (TextView) popupView.findViewById(R.id.btn_btn_confirm);
        confirmTv.setTag(R.id.header_group_position, quantity);
        confirmTv.setTag(R.id.adapter_cart_quantity, id);
        confirmTv.setTag(R.id.adapter_cart_position, position);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        quantityEt = (EditText) popupView.findViewById(R.id.et_quantity);
        quantityEt.addTextChangedListener(this);
        // The watcher is already attached, so the starting quantity is clamped too; quantity 8
        // with limit 5 opens showing 5.
        quantityEt.setText(quantity + "");
        reduceTv.setOnClickListener(this);
        increaseTv.setOnClickListener(this);
        popupWindow = UiUtils.showPopup(activity, popupView, mListView, popupWindow);
    }

    @Override
    public void setHasItems(boolean hasItems) {
        // With items, the select-all box is cleared and the list and bottom bar are shown; without
        // items, the list's visibility is left as it was.
        if (hasItems) {
            allinCb.setChecked(false);
            noData.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A lone 0 is cleared, which leaves the field empty and skips the checks, while 00 parses
        // to 0 and is replaced by 1. Each replacement re-enters this method, where the new value
        // passes.
        String number = s.toString();
        if (number.length() == 1 && number.equals("0")) {
            s.clear();
        }
        if (TextUtils.isEmpty(s.toString()))
            return;
        int n = Integer.valueOf(s.toString());
        // The cap wins over 9999 only when it is positive: limit 5 with input 8 gives 5 and a
        // message, and limit -1 with input 12000 gives 9999.
        if (n > limit && limit > 0) {
            s.clear();
            s.append(limit + "");
            UiUtils.showMessage(activity, "限购" + limit + "件", false);
        } else if (n > 9999) {
            s.clear();
            s.append("9999");
            UiUtils.showMessage(activity, "数量范围1-9999", false);
        } else if (n == 0) {
            s.clear();
            s.append("1");
            UiUtils.showMessage(activity, "数量范围1-9999", false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cart is reloaded only when the argument under key is true; absent arguments or a
            // false flag skip the reload.
            boolean needResetData = bundle.getBoolean("key", false);
            if (needResetData) {
                cartController.loadLocalCart();
                cartController.loadCart();
            }
        }
    }

    @Override
    public void uncheckAll() {
        allinCb.setChecked(false);

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Creates the manager if it is still null when onVisible runs, then calls loadLocalCart
        // before loadCart.
        if (cartController == null) {
            cartController = new CartManager(this, activity, mListView);
        }
        cartController.loadLocalCart();
        cartController.loadCart();
    }
}

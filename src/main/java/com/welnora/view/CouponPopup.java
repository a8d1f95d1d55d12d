/*
 * Builds all of its content in the constructor: a white ListView whose item clicks come back to
 * this popup. The caller only supplies the adapter and the listener, then shows the popup.
 */
package com.welnora.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welnora.adapter.OnPositionChangedListener;

/**
 * Drop-down list of the coupons of an order. Picking a row closes it and reports the row's
 * position to the OnPositionChangedListener.
 */
public class CouponPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    private final ListView listView;
    private OnPositionChangedListener listener;

    public CouponPopup(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with outside-touchable and a non-null background, this lets a tap outside the
        // popup or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent drawable rather than none, so the popup still has a background for
        // outside-touch dismissal without drawing anything over the list.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closed before the callback, so the listener runs with the popup already gone.
        dismiss();
        // With no listener, a tap only closes the popup.
        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }
}

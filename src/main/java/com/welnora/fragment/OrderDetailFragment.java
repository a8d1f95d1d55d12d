/*
 * Shows the order-detail screen; the fragment only inflates its layout, with no binding, listeners
 * or data loading.
 */
package com.welnora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnora.R;
import com.welnora.base.BasedFragment;

public class OrderDetailFragment extends BasedFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_detail, container, false);
    }
}

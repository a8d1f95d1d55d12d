/*
 * Holds the four text views of one coupon row, found once by id from the row view, along with the
 * CouponAdapter that owns it.
 */
package com.welnora.asset_center.coupon;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

/**
 * Desc: 优惠券查看holder
 */

class CouponHolder {

    final CouponAdapter owner;

    TextView titleText;
    TextView tagText;
    TextView expireText;
    TextView amountText;

    /**
     * An id missing from the row layout leaves its field null.
     */
    CouponHolder(CouponAdapter owner, View itemView) {
        this.owner = owner;
        titleText = (TextView) itemView.findViewById(R.id.coupon_title);
        tagText = (TextView) itemView.findViewById(R.id.coupon_tag);
        amountText = (TextView) itemView.findViewById(R.id.coupon_amount);
        expireText = (TextView) itemView.findViewById(R.id.coupon_expire);
    }
}

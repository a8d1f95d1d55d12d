/*
 * Holds the date, amount and detail text views of one point row, found once by id, along with the
 * PointAdapter that owns it.
 */
package com.welnora.asset_center.point;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

/**
 * 积分查看的列表holder
 */

class PointHolder {

    final PointAdapter owner;

    TextView dateText;
    TextView pointText;
    TextView detailText;

    public PointHolder(PointAdapter owner, View itemView) {
        this.owner = owner;
        dateText = (TextView) itemView.findViewById(R.id.point_date);
        pointText = (TextView) itemView.findViewById(R.id.point_point);
        detailText = (TextView) itemView.findViewById(R.id.point_details);

    }
}

/*
 * Caches the five child views of one comment row, found once by id when the row is inflated, so
 * CommentAdapter can rebind a recycled row directly. The nickname view is looked up under the
 * txt_comm_param_name id, the same id CommParamHolder uses for its name view.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welnora.R;

class CommentHolder
{
    final CommentAdapter adapter;
    TextView nicknameView;
    TextView dateView;
    TextView contentView;
    RatingBar ratingBar;
    LinearLayout imagesLayout;

    public CommentHolder(CommentAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        nicknameView = (TextView) convertView.findViewById(R.id.txt_comm_param_name);
        dateView = (TextView) convertView.findViewById(R.id.txt_comment_date);
        contentView = (TextView) convertView.findViewById(R.id.txt_comment_content_value);
        ratingBar = (RatingBar) convertView.findViewById(R.id.rb_comment);
        imagesLayout = (LinearLayout) convertView.findViewById(R.id.layout_comment_picture);
    }
}

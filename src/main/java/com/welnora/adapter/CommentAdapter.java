/*
 * Binds CommentBean items into comment rows that show a masked nickname, the publish date, the
 * text, a star rating and up to five image thumbnails. Each thumbnail carries two view tags: its
 * own index and its row position. The adapter is also the click listener, and it reads both tags
 * back to open ImageActivity on that comment's image list at the tapped picture.
 */
package com.welnora.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.activity.ImageActivity;
import com.welnora.bean.CommentBean;
import com.welnora.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class CommentAdapter extends BaseAdapter implements View.OnClickListener
{
    private Activity activity;
    private List<CommentBean> comments;

    public CommentAdapter(Activity activity, List<CommentBean> comments)
    {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public int getCount()
    {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position)
    {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommentHolder holder = null;
        if( convertView == null )
        {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_comment, parent, false);
            holder = new CommentHolder(CommentAdapter.this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentHolder) convertView.getTag();
        }

        CommentBean bean = comments.get(position);
        if( bean != null )
        {
            // Five square thumbnails share the screen width minus 80dp; for example, a 1080 px
            // screen where dp2px(80.0F) gives 240 px yields (1080 - 240) / 5 = 168 px squares.
            int imageLength = (UiUtils.getScreenSize(activity)[0] - UiUtils.dp2px(80.0F)) / 5;
            // Keeps only the first and last characters around three asterisks: "Alice" becomes
            // "A***e", a one-character name repeats it as "A***A", and an empty name stays empty.
            String nickname = bean.customerNickname.isEmpty() ? "" : bean.customerNickname.substring(0, 1) + "***" + bean.customerNickname.substring(bean.customerNickname.length() - 1, bean.customerNickname.length());
            holder.nicknameView.setText(nickname);
            // publishTime holds epoch milliseconds as a string; the date is formatted in the
            // device's default time zone.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(bean.publishTime));
            holder.dateView.setText(date);
            holder.contentView.setText(bean.commentContent);

            holder.ratingBar.setRating(bean.commStar);
            // A recycled row still holds the previous comment's thumbnails, so they are cleared
            // before this comment's are added.
            holder.imagesLayout.removeAllViews();
            // The i <= 4 bound caps the row at five images even when the comment has more.
            for(int i = 0; i < bean.images.size() && i <= 4; i++)
            {
                ImageView image = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageLength, imageLength);
                params.setMargins(0, 10, 25, 10);
                image.setLayoutParams(params);
                image.setTag(R.id.picture_position, i);
                // The row position is stored under the txt_comm_param_value id, used here as a
                // second tag key; onClick reads it back under the same key.
                image.setTag(R.id.txt_comm_param_value, position);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                String url = bean.images.get(i);
                ImageLoader.getInstance().displayImage(url, image);
                holder.imagesLayout.addView(image);
                image.setOnClickListener(this);
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v)
    {
        Object positionObj = v.getTag(R.id.picture_position);
        Object parentPositionObj = v.getTag(R.id.txt_comm_param_value);
        if( positionObj != null && parentPositionObj != null )
        {
            if( positionObj instanceof Integer && parentPositionObj instanceof Integer )
            {
                int position = (Integer) positionObj;
                int parentPosition = (Integer) parentPositionObj;
                Intent photoIntent = new Intent(activity, ImageActivity.class);
                // putStringArrayListExtra requires the bean's images field to be an ArrayList of
                // strings; ImageActivity receives the whole list plus the tapped index.
                photoIntent.putStringArrayListExtra("picture", comments.get(parentPosition).images);
                photoIntent.putExtra("position", position);
                activity.startActivity(photoIntent);
            }
        }
    }
}

/*
 * Shows one image per URL, with each row's image view sized to the list's width at the picture's
 * aspect ratio. getView first loads the bitmap synchronously through ImageLoader. When that
 * returns a bitmap, the row height is computed and the bitmap is set directly; otherwise the
 * adapter falls back to ImageLoader's asynchronous display into the row.
 */
package com.welnora.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.util.Logger;

import java.util.List;

public class ImageUrlAdapter extends BaseAdapter
{
    private Context context;
    private List<String> imageUrls;

    public ImageUrlAdapter(Context context, List<String> imageUrls)
    {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount()
    {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position)
    {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The load finishes before getView returns, so the bitmap's size is known while the row is
        // laid out.
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imageUrls.get(position));
        ImageUrlHolder holder = null;
        if( convertView == null )
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_detail, parent, false);
            holder = new ImageUrlHolder(ImageUrlAdapter.this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageUrlHolder) convertView.getTag();
        }

        if( bitmap != null )
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int viewWidth = parent.getMeasuredWidth();
            Logger.logWarning("====", width + " " + height + " " + viewWidth);
            // The height is scaled by the width ratio: an 800x600 bitmap in a list measured at
            // 1080 px gets 1080 * 600 / 800 = 810 px.
            int viewHeight = viewWidth * height / width;
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.height = viewHeight;
            holder.image.setLayoutParams(params);
            holder.image.setImageBitmap(bitmap);
        }
        else
        {

            Logger.logWarning("====", imageUrls.get(position));
            // This path does not reset the layout height, so a recycled row keeps the height set
            // for its earlier image.
            ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.image);
        }

        return convertView;
    }
}

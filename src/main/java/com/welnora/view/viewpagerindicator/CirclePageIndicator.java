/*
 * Sizes and draws itself from the item count of the attached ViewPager's adapter, and listens to
 * the pager so that onPageSelected moves the filled dot and redraws. Until setViewPager is called,
 * or while the pager has no adapter, the count is zero and only the padding is measured. The view
 * listens only to page changes, so a change in the adapter's count shows only after the view is
 * measured and drawn again.
 */
package com.welnora.view.viewpagerindicator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.welnora.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled. It follows the
 * pager's page changes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        pagePaint.setColor(res.getColor(R.color.default_circle_indicator_page_color));
        fillPaint.setColor(res.getColor(R.color.default_circle_indicator_fill_color));
        radius = res.getDimension(R.dimen.default_circle_indicator_radius);
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so that it stops moving this view's dot.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        // The new pager may have a different number of pages, and so a different measured width.
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a slot 4 × radius wide: 5 pages with radius 3px need 60px plus padding.
        // The height is one dot's diameter plus a pixel.
        int width = (int) (getPaddingLeft() + getPaddingRight() + pageCount() * radius * 4);
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        float spacing = radius * 4;
        // Centres the row of slots, with each dot in the middle of its slot. Example: width 100, 5
        // dots and radius 3 give slot 12 and left = (100 - 60) / 2 + 6 = 26, so the dots sit at
        // 26, 38, 50, 62 and 74.
        float left = (getWidth() - count * spacing) / 2 + spacing / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Draws its letters as equal rows stacked down the view and maps each touch's y to a row, so
 * drawing and hit-testing share the same split of getHeight() by words.length. A press or drag
 * calls the listener only when the row under the finger differs from touched. Lifting or
 * cancelling resets touched to -1, so the next press reports its letter even when it lands on the
 * same row.
 */
package com.welnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index: "历" (the history row at the top of the brand list) and A to Z, in equal
 * rows. Touching or sliding over it reports each new letter under the finger.
 */
public class QuickSearchView extends View {

    private final String[] words;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWordChangeListener listener;
    private int touched = -1;

    public QuickSearchView(Context context) {
        this(context, null);
    }

    public QuickSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, "历ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }

    QuickSearchView(Context context, AttributeSet attrs, String letters) {
        super(context, attrs);
        words = new String[letters.length()];
        for (int i = 0; i < words.length; i++) {
            words[i] = letters.substring(i, i + 1);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        // 12sp turned into pixels with scaledDensity, so the letters follow the user's font-size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnWordChangeListener(OnWordChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = (float) getHeight() / words.length;
        for (int i = 0; i < words.length; i++) {
            // The baseline sits in the middle of the row, taking the text size as the glyph
            // height: with rows of 40px and text of 24px, row i's baseline is 40i + (40 + 24) / 2
            // = 40i + 32.
            canvas.drawText(words[i], getWidth() / 2f, row * i + (row + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: 27 rows, height 540 and y 100 give 100 / 540 * 27 = 5.0, which is row
                // 5.
                int index = (int) (event.getY() / getHeight() * words.length);
                // MOVE events keep arriving when the finger slides above or below the view, so the
                // index can be negative or too large without this clamp.
                index = Math.max(0, Math.min(words.length - 1, index));
                if (index != touched) {
                    touched = index;
                    if (listener != null) {
                        listener.onWordChange(words[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * The constructor limits input through both a key listener and input filters. onDraw never calls
 * super, so neither the typed text nor a cursor is painted; only the boxes and the dots are.
 */
package com.welnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Entry of a six-digit pay password: takes digits only, at most six, and draws six boxes with a
 * dot for each digit typed instead of the text.
 */
public class PasswordInputView extends EditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DigitsKeyListener digits = DigitsKeyListener.getInstance("0123456789");
        setKeyListener(digits);
        // The digits filter also checks text that is pasted or set directly, which the key
        // listener never sees. The length filter caps the text at six characters.
        setFilters(new InputFilter[]{digits, new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // One density unit, which is 1dp.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a width of 600 gives boxes 100 wide.
        float box = (float) getWidth() / LENGTH;
        // Each border is inset by half the stroke so it lies wholly inside its box.
        float half = borderPaint.getStrokeWidth() / 2;
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * box + half, half, (i + 1) * box - half, getHeight() - half, borderPaint);
        }
        // Example: with a box of 100 and a height of 80, the dot radius is 10.
        float dot = Math.min(box, getHeight()) / 8;
        // length() is at most six because of the length filter, so a dot never goes past the last
        // box.
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(i * box + box / 2, getHeight() / 2f, dot, dotPaint);
        }
    }
}

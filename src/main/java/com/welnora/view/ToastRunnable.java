package com.welnora.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast when run. The fields are read at run time, so values changed before a posted
 * runnable runs are the ones shown.
 */
public class ToastRunnable implements Runnable {

    private final Context context;
    public String text;
    public int duration;
    public boolean isLong;

    public ToastRunnable(Context context, String text, int duration, boolean isLong) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        this.isLong = isLong;
    }

    @Override
    public void run() {
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : duration).show();
    }
}

package com.welnora.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welnora.R;

/**
 * Dialog with a title, a message and up to two buttons, made by ConfirmDialog.create. A button
 * tells its listener BUTTON_POSITIVE or BUTTON_NEGATIVE; with dismissOnClick it closes the dialog
 * first. The negative button shows only if it was given a text or a listener.
 */
public class CommonDialog extends Dialog {

    CommonDialog(Context context, CharSequence title, CharSequence message,
                 CharSequence positiveText, final DialogInterface.OnClickListener positiveListener,
                 CharSequence negativeText, final DialogInterface.OnClickListener negativeListener,
                 final boolean dismissOnClick) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
        TextView titleView = (TextView) findViewById(R.id.dialog_title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_content)).setText(message);
        bindButton((TextView) findViewById(R.id.dialog_ok), positiveText, positiveListener,
                DialogInterface.BUTTON_POSITIVE, dismissOnClick);
        TextView cancel = (TextView) findViewById(R.id.dialog_cancel);
        if (negativeText == null && negativeListener == null) {
            cancel.setVisibility(View.GONE);
        } else {
            bindButton(cancel, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, dismissOnClick);
        }
    }

    private void bindButton(TextView button, CharSequence text, final DialogInterface.OnClickListener listener,
                            final int which, final boolean dismissOnClick) {
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClick) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onClick(CommonDialog.this, which);
                }
            }
        });
    }
}

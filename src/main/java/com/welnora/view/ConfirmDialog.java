/*
 * Collects the dialog's settings through chained setters that each return this. It builds a
 * CommonDialog only when create is called, so setter calls made after create do not change an
 * existing dialog.
 */
package com.welnora.view;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builder of a CommonDialog: title, message, a positive button (text "确定" unless set) and an
 * optional negative one (text "取消" unless set).
 */
public class ConfirmDialog {

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    /**
     * Defaults to true, so the back key closes the dialog unless setCancelable(false) is called.
     */
    private boolean cancelable = true;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog setTitle(int resId) {
        // The resource is turned into text right away with the builder's context, and the text
        // then goes through the String overload.
        return setTitle(context.getString(resId));
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ConfirmDialog setPositiveButton(int resId) {
        // Resolves the resource at once, like setTitle(int).
        return setPositiveText(context.getString(resId));
    }

    public ConfirmDialog setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public ConfirmDialog setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }

    public ConfirmDialog setPositiveListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeListener(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public CommonDialog create() {
        // Buttons close the dialog before their listeners are called.
        return create(true);
    }

    /**
     * @param dismissOnClick whether a button closes the dialog before telling its listener
     */
    public CommonDialog create(boolean dismissOnClick) {
        // A null title hides the title view. A null negative text together with a null negative
        // listener hides the negative button.
        CommonDialog dialog = new CommonDialog(context, title, message, positiveText, positiveListener,
                negativeText, negativeListener, dismissOnClick);
        // Set after construction because the CommonDialog constructor takes no cancelable flag.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}

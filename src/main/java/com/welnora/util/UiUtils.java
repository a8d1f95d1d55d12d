/*
 * Static helpers for screen units, popups, image-loading options, messages, activity checks and
 * the loading dialog. The methods do not depend on each other except that showPopup uses
 * setWindowAlpha to dim the activity for as long as the popup stays open.
 */
package com.welnora.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.welnora.R;
import com.welnora.activity.WelnoraApplication;
import com.welnora.toast.ToastCallback;
import com.welnora.view.LoadingDialog;
import com.welnora.view.LoadingDialogBuilder;

@SuppressLint("NewApi")
public final class UiUtils {
	/**
	 * Uses the application's display density, so no context is needed; adding 0.5 before the cast
	 * rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
	 */
	public static int dp2px(float dpValue) {
		final float scale = WelnoraApplication.getInstance().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * Same rounding with the font scale of the given context, e.g. 14sp at scaledDensity 3.0 gives
	 * 42.5, which the cast turns into 42.
	 */
	public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
  
	/**
	 * Returns null without showing anything if any of the three arguments it checks is null. A
	 * passed popup is reused; otherwise a focusable popup that is full width and wraps its content
	 * in height is created. The dismiss listener set below replaces any listener the reused popup
	 * had.
	 */
	public static PopupWindow showPopup(final Activity activity, View where,
			View rootview, PopupWindow popup) {
		if (activity == null || where == null || rootview == null) {
			return null;
		}
		PopupWindow popupWindow = popup;
		if (popupWindow == null) {
			popupWindow = new PopupWindow(where, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
		}
		popupWindow.setContentView(where);
		// A background drawable is what lets outside touches dismiss the popup on older platform
		// versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.popup_anim_style);
		// These input-method settings let the keyboard open for fields in the popup and resize the
		// layout around it.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
		// dim the activity while the popup is shown
		UiUtils.setWindowAlpha(activity.getWindow(), 0.6f);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				UiUtils.setWindowAlpha(activity.getWindow(), 1.0f);
			}
		});
		return popupWindow;
	}
	
	/**
	 * RGB_565 uses half the pixel memory of ARGB_8888; the 300 ms fade-in applies only to images
	 * loaded from the network, and results are cached in memory and on disk.
	 */
	public static DisplayImageOptions createDisplayOptions(){
		 return new DisplayImageOptions.Builder().bitmapConfig(
					Bitmap.Config.RGB_565).imageScaleType(
					ImageScaleType.EXACTLY).displayer(
					new FadeInBitmapDisplayer(300, true, false, false)).cacheInMemory(true)
					.cacheOnDisk(true).build();
	}
	
	/**
	 * A null context falls back to the application; a context implementing ToastCallback shows the
	 * message its own way, and any other context gets a long Toast.
	 */
	public static void showMessage(Context context, int id, boolean isSuccess) {
		if (context == null) {
			context = WelnoraApplication.getInstance();
		}
		if (context instanceof ToastCallback) {
			((ToastCallback) context).showToast(id, isSuccess);
		} else {
			Toast.makeText(context, id, Toast.LENGTH_LONG).show();
		}
	}

	public static void showMessage(Context context, String string,
			boolean isSuccess) {
		if (context == null) {
			context = WelnoraApplication.getInstance();
		}
		if (context instanceof ToastCallback) {
			((ToastCallback) context).showToast(string, isSuccess);
		} else {
			Toast.makeText(context, string, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Writing the attributes back with setAttributes is what makes the new alpha take effect.
	 */
	public static void setWindowAlpha(Window window, float alpha) {
		LayoutParams params = window.getAttributes();
		params.alpha = alpha;
		window.setAttributes(params);
	}

	public static void dismissDialog(LoadingDialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * True only for a non-null Activity that is not finishing; an application context returns
	 * false.
	 */
	public static boolean isActivityAlive(Context context) {
		boolean live = true;
		if (context == null || !(context instanceof Activity)
				|| ((Activity) context).isFinishing()) {
			live = false;
		}
		return live;
	}

	/**
	 * Index 0 holds the width and index 1 the height, in pixels, of the default display.
	 */
	public static int[] getScreenSize(Activity activity) {
		int size[] = new int[2];
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		size[0] = dm.widthPixels;
		size[1] = dm.heightPixels;
		return size;
	}

	/**
	 * The dialog is already showing when it is returned; pass it to dismissDialog, which accepts
	 * null.
	 */
	public static LoadingDialog showLoadingDialog(Context context) {
		LoadingDialog loadingDialog = new LoadingDialogBuilder(context).create();
		loadingDialog.show();
		return loadingDialog;
	}
}

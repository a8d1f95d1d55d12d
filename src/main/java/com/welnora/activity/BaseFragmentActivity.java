/*
 * Gives the app's fragment activities one shared base. It implements ViewCallback by posting
 * toasts to the UI thread through a single reused ToastRunnable. It reports resume and destroy to
 * ActivityTracker and only calls the framework's state saving on older API levels. A failed
 * startActivityForResult becomes a short toast instead of an uncaught exception.
 */
package com.welnora.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.welnora.R;
import com.welnora.callback.ViewCallback;
import com.welnora.util.ActivityTracker;
import com.welnora.view.ToastRunnable;

public abstract class BaseFragmentActivity extends FragmentActivity implements ViewCallback {

    /** Simple name of the concrete activity class */
    protected final String tag = getClass().getSimpleName();
    private boolean active = true;
    /**
     * Created lazily on the first showToast call and then reused, so each later call overwrites
     * its message and duration instead of allocating a new runnable.
     */
    private ToastRunnable toast;

    /**
     * Synchronized on the activity so that creating or updating the shared runnable and posting it
     * happen as one step. If a second call changes the fields before the first post runs, both
     * runs show the second message.
     */
    public synchronized void showToast(String message, int duration) {
       if (toast == null) {
            toast = new ToastRunnable(this, message, duration);
       } else {
           toast.message = message;
           toast.duration = duration;
       }
        this.runOnUiThread(toast);
    }

    @Override
    public synchronized void showMessage(String message) {
       showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading(int msgId) {
        // Resolves the resource id and shows it as a short toast; no progress dialog is involved.
        showMessage(this.getString(msgId));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
    	// The tracker is told before the framework tears the activity down, while on resume it is
    	// told after super.onResume completes.
    	ActivityTracker.onDestroy(this);
    	super.onDestroy();
    }

    @Override
    protected void onPause() {
    	super.onPause();
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	ActivityTracker.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// State is only saved up to API level 11
    	if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
    		// On newer API levels nothing is written into outState, so a recreated activity gets
    		// no framework-saved view or fragment state.
    		super.onSaveInstanceState(outState);
    	}
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		try {
			super.startActivityForResult(intent, requestCode, options);
		} catch (Exception e) {
            String uriStr = null;
            if (intent != null && intent.getData() != null) {
                uriStr = intent.getData().toString();
            } else {
                uriStr = "-";
            }
			showMessage(this.getString(R.string.failed_to_open_app) + "(" + uriStr + ")");
		}
	}
}

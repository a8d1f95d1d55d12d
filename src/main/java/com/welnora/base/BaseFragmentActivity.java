/*
 * Base activity that adds itself to ActivityTracker on each resume and removes itself in
 * onDestroy. It routes ToastCallback requests through one reusable ToastRunnable on the UI thread.
 * A startActivityForResult that throws becomes a toast instead of an exception.
 */
package com.welnora.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welnora.R;
import com.welnora.toast.ToastCallback;
import com.welnora.util.ActivityTracker;
import com.welnora.view.ToastRunnable;

public abstract class BaseFragmentActivity
  extends FragmentActivity
  implements ToastCallback
{
  private boolean enabled = true;
  protected final String tag = getClass().getSimpleName();
  private ToastRunnable toast;
  
  @Override
  public void finish()
  {
    super.finish();
  }
  
  @Override
  @SuppressLint({"InlinedApi"})
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  protected void onDestroy()
  {
    // Unregistering happens only here, so the activity stays registered while paused or stopped.
    ActivityTracker.unregister(this);
    super.onDestroy();
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    ActivityTracker.register(this);
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    // Super runs only at API level 11 or lower; above that, neither this class nor the framework
    // writes anything into outState.
    if (Build.VERSION.SDK_INT <= 11) {
      super.onSaveInstanceState(outState);
    }
  }
  
  // Reuses one runnable for all messages and posts it to the UI thread
  public synchronized void showMessage(String text, int duration, boolean isLong)
  {
    if (toast == null) {
      toast = new ToastRunnable(this, text, duration, isLong);
    } else {
      // The fields are overwritten in place, so if two calls land before the UI thread runs the
      // runnable, both runs show the second call's text.
      toast.text = text;
      toast.duration = duration;
      toast.isLong = isLong;
    }
    runOnUiThread(toast);
  }
  
  @Override
  public void showToast(int resId, boolean isLong)
  {
    showToast(getString(resId), isLong);
  }
  
  @Override
  public synchronized void showToast(String text, boolean isLong)
  {
    // The duration passed on this path is always 0.
    showMessage(text, 0, isLong);
  }
  
  @Override
  public void startActivityForResult(Intent intent, int requestCode, Bundle options)
  {
    try
    {
      super.startActivityForResult(intent, requestCode, options);
    }
    catch (Exception e)
    {
      // Any exception from launching, such as no matching activity, is shown as the oper_cancled
      // string plus the intent's data URI in parentheses, or (-) when the intent or its data is
      // null.
      String data = (intent != null && intent.getData() != null) ? intent.getData().toString() : "-";
      showToast(getString(R.string.oper_cancled) + "(" + data + ")", false);
    }
  }
}

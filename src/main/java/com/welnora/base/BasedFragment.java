/*
 * Base fragment that keeps its host as a BaseFragmentActivity and forwards toasts to it. Once
 * onActivityCreated has run, it turns setUserVisibleHint into onVisible and onInvisible calls. On
 * detach it clears the support Fragment's child manager field by reflection.
 */
package com.welnora.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welnora.toast.ToastCallback;
import com.welnora.util.Logger;

import java.lang.reflect.Field;

public class BasedFragment
  extends Fragment
  implements ToastCallback
{
  /**
   * Set once in onActivityCreated and never reset, so every visibility hint after that point is
   * reported.
   */
  protected boolean created;
  public BaseFragmentActivity activity;
  public String tag = getClass().getSimpleName();
  public boolean visible = false;
  
  public void onVisible()
  {
    // The visible flag makes repeated hints in the same direction log and change state only once.
    if (!this.visible)
    {
      Logger.logInfo(this.tag);
      this.visible = true;
    }
  }
  
  public void onInvisible()
  {
    if (this.visible)
    {
      Logger.logInfo(this.tag);
      this.visible = false;
    }
  }
  
  @Override
  public void showToast(int resId, boolean isLong)
  {
    if (this.activity != null) {
      this.activity.showToast(resId, isLong);
    }
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    // Throws ClassCastException if the host is not a BaseFragmentActivity; the field is not
    // cleared on detach.
    this.activity = ((BaseFragmentActivity)activity);
    super.onAttach(activity);
  }
  
  @Override
  public void showToast(String text, boolean isLong)
  {
    if (this.activity != null) {
      this.activity.showToast(text, isLong);
    }
  }
  
  @Override
  @TargetApi(19)
  public void onDetach()
  {
    super.onDetach();
    // Clears the private fragment field "mChildFragmentManager" through reflection
    try
    {
      Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
      field.setAccessible(true);
      field.set(this, null);
      return;
    }
    catch (NoSuchFieldException e)
    {
      // If the support library has no field of that name, detach fails with a RuntimeException
      // wrapping the lookup error.
      throw new RuntimeException(e);
    }
    catch (IllegalAccessException e)
    {
      throw new RuntimeException(e);
    }
  }
  
  @Override
  public void onActivityCreated(Bundle bundle)
  {
    super.onActivityCreated(bundle);
    this.created = true;
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisible)
  {
    super.setUserVisibleHint(isVisible);
    // Visibility changes before onActivityCreated(Bundle) has run are not reported.
    if (this.created)
    {
      if (isVisible)
      {
        onVisible();
        return;
      }
      onInvisible();
      return;
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    // Uses the same API level 11 gate as BaseFragmentActivity; above that level no fragment state
    // is saved.
    if (Build.VERSION.SDK_INT <= 11) {
      super.onSaveInstanceState(bundle);
    }
  }
}

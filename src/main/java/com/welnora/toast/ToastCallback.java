/*
 * Toast contract implemented by BaseFragmentActivity, which posts the toast, and by BasedFragment,
 * which forwards it to its activity.
 */
package com.welnora.toast;

public abstract interface ToastCallback
{
  public abstract void showToast(int resId, boolean isLong);
  
  public abstract void showToast(String text, boolean isLong);
}

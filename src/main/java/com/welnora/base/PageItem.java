/*
 * Title and view pair for one page of a BasePagerAdapter.
 */
package com.welnora.base;

import android.view.View;

public final class PageItem
{
  public String title;
  public View view;
}

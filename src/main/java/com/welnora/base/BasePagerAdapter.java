/*
 * PagerAdapter over a list of PageItem that is held by reference. Each page's View is added to the
 * container when the page is instantiated, serves as the page's key object, and is removed when
 * the page is destroyed. Titles come from the same items.
 */
package com.welnora.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BasePagerAdapter
  extends PagerAdapter
{
  private final List<PageItem> items;
  
  public BasePagerAdapter(List<PageItem> items)
  {
    this.items = items;
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    // A View that still has a parent cannot be added again, so every PageItem needs its own view.
    container.addView(this.items.get(position).view);
    return this.items.get(position).view;
  }
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View) object);
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    if (view == object) {
      return true;
    }
    return false;
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public CharSequence getPageTitle(int position)
  {
    return this.items.get(position).title;
  }
}

/*
 * Adds no behaviour of its own: both constructors pass their arguments unchanged to ViewPager, so
 * it pages exactly like the support-library ViewPager.
 */
package com.obdevo.tv.view.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HackyViewPager extends ViewPager {
  public HackyViewPager(Context context) {
    super(context);
  }

  public HackyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

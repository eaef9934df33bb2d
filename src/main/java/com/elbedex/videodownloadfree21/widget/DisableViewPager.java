/*
 * A ViewPager whose swiping can be switched off at run time. While pagingEnabled is false, both
 * touch interception and touch handling return false without reaching the superclass, so the pager
 * neither takes touches from its children nor pages on them. Both constructors start with paging
 * enabled.
 */
package com.elbedex.videodownloadfree21.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisableViewPager extends ViewPager {
    public boolean pagingEnabled;

    public DisableViewPager(Context context) {
        super(context);
        pagingEnabled = true;
    }

    public DisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return pagingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return pagingEnabled && super.onTouchEvent(motionEvent);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}

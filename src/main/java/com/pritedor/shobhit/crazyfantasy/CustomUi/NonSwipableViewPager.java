/*
 * A ViewPager with its own touch handling switched off, so the user cannot drag between pages.
 */
package com.pritedor.shobhit.crazyfantasy.CustomUi;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

// Pages change only through setCurrentItem.
public class NonSwipableViewPager extends ViewPager {

    public NonSwipableViewPager(Context context) {
        super(context);
    }

    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because the pager never intercepts, touches still reach the child views inside a page,
        // so their buttons keep working.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager consumes none of the drags it receives.
        return false;
    }
}

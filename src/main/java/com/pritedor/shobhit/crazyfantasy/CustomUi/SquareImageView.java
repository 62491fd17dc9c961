/*
 * An image view whose height is measured under the same constraint as its width, so that a view
 * given an exact width comes out square.
 */
package com.pritedor.shobhit.crazyfantasy.CustomUi;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends android.support.v7.widget.AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both sides. For example, an exact width of 200 pixels also
        // yields a height of 200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

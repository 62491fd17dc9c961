/*
 * A pass-through subclass of AppCompatTextView with no behaviour of its own. Its AttributeSet
 * constructor is what lets a layout XML declare it.
 */
package com.pritedor.shobhit.crazyfantasy.CustomUi;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CoolHeadingText extends AppCompatTextView {

    public CoolHeadingText(Context context) {
        super(context);
    }

    public CoolHeadingText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoolHeadingText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * Adds nothing to AppCompatTextView. Its three constructors only pass through, and the one taking
 * an AttributeSet is the one XML layout inflation calls.
 */
package com.pritedor.shobhit.crazyfantasy.CustomUi;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class BodyTextview extends AppCompatTextView {

    public BodyTextview(Context context) {
        super(context);
    }

    public BodyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BodyTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * Adds nothing to AppCompatButton. The three constructors just pass through, and the AttributeSet
 * one lets layouts declare this view in XML.
 */
package com.pritedor.shobhit.crazyfantasy.CustomUi;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CoolButton extends AppCompatButton {

    public CoolButton(Context context) {
        super(context);
    }

    public CoolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoolButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

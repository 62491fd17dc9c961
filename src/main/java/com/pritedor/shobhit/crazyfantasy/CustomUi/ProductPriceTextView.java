/*
 * Loads a semi-bold font file from the app's assets and applies it as the view's typeface. Each of
 * the three constructors passes its arguments to the parent and then calls init, so the font is
 * set whether the view is built in code or inflated from a layout.
 */
package com.pritedor.shobhit.crazyfantasy.CustomUi;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ProductPriceTextView extends android.support.v7.widget.AppCompatTextView{

    public ProductPriceTextView(Context context) {
        super(context);
        init();
    }

    public ProductPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductPriceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // In the layout editor's preview isInEditMode is true, so the asset is not loaded there
        // and the default typeface stays.
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "myfonts/WhitneyHTF-SemiBold.ttf");
            setTypeface(tf);
        }
    }
}

// Stand-in for the PinView library's PinView: a plain text field capped at app:itemCount characters (default 4).
package com.chaos.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

public class PinView extends AppCompatEditText {
    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinView);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(R.styleable.PinView_itemCount, 4))});
        a.recycle();
    }
}

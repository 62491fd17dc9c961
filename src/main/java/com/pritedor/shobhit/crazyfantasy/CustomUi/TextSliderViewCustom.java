/*
 * A slide for the daimajia slider that shows an image with its description text over a transparent
 * band. getView inflates the render_type_text layout, clears the description band's background and
 * fills in the description held by the base slider. It then passes the root view and its image
 * view to the base class's bindEventAndShow.
 */
package com.pritedor.shobhit.crazyfantasy.CustomUi;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.pritedor.shobhit.crazyfantasy.R;

public class TextSliderViewCustom extends BaseSliderView {

    /**
     * Kept so getView can resolve the transparent colour.
     */
    private Context context;
    public TextSliderViewCustom(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView() {
        // A new view is inflated on every call, with no parent, so the root's layout parameters
        // from the XML are not applied.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text,null);
        ImageView target = (ImageView)v.findViewById(R.id.daimajia_slider_image);
        TextView description = (TextView)v.findViewById(R.id.description);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.description_layout);
        layout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        description.setText(getDescription());

        bindEventAndShow(v, target);
        return v;
    }



}

/*
 * A fragment that shows one banner image loaded from a URL. newInstance stores the URL in the
 * fragment's arguments. onCreateView inflates banner_item, binds imageView through ButterKnife,
 * reads the URL back and asks Glide to load it as a bitmap into that view. A fragment created
 * without arguments throws when its view is created.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;

public class Banner extends Fragment {

    @Bind(R.id.imageView)
    ImageView imageView;
    /**
     * Filled from the arguments in onCreateView; it stays null when the "url" key is absent.
     */
    private String url = null;

    /**
     * The URL goes into the arguments bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static Banner newInstance(String url){

        Banner frag = new Banner();
        Bundle args = new Bundle();
        args.putString("url", url);
        frag.setArguments(args);

        return frag;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.banner_item, container, false);
        // Must run before imageView is used below, because binding is what fills that field.
        ButterKnife.bind(Banner.this, v);
        if (getArguments() == null) {
            throw new RuntimeException("");
        } else {
            url = getArguments().getString("url");
        }

        // A null URL starts no load and leaves the image view empty.
        if (url!=null) {
            Glide.with(getActivity())
                    .asBitmap()
                    .load(url)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Sets the bitmap directly, replacing the target's default handling of
                            // the loaded resource.
                            imageView.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load only writes a log line; nothing is set on the image
                            // view.
                            Helper.logcat("Banner", "dude image failed ... do somenthing");
                        }
                    });
        }
        return v;
    }

}

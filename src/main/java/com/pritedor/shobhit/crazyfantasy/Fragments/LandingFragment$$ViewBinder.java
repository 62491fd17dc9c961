/*
 * Fills LandingFragment's fields from its inflated layout. bind finds the advertisement container,
 * the tab strip, the pager and the slider, casts each to its field's type and assigns it. unbind
 * sets every field back to null, so the fragment no longer refers to the destroyed view tree.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.CustomUi.SliderLayout;
import com.pritedor.shobhit.crazyfantasy.R;

public class LandingFragment$$ViewBinder<T extends LandingFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id stops binding at that view with an error naming the quoted field. Any
        // layout used with LandingFragment must therefore contain all four ids.
        view = finder.findRequiredView(source, R.id.parent_advertisment, "field 'parent_advertisment'");
        target.parent_advertisment = (LinearLayout) finder.castView(view, R.id.parent_advertisment, "field 'parent_advertisment'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
        target.slider = (SliderLayout) finder.castView(view, R.id.slider, "field 'slider'");
    }

    @Override public void unbind(T target) {
        target.parent_advertisment = null;
        target.tabLayout = null;
        target.pager = null;
        target.slider = null;
    }
}

/*
 * Fills DrawerFragment's view fields from its inflated layout: bind finds the drawer_recycler and
 * parent views in the source and casts them to RecyclerView and RelativeLayout, and unbind sets
 * both fields back to null.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class DrawerFragment$$ViewBinder<T extends DrawerFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and its error names the
        // quoted field.
        view = finder.findRequiredView(source, R.id.drawer_recycler, "field 'drawerRecycler'");
        target.drawerRecycler = (RecyclerView) finder.castView(view, R.id.drawer_recycler, "field 'drawerRecycler'");
        view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
        target.parent = (RelativeLayout) finder.castView(view, R.id.parent, "field 'parent'");
    }

    @Override public void unbind(T target) {
        target.drawerRecycler = null;
        target.parent = null;
    }
}

/*
 * Listener for a drawer: one call for the header and one for a tapped category, passed with its
 * view.
 */
package com.pritedor.shobhit.crazyfantasy.Interfaces;

import android.view.View;

import com.pritedor.shobhit.crazyfantasy.Modals.ItemCategory;

public interface DrawerInterface {

    void onHeaderSelected();

    void onCategorySelected(View v, ItemCategory itemCategory);
}

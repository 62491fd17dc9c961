/*
 * Navigation-drawer fragment that shows a fixed menu list in a RecyclerView and passes taps to a
 * host listener. onCreateView binds the views and installs the adapter, whose callbacks close the
 * drawer and then notify the DrawerActionListener. setUp must run after onCreateView. It stores
 * the listener and the DrawerLayout, attaches an ActionBarDrawerToggle, makes toolbar taps toggle
 * the drawer and fills the adapter with menu items. The open, close and back helpers act only on
 * the start-side drawer and do nothing until setUp has supplied the layout.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.pritedor.shobhit.crazyfantasy.Adapters.DrawerRecyclerAdapter;
import com.pritedor.shobhit.crazyfantasy.Interfaces.DrawerInterface;
import com.pritedor.shobhit.crazyfantasy.Modals.ItemCategory;
import com.pritedor.shobhit.crazyfantasy.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerFragment extends Fragment {
    private GoogleApiClient mGoogleApiClient;
     DrawerRecyclerAdapter drawerRecyclerAdapter ;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private final String tag = DrawerFragment.class.getSimpleName();
    /**
     * Assigned only in setUp, and the adapter callbacks call it without a null check, so setUp
     * must run before any drawer item is tapped.
     */
    private DrawerActionListener listner;
    @Bind(R.id.drawer_recycler)
    RecyclerView drawerRecycler;
    @Bind(R.id.parent) RelativeLayout parent ;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_drawer, container, false);
        // Binding has to come before prepareDrawerRecycler, which dereferences drawerRecycler.
        ButterKnife.bind(this,v);
        prepareDrawerRecycler(v);
        return v;

    }

    private void prepareDrawerRecycler(View v) {
        // Each callback closes the drawer before reporting the selection, so the menu is already
        // sliding shut when the host reacts.
        drawerRecyclerAdapter = new DrawerRecyclerAdapter(getActivity(), new DrawerInterface() {
            @Override
            public void onHeaderSelected() {
                closeDrawerMenu();
             listner.onHeaderselected();
            }

            @Override
            public void onCategorySelected(View v, ItemCategory itemCategory) {
                closeDrawerMenu();
                listner.onCategorySelected(itemCategory);
            }
        });
        drawerRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that adapter content changes don't alter the view's own size, so it
        // can skip re-measuring on updates.
        drawerRecycler.setHasFixedSize(true);
        drawerRecycler.setAdapter(drawerRecyclerAdapter);
    }

    /**
     * Builds the ten menu entries in display order, each with a label, a number and an icon, and
     * hands the whole list to the adapter. It uses drawerRecyclerAdapter, so it works only after
     * onCreateView has created it.
     */
    private void getDrawerItems(){
        List<ItemCategory> itemCategoryList = new ArrayList<>();
        if(!itemCategoryList.isEmpty()) itemCategoryList.clear();
        itemCategoryList.add( new ItemCategory("Home",3,R.drawable.ic_house_outline));
        itemCategoryList.add( new ItemCategory("Profile",1,R.drawable.ic_profile));
        itemCategoryList.add( new ItemCategory("My Contest",8,R.drawable.ic_cup));
        itemCategoryList.add( new ItemCategory("Invite Friends",14,R.drawable.ic_chat));
        itemCategoryList.add( new ItemCategory("Terms And Conditions",24,R.drawable.ic_letter));
        itemCategoryList.add( new ItemCategory("How To Play",34,R.drawable.ic_documentation));
        itemCategoryList.add( new ItemCategory("Points System",44,R.drawable.ic_calculator));
        itemCategoryList.add( new ItemCategory("Help",54,R.drawable.ic_support));
        itemCategoryList.add( new ItemCategory("Privacy Policy",64,R.drawable.ic_mail));
        itemCategoryList.add( new ItemCategory("Logout",2,R.drawable.ic_logout));
        drawerRecyclerAdapter.setDrawerItemCategoryList(itemCategoryList);
    }

    public void setHeader(){
        // Refreshes only adapter position 0. The null check makes a call before onCreateView do
        // nothing.
        if (drawerRecyclerAdapter != null) drawerRecyclerAdapter.notifyItemChanged(0);
    }

    public void setUp(DrawerLayout mainLayout, Toolbar toolbar, DrawerActionListener listener) {
        mDrawerLayout = mainLayout;
        this.listner = listener ;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mainLayout, toolbar, R.string.content_description_open_navigation_drawer,
                R.string.content_description_close_navigation_drawer){
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleDrawerMenu();
            }
        });
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // syncState is posted so it runs once the DrawerLayout has been laid out, matching the
        // toolbar indicator to the drawer's actual open state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        getDrawerItems();
    }

    /**
     * Returns true when it used the back press to close a visible start drawer, so the caller can
     * skip default back handling. Returns false when setUp hasn't run or the drawer is hidden.
     */
    public boolean onBackHide() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerVisible(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
            return true;
        }

        return false;
    }

    public void closeDrawerMenu(){
        if (mDrawerLayout != null) mDrawerLayout.closeDrawer(Gravity.START);
    }

    public void toggleDrawerMenu(){
        if (mDrawerLayout != null) {
            // isDrawerVisible is also true for a partly opened drawer, so a toolbar tap mid-slide
            // closes it instead of opening it.
            if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        }
    }
    public void updateNavigationDrawer(){
        // Needs the adapter created in onCreateView. There is no null check here, unlike in
        // setHeader.
        drawerRecyclerAdapter.updateHeader();
    }

    /**
     * Callbacks for selections made in the drawer.
     */
    public interface DrawerActionListener {
        public void onCategorySelected(ItemCategory item);
        public void onHeaderselected();
    }
}

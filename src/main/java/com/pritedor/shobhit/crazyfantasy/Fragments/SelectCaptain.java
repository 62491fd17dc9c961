/*
 * Inflates a layout with four RecyclerViews, binds them through ButterKnife in onCreateView, and
 * holds four strings passed in through setData. setData only logs and stores its arguments and
 * touches no views, so it can run before or after the view exists.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;

public class SelectCaptain extends Fragment {

    /**
     * All four stay null until setData runs.
     */
    String model,json,con_id,fixture;

    @Bind(R.id.wk_recy)
    RecyclerView wk_recy;

    @Bind(R.id.bats_recy)
    RecyclerView bats_recy;

    @Bind(R.id.bow_recy)
    RecyclerView bow_recy;

    @Bind(R.id.all_recy)
    RecyclerView all_recy;
    private String tag = SelectCaptain.class.getSimpleName();

    public SelectCaptain() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_captain, container, false);
        ButterKnife.bind(this,view);
        return view;
    }


    /**
     * Only the first argument is written to the log; a later call overwrites all four values.
     */
    public void setData(String model, String json, String con_id, String fixture) {
        Helper.logcat(tag, "setData >>>  " + model);
        this.model = model;
        this.json = json;
        this.con_id = con_id;
        this.fixture = fixture;
    }
}

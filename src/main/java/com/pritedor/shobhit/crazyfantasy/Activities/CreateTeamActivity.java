/*
 * Hosts one CreateTeamFrag inside a frame and passes it the contest id, fixture id and match name
 * from the launching intent, or a serialized selected team when one is supplied. The live instance
 * is published through a static field so other code can reach it. Back presses depend on the
 * fragment's page status, and the activity finishes only when that status is true.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.Fragments.CreateTeamFrag;
import com.pritedor.shobhit.crazyfantasy.Modals.SelectedTeamModel;
import com.pritedor.shobhit.crazyfantasy.R;

public class CreateTeamActivity extends AppCompatActivity {
    
    @Bind(R.id.main_content_frame)
    FrameLayout main_content_frame;
    private String model;

    private String con_id, json, fix_id;
    private boolean isAbleToLoad = false;
    private String fixture;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null once this instance is
     * destroyed.
     */
    public static CreateTeamActivity mInstance;
    private String tag = CreateTeamActivity.class.getSimpleName();
    
    public static CreateTeamActivity getInstance() {
        return mInstance;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        ButterKnife.bind(this);
        mInstance = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Create Team");
        }
        if (getIntent().getExtras() != null) {
            con_id = getIntent().getStringExtra("con_id");
            fix_id = getIntent().getStringExtra("fix_id");

        }
        addDashboardAsInitialPage();
        
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId() ;
        if (id==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    
    private void addDashboardAsInitialPage() {
        CreateTeamFrag frag;
        // When player_json is present, the fragment gets an empty contest id plus the team model
        // instead of con_id.
        if (getIntent().hasExtra("player_json")) {
            SelectedTeamModel.DataBean model = (SelectedTeamModel.DataBean) getIntent().getSerializableExtra("player_json");
            frag = CreateTeamFrag.newINstance("",fix_id, model,getIntent().getStringExtra("match_name"));
        } else {
            frag = CreateTeamFrag.newINstance(con_id, fix_id,getIntent().getStringExtra("match_name"));
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Pops the top back-stack entry, if there is one, before the new fragment is added.
        fm.popBackStackImmediate();
        ft.add(R.id.main_content_frame, frag);
        // commitAllowingStateLoss avoids the exception a plain commit raises after state is saved.
        // executePendingTransactions runs the add at once, so the fragment is in the frame when
        // this method returns.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
    
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fg = fm.findFragmentById(R.id.main_content_frame);
        // When the fragment reports false, the press does nothing because super is not called.
        // setResult(0) is RESULT_CANCELED.
        if (fg instanceof CreateTeamFrag && ((CreateTeamFrag) fg).getPageStatus()) {
            setResult(0);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points here, so a newer instance is left in place.
        if (mInstance == this) {
            mInstance = null;
        }
    }
}

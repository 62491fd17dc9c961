/*
 * Home-screen fragment that pairs an advertisement banner slider with three tabs (Upcoming, Live,
 * Results) in a ViewPager. onCreateView shows a loading dialog, binds the views, records itself as
 * the static instance and requests banner data. The response is checked for status "success",
 * parsed with Gson and turned into slides, and the dialog is dismissed on success, on error or
 * when there is no connection. Tapping a slide either opens InviteFriend or fetches a fixture and
 * passes it to the Home activity's contest screen. Auto-cycling of the slider stops in onStop.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.pritedor.shobhit.crazyfantasy.Activities.Home;
import com.pritedor.shobhit.crazyfantasy.Activities.InviteFriend;
import com.pritedor.shobhit.crazyfantasy.CustomUi.SliderLayout;
import com.pritedor.shobhit.crazyfantasy.CustomUi.TextSliderViewCustom;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.AdvertismentModal;
import com.pritedor.shobhit.crazyfantasy.Modals.UpComingModal;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppConstants;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingFragment extends Fragment implements BaseSliderView.OnSliderClickListener {
    @Bind((R.id.pager)) ViewPager pager;
    @Bind(R.id.tabLayout) TabLayout tabLayout;
    private String tag = LandingFragment.class.getSimpleName();
    /**
     * Holds the instance whose view was created most recently. It is set in onCreateView, so
     * getInstance returns null before the first onCreateView.
     */
    private static LandingFragment mInstance ;

    @Bind(R.id.slider)SliderLayout slider;
    @Bind(R.id.parent_advertisment)LinearLayout parent_advertisment;
    private Timer timer;
    private ProgressDialog progressDialog;
    public static LandingFragment getInstance(){
        return mInstance ;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog stays up until one of the branches in getImageBanner or getData dismisses it.
        // Every exit path of the banner request therefore has to call dismissDialog.
        progressDialog = Helper.showProgressDialog(getActivity(),"Loading Page");
        progressDialog.show();
        View v = inflater.inflate(R.layout.landing_act, container, false);
        ButterKnife.bind(this, v);
        mInstance = this ;
        initSlider(v);
        initView();
        return v;
    }

    private void initSlider(View v) {

        PagerIndicator pagerIndicator = (PagerIndicator) v.findViewById(R.id.custom_indicator);
        slider.setCustomIndicator(pagerIndicator);
        // 3000 ms is the interval between slides once cycling runs. Cycling stays off here until
        // initBannerRecycler adds a slide.
        slider.setDuration(3000);
        slider.stopAutoCycle();
    }

    private void initView() {

        getImageBanner();

        initPager();
    }

    private void initPager() {

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(pager);

        // The child fragment manager nests the tab fragments inside this fragment, so they follow
        // its lifecycle.
        final Pager adapter_pager =new Pager(getChildFragmentManager());
        // With only three pages, a limit of 3 keeps every tab's fragment alive, so switching tabs
        // doesn't recreate them.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter_pager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
            }
            @Override public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.logcat(tag,"pager count >>>   " + pager.getCurrentItem());
            }
        });

    }

    /**
     * getTabAt returns null for a missing index, so these setters rely on the three-page adapter
     * already being attached.
     */
    public void setTextTab1(String text){
        tabLayout.getTabAt(0).setText("Upcoming");
    }
    public void setTextTab2(String text){
        tabLayout.getTabAt(1).setText("Live");
    }
    public void setTextTab3(String text){
        tabLayout.getTabAt(2).setText("Results");
    }


    private void getImageBanner() {
        // Without connectivity no request is sent. The toast and the dismissal end the loading
        // state, and the banner container keeps its layout visibility.
        if(Helper.isDataConnected(getActivity())){
            getData();
        }else {
            Helper.showToast(getActivity(),"No internet available");
            Helper.dismissDialog(progressDialog);
        }

    }

    private void getData() {
        HashMap<String,String> map = new HashMap<>();
        // Sends the app version code as v_code. requireNonNull throws if the fragment has no
        // activity at this point.
        map.put("v_code",String.valueOf(Helper.getVersionCOde(Objects.requireNonNull(getActivity()))));
        ServerConnection.requestServer(getString(R.string.header_slider), map, AppConstants.header_slider, new serverConnectionListner() {
            @Override
            public void onSuccess(String result) {
                Helper.logcat(tag,"banner ads response >>> "+result);
                Helper.dismissDialog(progressDialog);
                // The response can arrive after the fragment has been removed. isAdded drops it
                // then, because the views and the activity can no longer be used.
                if(isAdded()) handlePager(result);
            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
                Helper.dismissDialog(progressDialog);
            }
        });
    }

    private void handlePager(String result) {

        try {
            // Only a status of "success" (in any letter case) with a non-empty data list shows the
            // banner container. A malformed body or a missing status key lands in the
            // JSONException catch.
            if(new JSONObject(result).getString("status").equalsIgnoreCase("success")){
                JSONObject object = new JSONObject(result);
                AdvertismentModal advertismentModal = Helper.getGsonObject().fromJson(result, AdvertismentModal.class);

                if(advertismentModal!=null && !advertismentModal.getData().isEmpty()){

                    initBannerRecycler(advertismentModal.getData());
                    parent_advertisment.setVisibility(View.VISIBLE);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void getFixtureData(final String fixture_id) {
        final ProgressDialog progressDialog  = Helper.showProgressDialog(getActivity(),"Please wait");
        progressDialog.show();
        PackageInfo packageInfo = null;
        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int versionCode = packageInfo.versionCode;
        HashMap<String,String> map = new HashMap<>();
        map.put("fixture_id",fixture_id);
        // On status success, the first data entry is passed with fixture_id to Home.takeToContest,
        // and any parse error or empty list is caught and printed. Any other status shows the
        // server's "data" string as a toast.
        ServerConnection.requestServer(getString(R.string.slider_fixture), map, "", new serverConnectionListner() {
            @Override
            public void onSuccess(String result) {
                Helper.dismissDialog(progressDialog);
                Helper.logcat(tag,"getFixtureData >>>   " +result);

                try {
                    if(new JSONObject(result).getString("status").equalsIgnoreCase("success")){
                        try{
                            UpComingModal upComingModal = Helper.getGsonObject().fromJson(result,UpComingModal.class);
                            UpComingModal.DataBean dataBean = upComingModal.getData().get(0) ;
                            Home.getInstance().takeToContest(fixture_id,dataBean);

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else {
                        Helper.showToast(getActivity(),new JSONObject(result).getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
            }
        });

    }

    private void initBannerRecycler(List<AdvertismentModal.DataBean> data) {
        // Returns once the views are unbound. Otherwise it replaces all slides and skips entries
        // whose image_name is empty. Each slide carries its DataBean under "data", which
        // onSliderClick reads back. Cycling starts as soon as the first valid slide is added.
        if(slider == null) return;
        slider.removeAllSliders();
        for(AdvertismentModal.DataBean bannerModal : data){
            if(bannerModal.getImage_name().equalsIgnoreCase("")){
            }else {
                TextSliderViewCustom textSliderView = new TextSliderViewCustom(getActivity());
                Bundle sendBundle = new Bundle();
                sendBundle.putSerializable("data",bannerModal);
                textSliderView.bundle(sendBundle);
                textSliderView.image(bannerModal.getImage_name()).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
                slider.addSlider(textSliderView);
                slider.startAutoCycle();
            }
        }
    }
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // type_id "1" opens InviteFriend and "2" loads the fixture, so type_id "2" with fixture_id
        // "17" calls getFixtureData("17"). Any other type does nothing.
        Bundle bundle= slider.getBundle();
        AdvertismentModal.DataBean model= (AdvertismentModal.DataBean) bundle.getSerializable("data");
        if(model.getType_id().equalsIgnoreCase("1")){
            startActivity(new Intent(getActivity(),InviteFriend.class));
        }else if(model.getType_id().equalsIgnoreCase("2")) {
            getFixtureData(model.getFixture_id());
        }
    }

    @Override
    public void onDestroyView() {
        // Only when a timer exists does this cancel and purge it and reset current_page to 0.
        if (timer!=null){
            timer.cancel();
            current_page=0;
            timer.purge();
        }


        super.onDestroyView();
    }



    private int current_page = 0;
    @Override public void onStop() {
        // Stops advancing slides while the fragment is not visible.
        slider.stopAutoCycle();
        super.onStop();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Sets the toolbar title each time the fragment becomes visible. This requires
        // Home.getInstance to return the hosting Home activity.
        Home.getInstance().getSupportActionBar().setTitle("CRAZY11");
    }

    /**
     * Adapter with a fixed set of three pages. getItem builds a new UpcomingFragment, LiveFitures
     * or ResultList for position 0, 1 or 2, and FragmentStatePagerAdapter calls it only when it
     * has no fragment for that page.
     */
    public class Pager extends FragmentStatePagerAdapter{

        int tabCount;
        private Fragment tab1=null;

        public Pager(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            switch (position) {
                case 0:
                  tab1=new UpcomingFragment();
                    return tab1;
                case 1:
                      tab1=new LiveFitures();
                       return tab1;
                case 2:
                    tab1=new ResultList();
                    return tab1;
            }
            // Since getCount is 3, the pager asks only for positions 0 to 2.
            return tab1;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            return 3;
        }

        /**
         * Titles match the getItem order, and any position outside 0 to 2 gets null.
         */
        @Override public CharSequence getPageTitle(int position) {
            if (position==0){
                return "Upcoming";
            }else if (position==1){
                return "Live";
            }else if (position==2){
                return "Results";
            }else
                return null ;
        }
    }
}

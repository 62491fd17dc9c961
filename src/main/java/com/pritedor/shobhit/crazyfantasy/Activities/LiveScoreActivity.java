/*
 * Shows the name and score of two teams for one fixture. onCreate binds the four text views, and
 * only when a data connection exists does it call getLiveScores. That method posts the request
 * under a progress dialog and writes the first two entries of the response's data array into the
 * views.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveScoreActivity extends AppCompatActivity {

    @Bind(R.id.team_one)
    TextView team_one;
    @Bind(R.id.score_one)
    TextView score_one;
    @Bind(R.id.team_two)
    TextView team_two;
    @Bind(R.id.score_two)
    TextView score_two;
    private String tag = LiveScoreActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_score);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Offline, no request is made and no message is shown, so the views keep their layout
        // text.
        if (Helper.isDataConnected(getApplicationContext()))
            getLiveScores();
    }


    private void getLiveScores() {
        final ProgressDialog progressDialog = Helper.showProgressDialog(this, "Getting Live Scores");
        progressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The fixture id sent is fixed in code rather than taken from the launching intent.
        map.put("fixture_id", "5");
        ServerConnection.requestServer(getString(R.string.live_score_details), map, "live_score_details", new serverConnectionListner() {
            @Override
            public void onSuccess(String s) {
                Helper.dismissDialog(progressDialog);
                Helper.logcat(tag, "lie score update >>>>  " + s);
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        // Entry 0 fills team_one and score_one, and entry 1 fills team_two and
                        // score_two. A score reads runs and wickets followed by overs in brackets,
                        // so "150/3" with overs "20" shows "150/3 (20)". Fewer than two entries,
                        // or a missing key, raises JSONException.
                        JSONArray array = obj.getJSONArray("data");
                        JSONObject teams_details = array.getJSONObject(0);
                        team_one.setText(teams_details.getString("team_name"));
                        score_one.setText(String.format("%s (%s)", teams_details.getString("total_runs_wickets"), teams_details.getString("overs")));
                        team_two.setText(array.getJSONObject(1).getString("team_name"));
                        score_two.setText(String.format("%s (%s)", array.getJSONObject(1).getString("total_runs_wickets"), array.getJSONObject(1).getString("overs")));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request only closes the dialog, with no message to the user.
                Helper.dismissDialog(progressDialog);
            }
        });
    }
}

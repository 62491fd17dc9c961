/*
 * Shows the user's invite code and lets them share it. onCreate binds the views, hides the content
 * panel, and fetches the code only when there is a data connection. The panel becomes visible only
 * after the response is parsed, so with no connection or on a server error it stays hidden. The
 * share button builds a plain-text message around whatever the code view holds at that moment.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriend extends AppCompatActivity {
    @Bind(R.id.code)
    TextView code;
    @Bind(R.id.invite_now)
    TextView invite_now;
    @Bind(R.id.how_works)
    TextView how_works;
    @Bind(R.id.parent)
    LinearLayout parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The panel stays hidden until getInviteCode has a parsed code to show.
        parent.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Invite A Friend");
        }
        if(Helper.isDataConnected(getApplicationContext()))
        {
            getInviteCode();
        }
        else
        {
            // With no connection the panel stays hidden and no retry is made.
            parent.setVisibility(View.GONE);

        }
        invite_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTheApp();
            }
        });
        how_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(InviteFriend.this, InAppBrowserActivity.class);
                in.putExtra("title","How It Works");
                in.putExtra("url","https://fantasy-site.example/pages/invite_friend.html");
                startActivity(in);
            }
        });
    }

    private void getInviteCode() {
        // The dialog is dismissed in both the success and the error callback.
        ProgressDialog pd= Helper.showProgressDialog(this,"Please Wait");
        pd.show();
        HashMap<String,String> params =new HashMap<>();
        // Needs a stored active user with at least one data entry: requireNonNull throws if there
        // is no user, and get(0) reads the first entry.
        params.put("user_id", Objects.requireNonNull(Utils.getActiveUser(getApplicationContext())).getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.invite_code), params, "", new serverConnectionListner() {

            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(pd);
                Helper.logcat("invite","getInviteCode  >>>  "+response);
                // The content is shown only once the code is parsed.
                try {
                    JSONObject jo=new JSONObject(response);
                    // The response's "data" field holds the code, and it also feeds the share
                    // message.
                    code.setText(jo.getString("data"));
                    parent.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getApplicationContext());
                }
            }

            @Override
            public void onError(VolleyError err) {
                Helper.dismissDialog(pd);
// On a network error only the stack trace is printed and the panel stays hidden.
err.printStackTrace();
            }
        });
    }

    private void shareTheApp() {
        try {
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Crazy 11");
            String sAux = getString(R.string.share_text);
            // The message is the share_text resource, a newline, the app link, and then the code
            // view's current text.
            sAux = sAux + "\n"  +"https://fantasy-site.example/app"+" \n Use my invite code "+code.getText().toString()+" to earn more ";
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
            // Any exception while building or starting the chooser is caught and ignored.
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like Back and finishes this screen; the super call still
        // runs and supplies the return value.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

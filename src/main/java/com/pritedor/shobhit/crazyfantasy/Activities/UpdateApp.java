package com.pritedor.shobhit.crazyfantasy.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pritedor.shobhit.crazyfantasy.R;

/**
 * Tells that a newer version is out. However it is left, it returns RESULT_OK, which Home takes
 * as "close".
 */
public class UpdateApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);
        setResult(RESULT_OK);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

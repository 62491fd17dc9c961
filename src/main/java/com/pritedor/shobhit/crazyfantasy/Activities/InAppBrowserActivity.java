/*
 * Displays a web page inside the app. onCreate makes the toolbar the action bar, titles it from
 * the intent and loads the given URL into a WebView, and the toolbar's up arrow acts as Back.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritedor.shobhit.crazyfantasy.R;

/**
 * Shows the page of the "url" extra under a toolbar titled with the "title" extra.
 */
public class InAppBrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_browser);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        // With a plain WebViewClient, links the page follows load in this WebView instead of
        // opening an outside browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up runs the same path as the Back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows chapter one as a single zoomable WebView under a banner ad. onCreate loads the banner,
 * then setupContents builds the WebView and adds it to the layout's RelativeLayout.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ChapterOneActivity extends AppCompatActivity {

    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_one);
        loadBannerAdMethod(this);
        setupContents(this);
    }

    private void loadBannerAdMethod(Context context) {
        // Initializes the ads SDK with the banner app id before the layout's AdView loads a
        // request.
        MobileAds.initialize(context, getString(R.string.admob_app_id_for_banner_add));
        adView = findViewById(R.id.chapterOneAdView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setupContents(Context context){

            // Setup action bar
        getSupportActionBar().setTitle(R.string.chapter_1);

            // Setup WebView
        WebView webView = new WebView(context);
        webView.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) );
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

            // Setup the layout which is filled with the WebView
        if (InternetConnectionManager.checkInternetConnection(context)){
            webView.loadUrl("file:///android_asset/www/chapter1.html");
        } else {
            Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show();
        }
        RelativeLayout relativeLayout = findViewById(R.id.chapterOneRelativeLayoutView);
        relativeLayout.addView(webView);

    }

}

/*
 * Shows the contents screen: a banner ad and then, only when a Wi-Fi or mobile connection is
 * found, one button per line of the chapters raw CSV, stacked vertically in the scroll view.
 * MenuTextButton styles these buttons and opens the matching chapter screen on a tap. Offline the
 * list is never built and only a toast appears, besides the dialog that the connection check
 * shows.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class ContentsActivity extends AppCompatActivity {
    private AdView adView;
    private AdRequest adRequest;
    private MenuTextButton menuTextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents);

        loadBannerAdMethod(this);

        // The check runs once, in onCreate, so a connection regained later does not fill the list
        // until the activity is created again.
        if (InternetConnectionManager.checkInternetConnection(this)) {
            setupContents();
            // The interstitial attempt comes only after the list is in place.
            AdManager.tryShowingInterstitialAd(this);
        } else {
            Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show();
        }
    }

    private void loadBannerAdMethod(Context context) {
        MobileAds.initialize(context, getString(R.string.admob_app_id_for_banner_add));
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setupContents() {
        getSupportActionBar().setTitle(R.string.contents);
        CSVFile csvFile = new CSVFile(getResources().openRawResource(R.raw.chapters));
        String[] itemsArray = csvFile.read();
        LinearLayout myLinearLayout = new LinearLayout(this);
        ViewGroup.LayoutParams myLinearLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        myLinearLayout.setLayoutParams(myLinearLayoutParams);
        myLinearLayout.setOrientation(LinearLayout.VERTICAL);

        menuTextButton = new MenuTextButton(this);
        ArrayList<Button> myButtons = menuTextButton.createButtons(itemsArray);

        for (int i = 0; i < myButtons.size(); i = i + 1) {
            // Buttons keep the CSV order, which MenuTextButton relies on to pick the chapter for
            // each one.
            myLinearLayout.addView(myButtons.get(i));
        }
        ((ScrollView) findViewById(R.id.contentsScrollView)).addView(myLinearLayout);
    }
}

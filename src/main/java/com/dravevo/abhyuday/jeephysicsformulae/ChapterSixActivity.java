/*
 * Shows chapter six as a stack of title buttons, each paired with a WebView that expands or
 * collapses. onCreate loads the banner ad, then setupContents reads the titles from a raw CSV
 * resource, takes the buttons, WebViews and collapsed flags from ExpandCollapseView, and lays them
 * out in the scroll view. Clicks reach onClick, which may request an interstitial and then calls
 * expandView or collapseView. Every lookup uses the index stored in the view's tag, shared by
 * button i, WebView i and isCollapsed[i].
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class ChapterSixActivity extends AppCompatActivity implements View.OnClickListener{

    private ScrollView mainScrollView;

    private ExpandCollapseView expandCollapseView;
    private ArrayList<WebView> webViews;
    private ArrayList<Button> buttons;
    /**
     * One flag per item; true means the WebView is hidden, so the next click opens it.
     */
    private boolean[] isCollapsed;

    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_six);
        loadBannerAdMethod(this);
        setupContents(this);
    }

    private void loadBannerAdMethod(Context context) {
        MobileAds.initialize(context, getString(R.string.admob_app_id_for_banner_add));
        adView = findViewById(R.id.chapterSixAdView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setupContents(Context context){
            // Setup action bar
        getSupportActionBar().setTitle(R.string.chapter_6);

            // Setup mainScrollView
        mainScrollView = findViewById(R.id.chapterSixScrollView);

            // Setup text strings
        CSVFile csvFile = new CSVFile(getResources().openRawResource(R.raw.chapter6));
        // CSVFile.read returns the resource's last line, split on commas.
        String[] itemsArray = csvFile.read();

            // Setup a layout in which to put all views
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(0,70,0,0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

            // Create all views in bulk at once and initialize all corresponding references
        expandCollapseView = new ExpandCollapseView(context);
        expandCollapseView.createExpandedCollapsedViews(itemsArray);
        webViews = expandCollapseView.getWebViews();
        buttons = expandCollapseView.getButtons();
        isCollapsed = expandCollapseView.getIsCollapsed();

            // Put all views inside the available linearlayout
        for (int i=0; i<buttons.size(); i++){
            buttons.get(i).setOnClickListener(this);
            linearLayout.addView(buttons.get(i));
            linearLayout.addView(webViews.get(i));
        }

            // Finally add this linear layout to the available scrollView
        mainScrollView.addView(linearLayout);
    }

        // For displaying a webView
    public static String decideUrlForWebView(WebView webView) {
        switch ((int) webView.getTag()) {
            case 0:  return "file:///android_asset/www/chapter6.0.html";
            case 1:  return "file:///android_asset/www/chapter6.1.html";
            case 2:  return "file:///android_asset/www/chapter6.2.html";
            case 3:  return "file:///android_asset/www/chapter6.3.html";
            case 4:  return "file:///android_asset/www/chapter6.4.html";
            case 5:  return "file:///android_asset/www/chapter6.5.html";
            case 6:  return "file:///android_asset/www/chapter6.6.html";
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Runs on every click; AdManager loads an interstitial only if five minutes have passed
        // since its last request.
        AdManager.tryShowingInterstitialAd(this);
        // The button's tag is the index into isCollapsed and webViews. Only one branch runs
        // because the tests are complements, and the flag is set after the view changes.
        if (isCollapsed[(int)v.getTag()]) {
            expandView((Button)v);
            isCollapsed[(int)v.getTag()] = false;
        } else if (!isCollapsed[(int)v.getTag()]){
            collapseView((Button)v);
            isCollapsed[(int)v.getTag()] = true;
        }
    }
    private void expandView(Button v){
        String buttonText = v.getText().toString();
        // The up arrow and the bold font mark the item as expanded; collapseView restores the down
        // arrow and the regular font.
        buttonText = buttonText.replace('▾', '▴');
        v.setText(buttonText);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/colab_bold.otf");
        v.setTypeface(typeface);

        WebView webView = webViews.get((int)v.getTag());
        if (webView != null){
            webView.setVisibility(View.VISIBLE);
            // A null URL means this WebView has never loaded a page. The color and the load happen
            // only on the first successful expand, so offline the color stays unchanged.
            if (webView.getUrl() == null){
            // Without a connection, a toast appears and getUrl stays null, so the next expand
            // retries the load.
            if (InternetConnectionManager.checkInternetConnection(this)){
                String url = decideUrlForWebView(webView);
                webView.loadUrl(url);
                v.setTextColor(Color.parseColor(getString(R.string.visited_formula_color_string)));
            } else Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show(); }
        } else
            Toast.makeText(this, "WebView is null", Toast.LENGTH_SHORT).show();
    }
    private void collapseView(Button v){
        String buttonText = v.getText().toString();
        buttonText = buttonText.replace('▴', '▾');
        v.setText(buttonText);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/colab_reg.otf");
        v.setTypeface(typeface);

        // Collapsing only sets GONE, so the loaded page stays and is not fetched again on the next
        // expand.
        WebView webView = webViews.get((int)v.getTag());
        if (webView != null)
            webView.setVisibility(View.GONE);
        else Toast.makeText(this, "WebView is null", Toast.LENGTH_SHORT).show();
    }

}

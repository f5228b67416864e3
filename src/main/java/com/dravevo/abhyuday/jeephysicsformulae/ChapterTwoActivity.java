/*
 * Builds the chapter 2 screen: a banner ad, then for every entry of the chapter2 raw CSV a header
 * button with a WebView under it for that entry's formula page. ExpandCollapseView supplies the
 * buttons, the web views and the collapsed flags, all indexed by one integer tag, and this
 * activity is the click listener of each button. A tap toggles its section. The first opening with
 * a working connection loads the page from the app's assets, and later taps only change
 * visibility.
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

public class ChapterTwoActivity extends AppCompatActivity implements View.OnClickListener {
    private ScrollView mainScrollView;
    private ArrayList<WebView> webViews;
    private ArrayList<Button> buttons;
    private boolean[] isCollapsed;
    private ExpandCollapseView expandCollapseView;

    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_two);
        loadBannerAdMethod(this);
        setupContents(this);
    }

    private void loadBannerAdMethod(Context context) {
        MobileAds.initialize(context, getString(R.string.admob_app_id_for_banner_add));
        adView = findViewById(R.id.chapterTwoAdView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setupContents(Context context) {
        getSupportActionBar().setTitle(R.string.chapter_2);
        mainScrollView = findViewById(R.id.chapterTwoScrollView);
        CSVFile csvFile = new CSVFile(getResources().openRawResource(R.raw.chapter2));
        String[] itemsArray = csvFile.read();
        LinearLayout myLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams myLinearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        myLinearLayout.setLayoutParams(myLinearLayoutParams);
        // Raw pixel values are used here, so the 70-pixel gap at the top is physically smaller on
        // denser screens.
        myLinearLayout.setPadding(0, 70, 0, 0);
        myLinearLayout.setOrientation(LinearLayout.VERTICAL);

        expandCollapseView = new ExpandCollapseView(context);
        expandCollapseView.createExpandedCollapsedViews(itemsArray);

        // The activity keeps references to the builder's own list and array, so the collapsed
        // flags that onClick writes live in that shared array.
        webViews = expandCollapseView.getWebViews();
        buttons = expandCollapseView.getButtons();
        isCollapsed = expandCollapseView.getIsCollapsed();

        // Adding each button before its web view puts every page right under its header; this
        // relies on one web view per button.
        for (int i = 0; i < buttons.size(); i = i + 1) {
            buttons.get(i).setOnClickListener(this);
            myLinearLayout.addView(buttons.get(i));
            myLinearLayout.addView(webViews.get(i));
        }

        mainScrollView.addView(myLinearLayout);
    }

    /**
     * Picks the page from the tag, which is the entry's CSV index: tag 4 gives chapter2.4.html.
     * Only tags 0 to 8 have pages, and any other tag gives null. A tag that is not an Integer
     * makes the cast throw.
     */
    public static String decideUrlForWebView(WebView wView) {
        switch ((int)wView.getTag()) {
            case 0:
                return "file:///android_asset/www/chapter2.0.html";
            case 1:
                return "file:///android_asset/www/chapter2.1.html";
            case 2:
                return "file:///android_asset/www/chapter2.2.html";
            case 3:
                return "file:///android_asset/www/chapter2.3.html";
            case 4:
                return "file:///android_asset/www/chapter2.4.html";
            case 5:
                return "file:///android_asset/www/chapter2.5.html";
            case 6:
                return "file:///android_asset/www/chapter2.6.html";
            case 7:
                return "file:///android_asset/www/chapter2.7.html";
            case 8:
                return "file:///android_asset/www/chapter2.8.html";
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Every header tap, opening or closing, first tries to show an interstitial ad.
        AdManager.tryShowingInterstitialAd(this);
        // The tag indexes isCollapsed, and the flag is updated after the view change, so it
        // reflects what was just done.
        if (isCollapsed[(int)v.getTag()]) {
            expandView((Button)v);
            isCollapsed[(int)v.getTag()] = false;
        } else if (!isCollapsed[(int)v.getTag()]) {
            collapseView((Button)v);
            isCollapsed[(int)v.getTag()] = true;
        }
    }

    private void expandView(Button v) {
        String buttonText = v.getText().toString();
        // Only the down arrow is turned into the up arrow; the rest of the header text stays.
        buttonText = buttonText.replace('▾', '▴');
        v.setText(buttonText);
        v.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/colab_bold.otf"));
        // The same tag selects the web view in the matching slot of the list.
        WebView wView = webViews.get((int)v.getTag());
        if (wView != null) {
            wView.setVisibility(View.VISIBLE);
            if (wView.getUrl() == null) {
                // The colour marks the section as visited once its page loads. Offline the URL
                // stays unset, so the next expansion tries again.
                if (InternetConnectionManager.checkInternetConnection(this)) {
                    wView.loadUrl(decideUrlForWebView(wView));
                    v.setTextColor(Color.parseColor(getString(R.string.visited_formula_color_string)));
                } else {
                    Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(this, "WebView is null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reverses expandView: the down arrow and regular font come back, and GONE makes the hidden
     * page take no space. Because the URL stays set, the next expansion shows the page without
     * loading it again.
     */
    private void collapseView(Button v) {
        String buttonText = v.getText().toString();
        buttonText = buttonText.replace('▴', '▾');
        v.setText(buttonText);
        v.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/colab_reg.otf"));
        WebView wView = webViews.get((int)v.getTag());
        if (wView != null) {
            wView.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, "WebView is null", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Builds the chapter 3 screen: a banner ad at the top, then one header button per entry read from
 * the chapter3 raw CSV, each followed by a WebView for that entry's formula page.
 * ExpandCollapseView makes the buttons, the web views and a collapsed-state array, all indexed by
 * the same integer tag. This activity listens to every button and flips that state on each tap. A
 * page is loaded from the app's assets the first time its section opens while the connection check
 * passes; later taps only show or hide it.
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

public class ChapterThreeActivity extends AppCompatActivity implements View.OnClickListener {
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
        setContentView(R.layout.activity_chapter_three);
        loadBannerAdMethod(this);
        setupContents(this);
    }

    private void loadBannerAdMethod(Context context) {
        MobileAds.initialize(context, getString(R.string.admob_app_id_for_banner_add));
        adView = findViewById(R.id.chapterThreeAdView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setupContents(Context context) {
        getSupportActionBar().setTitle(R.string.chapter_3);
        mainScrollView = findViewById(R.id.chapterThreeScrollView);
        CSVFile csvFile = new CSVFile(getResources().openRawResource(R.raw.chapter3));
        String[] itemsArray = csvFile.read();
        LinearLayout myLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams myLinearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        myLinearLayout.setLayoutParams(myLinearLayoutParams);
        // Padding values are raw pixels, so the 70-pixel top gap looks smaller on denser screens.
        myLinearLayout.setPadding(0, 70, 0, 0);
        myLinearLayout.setOrientation(LinearLayout.VERTICAL);

        expandCollapseView = new ExpandCollapseView(context);
        expandCollapseView.createExpandedCollapsedViews(itemsArray);

        // These are the builder's own list and array objects, so the flags written into
        // isCollapsed by onClick are the only record of each section's state.
        webViews = expandCollapseView.getWebViews();
        buttons = expandCollapseView.getButtons();
        isCollapsed = expandCollapseView.getIsCollapsed();

        // Button i is added just before web view i, so each page sits directly under its header;
        // the loop relies on there being one web view per button.
        for (int i = 0; i < buttons.size(); i = i + 1) {
            buttons.get(i).setOnClickListener(this);
            myLinearLayout.addView(buttons.get(i));
            myLinearLayout.addView(webViews.get(i));
        }

        mainScrollView.addView(myLinearLayout);
    }

    /**
     * Maps a web view's tag, which is its entry's CSV index, to its asset page: tag 2 gives
     * chapter3.2.html. Tags outside 0 to 3 give null, and a tag that is not an Integer makes the
     * cast throw.
     */
    public static String decideUrlForWebView(WebView wView) {
        switch ((int)wView.getTag()) {
            case 0:
                return "file:///android_asset/www/chapter3.0.html";
            case 1:
                return "file:///android_asset/www/chapter3.1.html";
            case 2:
                return "file:///android_asset/www/chapter3.2.html";
            case 3:
                return "file:///android_asset/www/chapter3.3.html";
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        // An interstitial attempt happens on every header tap, before the section is toggled.
        AdManager.tryShowingInterstitialAd(this);
        // The tag set by ExpandCollapseView indexes isCollapsed and webViews; the flag is flipped
        // only after the view has changed.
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
        // Swaps the down-arrow prefix for the up arrow; the rest of the header text is left as it
        // is.
        buttonText = buttonText.replace('▾', '▴');
        v.setText(buttonText);
        v.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/colab_bold.otf"));
        // The button's tag picks the web view in the same slot of the list.
        WebView wView = webViews.get((int)v.getTag());
        if (wView != null) {
            wView.setVisibility(View.VISIBLE);
            if (wView.getUrl() == null) {
                // The visited colour is set only with the load. Offline no URL is set, so the
                // next expansion tries the load again.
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
     * Mirrors expandView: it restores the down arrow and the regular font, then hides the page
     * with GONE so it takes no space. Once a URL is set, a later expansion skips the load and only
     * shows the page again.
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

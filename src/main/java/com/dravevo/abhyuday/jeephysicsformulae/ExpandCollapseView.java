/*
 * Builds the views for an expandable chapter list. For each item it makes a flat, left-aligned
 * header button starting with a down arrow and an empty WebView, both tagged with the item's
 * index. A caller must call createExpandedCollapsedViews before getIsCollapsed, which returns null
 * until then. The getters hand out the stored list and array themselves, so any changes the caller
 * makes are shared with this object.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ExpandCollapseView {
    private ArrayList<WebView> webViews;
    private ArrayList<Button> buttons;
    private LinearLayout.LayoutParams buttonLayoutParams;
    private LinearLayout.LayoutParams webViewLayoutParams;
    private LinearLayout.LayoutParams collapsedLayoutParams;
    private boolean[] isCollapsed;
    private Typeface regularTypeFace;
    private int defaultTextSize;
    private Context context;

    public ExpandCollapseView(Context context) {
        this.context = context;
        this.regularTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/colab_reg.otf");
        this.defaultTextSize = 25;
        this.buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        this.webViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        this.webViews = new ArrayList<>();
        this.buttons = new ArrayList<>();
    }

    public void createExpandedCollapsedViews(String[] items) {
        // Each item starts marked collapsed; an empty array gives no views at all.
        isCollapsed = new boolean[items.length];
        for (int i = 0; i < items.length; i = i + 1) {
            createButton(items[i], i);
            createWebView(i);
        }
    }

    private Button createButton(String item, int n) {
        Button returnButton = new Button(context);
        // The tag is the item's index, which the chapter activities use to find the matching web
        // view, state flag and page.
        returnButton.setTag(n);
        // All buttons share this one LayoutParams object, so the 70-pixel top margin is set again
        // on each call and applies to every button.
        buttonLayoutParams.setMargins(0, 70, 0, 0);
        returnButton.setLayoutParams(buttonLayoutParams);
        returnButton.setPadding(0, 0, 0, 0);
        returnButton.setText("▾ " + item);
        returnButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
        // A null transformation method keeps the text as written instead of the button's default
        // capitalisation.
        returnButton.setTransformationMethod(null);
        returnButton.setGravity(Gravity.LEFT);
        returnButton.setTypeface(regularTypeFace);
        returnButton.setBackgroundResource(0);

        isCollapsed[n] = true;

        buttons.add(returnButton);
        return returnButton;
    }

    public ArrayList<Button> getButtons() {
        return buttons;
    }

    private WebView createWebView(int tag) {
        WebView returnView = new WebView(context);
        returnView.setTag(tag);

        returnView.setLayoutParams(webViewLayoutParams);
        returnView.setPadding(0, 0, 0, 0);
        returnView.loadUrl(null);
        webViews.add(returnView);

        return returnView;
    }

    public ArrayList<WebView> getWebViews() {
        return webViews;
    }

    public boolean[] getIsCollapsed() {
        return isCollapsed;
    }
}

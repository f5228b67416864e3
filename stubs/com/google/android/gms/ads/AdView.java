// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the banner area stays
// empty, and a load only leaves a log line naming the view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "banner loadAd " + getResources().getResourceEntryName(getId()));
    }
}

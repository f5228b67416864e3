// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "initialize " + applicationCode);
    }
}

/*
 * Throttles interstitial ads across the app through static state. tryShowingInterstitialAd starts
 * a load only once AD_TIME_GAP has passed since lastAdShownTime, and the ad shows itself from its
 * load callback.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

abstract class AdManager {

    private static final long AD_TIME_GAP = 5 * 60 * 1000;  // time before showing ad again: 5min.

    private static InterstitialAd interstitialAd;

    /**
     * Starts at zero, so the first request in a process always passes the gap check.
     */
    private static long lastAdShownTime;

    public static void setLastAdShownTimeToCurrentTime(){
        lastAdShownTime = System.currentTimeMillis();
    }

    public static boolean tryShowingInterstitialAd(Context context){
        // Example: with a stamp at 1,000,000 ms, a call at 1,200,000 ms sees 200,000 < 300,000 and
        // returns false.
        if (System.currentTimeMillis() - lastAdShownTime >= AD_TIME_GAP) {
            interstitialAd = new InterstitialAd(context.getApplicationContext());
            interstitialAd.setAdUnitId(context.getString(R.string.admob_app_id_for_interstitial_add));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // The time is stamped when the load is requested, not when the ad appears.
            setLastAdShownTimeToCurrentTime();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
            return true;
        }else{
            return false;
        }
    }
}

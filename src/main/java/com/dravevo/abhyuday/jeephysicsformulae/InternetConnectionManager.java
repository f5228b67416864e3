/*
 * Reports whether a Wi-Fi or mobile network is both available and connected, and shows a "No
 * Internet" dialog with an OK button whenever neither is. Callers therefore get that dialog as a
 * side effect of every failed check, in addition to any toast they show themselves.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Being abstract, it cannot be instantiated; callers use the static method.
 */
public abstract class InternetConnectionManager {
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only these two network types are checked, so any other kind of connection counts as
        // offline, and a missing NetworkInfo also counts as not connected.
        NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        boolean isWifiConn = false;
        boolean isMobileConn = false;
        if (mWifi != null && mWifi.isAvailable() && mWifi.isConnected()) {
            isWifiConn = true;
        }
        if (mMobile != null && mMobile.isAvailable() && mMobile.isConnected()) {
            isMobileConn = true;
        }

        boolean result = isWifiConn || isMobileConn;

        if (!result) {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("Please check your Internet connection and try again");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
        return result;
    }
}

package com.zalronia.dev.minne.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.zalronia.dev.minne.R;

public class NetworkUtils {

    /**
     * The message comes from string resources, so it follows the activity's locale.
     */
    public static void showNoInternetToast(Activity activity){
        Toast.makeText(activity, activity.getString(R.string.connecu_noinet_title), Toast.LENGTH_SHORT).show();
    }

    public static void showConnectionLostToast(Activity activity){
        Toast.makeText(activity, activity.getString(R.string.connecu_inetlost), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns <code>true</code> if network is connected - note: doesn't check if 3G & data service is allowed in user
     * preferences.
     * @param activity Activity
     * @return <code>true</code> if network connected, false otherwise.
     */
    public static boolean isNetworkConnected(Activity activity){
        // Null active network info means no network at all; a connected network may be Wi-Fi or
        // mobile.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

}

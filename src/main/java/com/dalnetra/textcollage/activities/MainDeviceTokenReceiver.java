/*
 * Broadcast receiver that, once the device token has been sent to the server, copies the stored
 * token from the default shared preferences into AppData.deviceToken and logs it.
 */
package com.dalnetra.textcollage.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalnetra.textcollage.helper.AppData;

class MainDeviceTokenReceiver extends BroadcastReceiver {
    final MainActivity activity;
    MainDeviceTokenReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The suppression silences lint's warning for log tags longer than 23 characters.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        // The flag defaults to false, so until it is stored as true AppData.deviceToken is left
        // unchanged.
        boolean sentToken = sharedPreferences
                .getBoolean("sentTokenToServer", false);
        if (sentToken) {
            // If "device_token" is absent, the null default is stored and logged.
            AppData.deviceToken =
                    sharedPreferences.getString("device_token", null);
            Log.d(activity.tag, "onReceive() called with: " +
                    "DEVICE_ID[ " + AppData.deviceToken + " ]");
        }
    }
}

/*
 * Stand-in for com.crashlytics.android.Crashlytics, the old Fabric crash reporter (not served by any
 * repository). Only the members the app calls; nothing is sent anywhere: keys and exceptions go to the log.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private Crashlytics() {}

    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + " = " + value);
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal", throwable);
    }
}

// Stand-in for the Play Install Referrer library's log helpers (InstallReferrerCommons).
package com.android.installreferrer.commons;

import android.util.Log;

public class InstallReferrerCommons {

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }
}

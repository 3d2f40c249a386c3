// Stand-in for the components runtime's RetValManager: reports to the companion side, here Android's log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
    private static final String LOG_TAG = "RetValManager";

    public static void sendError(String message) {
        Log.e(LOG_TAG, String.valueOf(message));
    }
}

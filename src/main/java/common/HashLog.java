/*
 * Logs errors with their throwable under one fixed tag through Android's Log.
 */
package common;

import android.util.Log;

public final class HashLog {
    public static final String TAG = "HashManager";

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}

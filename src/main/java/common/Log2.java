package common;

import android.util.Log;

public final class Log2 {
    public static final String TAG = "HashManager";

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}

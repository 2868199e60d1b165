// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here: only the members the app calls, with no ad service behind them.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Stand-in: the real call starts the ads SDK; here it does nothing. */
    public static void initialize(Context context) {
    }

    /** Stand-in: the real call stores the configuration for later requests; here it does nothing. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}

// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served here); the stand-in loads never fail.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}

// Stand-in for the Google Mobile Ads SDK's AdError (not served here); the stand-in ads never fail.
package com.google.android.gms.ads;

/**
 * Empty here, unlike the SDK's AdError, which carries a code and a message.
 */
public class AdError {
}

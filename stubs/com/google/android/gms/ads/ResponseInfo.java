// Stand-in for the Google Mobile Ads SDK v20 (not served here): response details of a load,
// needed only by LoadAdError's constructor; the stand-in always passes null.
package com.google.android.gms.ads;

public class ResponseInfo {
}

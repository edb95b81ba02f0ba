// Stand-in for the Google Mobile Ads SDK v20 (not served here): the error every load reports,
// since no ad server exists here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain, AdError cause) {
        super(code, message, domain, cause);
    }
}

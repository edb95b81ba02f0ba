// Stand-in for the Google Mobile Ads SDK v20 (not served here): callbacks of a shown full-screen
// ad. No ad ever loads here, so none of them is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}

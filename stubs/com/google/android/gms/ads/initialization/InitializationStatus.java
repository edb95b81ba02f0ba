// Stand-in for the Google Mobile Ads SDK v20 (not served here): the status passed to
// OnInitializationCompleteListener. The app calls nothing on it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

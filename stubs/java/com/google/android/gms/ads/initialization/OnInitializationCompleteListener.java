// Stand-in for play-services-ads' OnInitializationCompleteListener (not served): told when MobileAds has started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

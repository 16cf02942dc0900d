// Stand-in for play-services-ads' AdManagerAdView (not served): a banner slot whose requests answer as an ad server without a campaign (no fill).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public final class AdManagerAdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    @Nullable private AdListener adListener;
    @Nullable private AdSize[] adSizes;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    @Nullable
    public AdListener getAdListener() { return adListener; }

    public void setAdListener(@Nullable AdListener adListener) { this.adListener = adListener; }

    @Nullable
    public AdSize getAdSize() { return adSizes == null || adSizes.length == 0 ? null : adSizes[0]; }

    public void setAdSize(AdSize adSize) { this.adSizes = new AdSize[] {adSize}; }

    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes; }

    /** No answer has filled this slot, so there is no response to describe. */
    @Nullable
    public com.google.android.gms.ads.ResponseInfo getResponseInfo() { return null; }

    /** The ad server has no campaign for the slot: the listener hears no fill on the main looper. */
    public void loadAd(AdManagerAdRequest request) {
        // Every request gets no fill, even with no ad unit id or size set, where the library
        // throws IllegalStateException.
        if (destroyed) return;
        mainHandler.post(() -> {
            if (destroyed || adListener == null) return;
            adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                    "com.google.android.gms.ads", null, null));
        });
    }

    public void resume() {}

    public void pause() {}

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}

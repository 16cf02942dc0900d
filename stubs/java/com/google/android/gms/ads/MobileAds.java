// Stand-in for play-services-ads' MobileAds (not served): starts the ads SDK and reports its adapters' state.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public final class MobileAds {
    private static final String ADAPTER = "com.google.android.gms.ads.MobileAds";
    @Nullable private static InitializationStatus status;

    private MobileAds() {}

    /**
     * The context is ignored and the single entry is marked READY at once, unlike the Google
     * Mobile Ads SDK, which starts each mediation adapter and may report one as NOT_READY.
     */
    public static void initialize(Context context, @Nullable OnInitializationCompleteListener listener) {
        final InitializationStatus ready = status(AdapterStatus.State.READY, "Ready");
        status = ready;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(ready));
        }
    }

    @Nullable
    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    private static InitializationStatus status(AdapterStatus.State state, String description) {
        AdapterStatus adapter = new AdapterStatus() {
            @Override public AdapterStatus.State getInitializationState() { return state; }
            @Override public String getDescription() { return description; }
        };
        Map<String, AdapterStatus> map = Collections.singletonMap(ADAPTER, adapter);
        return () -> map;
    }
}

// Stand-in for the Xandr (AppNexus) SDK 8.x XandrAd (not served): starts the SDK for a member id.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public final class XandrAd {
    private static boolean initialised;

    private XandrAd() {}

    public interface InitListener {
        void onInitFinished(boolean success);
    }

    /**
     * Always reports success, where the SDK's init can report failure.
     */
    public static void init(int memberId, Context context, boolean preCacheContent, @Nullable InitListener listener) {
        initialised = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(true));
        }
    }

    public static boolean isInitialised() {
        return initialised;
    }
}

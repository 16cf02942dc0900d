// Stand-in for the Xandr (AppNexus) SDK's NativeAdSDK (not served): ties a native ad's views to its click listener.
package com.appnexus.opensdk;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class NativeAdSDK {
    private static final Map<View, List<View>> registered = new WeakHashMap<>();

    private NativeAdSDK() {}

    public static void registerTracking(@Nullable NativeAdResponse response, View container, NativeAdEventListener listener) {
        registerTracking(response, container, Collections.singletonList(container), listener);
    }

    public static void registerTracking(@Nullable NativeAdResponse response, View container, List<View> clickables,
                                        NativeAdEventListener listener) {
        if (response == null) return;
        unRegisterTracking(container);
        // Only click listeners are attached in this stub; unlike the Xandr SDK, it records no
        // impressions for the registered views.
        for (View view : clickables) {
            view.setOnClickListener(v -> listener.onAdWasClicked());
        }
        registered.put(container, clickables);
    }

    public static void unRegisterTracking(View container) {
        List<View> clickables = registered.remove(container);
        if (clickables == null) return;
        for (View view : clickables) {
            view.setOnClickListener(null);
        }
    }
}

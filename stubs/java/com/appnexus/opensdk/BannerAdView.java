// Stand-in for the Xandr (AppNexus) SDK's BannerAdView (not served): a banner slot whose requests answer as an ad server without a campaign (UNABLE_TO_FILL).
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BannerAdView extends AdView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<String>> customKeywords = new LinkedHashMap<>();
    private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER;
    private int autoRefreshInterval = 30000;
    @Nullable private String placementID;
    private int memberID;
    @Nullable private String inventoryCode;
    private ArrayList<AdSize> adSizes = new ArrayList<>();
    @Nullable private AdListener adListener;
    private boolean allowNativeDemand;
    private boolean nativeRenderingEnabled;
    private boolean destroyed;

    public BannerAdView(Context context) { super(context); }

    public BannerAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public ANClickThroughAction getClickThroughAction() { return clickThroughAction; }

    public void setClickThroughAction(ANClickThroughAction action) { this.clickThroughAction = action; }

    public int getAutoRefreshInterval() { return autoRefreshInterval; }

    public void setAutoRefreshInterval(int interval) { this.autoRefreshInterval = interval; }

    @Nullable
    public String getPlacementID() { return placementID; }

    public void setPlacementID(@Nullable String placementID) { this.placementID = placementID; }

    public void setInventoryCodeAndMemberID(int memberID, @Nullable String inventoryCode) {
        this.memberID = memberID;
        this.inventoryCode = inventoryCode;
    }

    public void setAdSize(int width, int height) {
        adSizes = new ArrayList<>();
        adSizes.add(new AdSize(width, height));
    }

    public void setAdSizes(ArrayList<AdSize> adSizes) { this.adSizes = new ArrayList<>(adSizes); }

    public void addCustomKeywords(String key, String value) {
        List<String> values = customKeywords.get(key);
        if (values == null) {
            values = new ArrayList<>();
            customKeywords.put(key, values);
        }
        values.add(value);
    }

    @Nullable
    public AdListener getAdListener() { return adListener; }

    public void setAdListener(@Nullable AdListener adListener) { this.adListener = adListener; }

    public boolean getAllowNativeDemand() { return allowNativeDemand; }

    public void setAllowNativeDemand(boolean allowNativeDemand) { this.allowNativeDemand = allowNativeDemand; }

    public void enableNativeRendering(boolean enabled) { this.nativeRenderingEnabled = enabled; }

    public boolean isNativeRenderingEnabled() { return nativeRenderingEnabled; }

    /**
     * Starts a request when the slot is named (a placement id, or a member id with an inventory
     * code); the ad server has no campaign for it, so the listener hears UNABLE_TO_FILL on the
     * main looper.
     */
    public boolean loadAd() {
        boolean named = placementID != null || (memberID > 0 && inventoryCode != null && !inventoryCode.isEmpty());
        if (destroyed || !named) return false;
        // No request leaves the device in this stub: each named slot gets the same posted
        // UNABLE_TO_FILL, unlike the Xandr SDK, whose loadAd asks its ad server and can deliver a
        // banner through onAdLoaded.
        mainHandler.post(() -> {
            if (destroyed || adListener == null) return;
            adListener.onAdRequestFailed(this, ResultCode.getNewInstance(ResultCode.UNABLE_TO_FILL));
        });
        return true;
    }

    public void activityOnResume() {}

    public void activityOnPause() {}

    public void activityOnDestroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}

// Stand-in for the Xandr (AppNexus) SDK's ANAdResponseInfo (not served): what the ad server said about the auction.
package com.appnexus.opensdk;

import androidx.annotation.Nullable;

public final class ANAdResponseInfo {
    /**
     * Never set here; the SDK fills them.
     */
    @Nullable private AdType adType;
    private int buyMemberId;
    @Nullable private String contentSource;
    @Nullable private String auctionId;
    @Nullable private String creativeId;

    @Nullable public AdType getAdType() { return adType; }

    public int getBuyMemberId() { return buyMemberId; }

    @Nullable public String getContentSource() { return contentSource; }

    @Nullable public String getAuctionId() { return auctionId; }

    @Nullable public String getCreativeId() { return creativeId; }
}

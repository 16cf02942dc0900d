// Stand-in for the Xandr (AppNexus) SDK's NativeAdResponse (not served): the assets of a native ad.
package com.appnexus.opensdk;

import android.graphics.Bitmap;

public interface NativeAdResponse {
    Bitmap getIcon();

    String getIconUrl();

    Bitmap getImage();

    String getImageUrl();

    String getTitle();

    String getDescription();

    String getSponsoredBy();

    String getCallToAction();

    ANAdResponseInfo getAdResponseInfo();
}

// Stand-in for the Xandr (AppNexus) SDK's AdView (not served): the view an ad renders in, with the size and response of its creative.
package com.appnexus.opensdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public abstract class AdView extends FrameLayout {
    AdView(Context context) { super(context); }

    AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** No creative has been served, so its size is 0. */
    public int getCreativeWidth() { return 0; }

    public int getCreativeHeight() { return 0; }

    /** No auction has returned an ad, so there is no response to describe. */
    @Nullable
    public ANAdResponseInfo getAdResponseInfo() { return null; }
}

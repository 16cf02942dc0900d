// Stand-in for play-services-ads' MediaContent (not served): the media of a native ad (a type only here).
package com.google.android.gms.ads;

public interface MediaContent {
}

// Stand-in for the Xandr (AppNexus) SDK's AdType (not served): the kind of creative an auction returned.
package com.appnexus.opensdk;

public enum AdType {
    UNKNOWN,
    BANNER,
    VIDEO,
    NATIVE
}

// Stand-in for the Xandr (AppNexus) SDK's ANClickThroughAction (not served): where a click on an ad opens.
package com.appnexus.opensdk;

public enum ANClickThroughAction {
    OPEN_SDK_BROWSER,
    OPEN_DEVICE_BROWSER,
    RETURN_URL
}

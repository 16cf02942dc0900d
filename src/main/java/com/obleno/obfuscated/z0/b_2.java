/*
 * Holds a WebView through a weak reference, so the view can still be garbage collected.
 */
package com.obleno.obfuscated.z0;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class b_2 extends WeakReference<WebView>{
    public b_2(WebView view) {
        super(view);
    }
}

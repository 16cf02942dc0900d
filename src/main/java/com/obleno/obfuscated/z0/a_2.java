/*
 * Holds a View through a weak reference, so the view can still be garbage collected.
 */
package com.obleno.obfuscated.z0;

import android.view.View;

import java.lang.ref.WeakReference;

public class a_2 extends WeakReference<View>{
    public a_2(View view) {
        super(view);
    }
}

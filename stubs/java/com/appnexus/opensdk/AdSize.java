// Stand-in for the Xandr (AppNexus) SDK's AdSize (not served): a creative size in dp.
package com.appnexus.opensdk;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() { return width; }

    public int height() { return height; }
}

// Stand-in for Google Mobile Ads' AdSize: a width x height pair; g = smart banner (full width x 50).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize(-1, 50); // -1 = full width

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

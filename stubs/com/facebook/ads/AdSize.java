// Stand-in for Facebook Audience Network's AdSize: just the two banner heights the app uses.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90
}

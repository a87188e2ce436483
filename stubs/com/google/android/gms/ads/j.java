// Stand-in for Google Mobile Ads' MobileAds (obfuscated as j): a(context, appId) = initialize; only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class j {
    private j() {
    }

    public static void a(Context context, String appId) {
        Log.i("MobileAds", "initialize " + appId);
    }
}

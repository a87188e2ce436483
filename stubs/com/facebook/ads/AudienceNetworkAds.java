// Stand-in for Facebook Audience Network's AudienceNetworkAds: never in the ads process; initialize only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialize");
    }
}

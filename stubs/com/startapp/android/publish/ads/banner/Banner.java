// Stand-in for StartApp's Banner: an empty view; no ad server here, so after construction it
// answers listener.onFailedToReceiveAd(this) later on the main looper.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private String adTag;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }
}

package com.dorrinor.photoframes.festivalphotoframe;

class FirstAdListener extends com.google.android.gms.ads.b_2 {
    final FirstActivity activity;

    FirstAdListener(FirstActivity activity) {
        this.activity = activity;
    }

    public void a() {
        this.activity.proceedAfterAd();
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void a(int err) {
        this.activity.proceedAfterAd();
    }
}

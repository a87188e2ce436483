// Stand-in for Google Mobile Ads' AdListener (obfuscated names as the app calls them):
// every callback is an empty hook.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void H() {
    }
}

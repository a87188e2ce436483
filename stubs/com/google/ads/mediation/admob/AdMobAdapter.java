// Stand-in for Google's AdMobAdapter: only used as a class literal to key network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

// Stand-in for StartApp's Ad: the common type of its ad objects.
package com.startapp.android.publish.adsCommon;

public interface Ad {
}

// Stand-in for Facebook Audience Network's Ad: the common type of its ad objects.
package com.facebook.ads;

public interface Ad {
}

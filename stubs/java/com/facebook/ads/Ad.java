// Stand-in for Facebook Audience Network's ad type (ad services are not rebuilt here).
package com.facebook.ads;

/**
 * Empty in this stub; Audience Network's Ad declares loadAd, destroy and getPlacementId.
 */
public interface Ad {
}

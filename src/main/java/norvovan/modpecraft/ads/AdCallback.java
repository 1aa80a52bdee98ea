/*
 * Receives interstitial and banner events from the ad providers; each interstitial event carries
 * the Interstitial it concerns, while a banner failure carries none.
 */
package norvovan.modpecraft.ads;

import norvovan.modpecraft.entity.Interstitial;

public interface AdCallback {

    void adFailed(Interstitial interstitial);

    void bannerFailed();

    void adClicked(Interstitial interstitial);

    void adNotReady(Interstitial interstitial);

    void adDisplayed(Interstitial interstitial);

    void adClosed(Interstitial interstitial);

    void adLoaded(Interstitial interstitial);
}

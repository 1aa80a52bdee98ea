/*
 * Relays StartApp display events for one Interstitial to the shared callback. Hidden becomes
 * adClosed, displayed becomes adDisplayed, clicked becomes adClicked, and not displayed becomes
 * adFailed.
 */
package norvovan.modpecraft.ads;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import norvovan.modpecraft.entity.Interstitial;

class StartAppDisplayListener implements AdDisplayListener {

    final StartAppProvider provider;
    final Interstitial interstitial;

    StartAppDisplayListener(StartAppProvider provider, Interstitial interstitial) {
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void adHidden(Ad ad) {
        provider.listener.adClosed(interstitial);
    }

    @Override
    public void adDisplayed(Ad ad) {
        provider.listener.adDisplayed(interstitial);
    }

    @Override
    public void adClicked(Ad ad) {
        provider.listener.adClicked(interstitial);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // A show that fails is reported the same way as a load failure, so the callback cannot
        // tell the two apart.
        provider.listener.adFailed(interstitial);
    }
}

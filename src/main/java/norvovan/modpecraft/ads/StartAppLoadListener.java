/*
 * Reports the outcome of a StartApp interstitial load to the shared callback for the Interstitial
 * captured at construction: a received ad becomes adLoaded and a failure becomes adFailed.
 */
package norvovan.modpecraft.ads;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import norvovan.modpecraft.entity.Interstitial;

class StartAppLoadListener implements AdEventListener {

    final StartAppProvider provider;
    final Interstitial interstitial;

    StartAppLoadListener(StartAppProvider provider, Interstitial interstitial) {
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        provider.listener.adLoaded(interstitial);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        provider.listener.adFailed(interstitial);
    }
}

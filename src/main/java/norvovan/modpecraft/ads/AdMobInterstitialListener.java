/*
 * Translates AdMob interstitial events into AdCallback calls. Each call is tagged with the
 * Interstitial this listener was built for, so the shared callback can tell which placement fired.
 */
package norvovan.modpecraft.ads;

import com.google.android.gms.ads.AdListener;

import norvovan.modpecraft.entity.Interstitial;

class AdMobInterstitialListener extends AdListener {

    final AdMobProvider provider;
    final Interstitial interstitial;

    AdMobInterstitialListener(AdMobProvider provider, Interstitial interstitial) {
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClicked() {
        // The provider's listener is read at each event, so a callback assigned after loading
        // still receives later events.
        provider.listener.adClicked(interstitial);
    }

    @Override
    public void onAdClosed() {
        provider.listener.adClosed(interstitial);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        provider.listener.adFailed(interstitial);
    }

    @Override
    public void onAdLoaded() {
        provider.listener.adLoaded(interstitial);
    }
}

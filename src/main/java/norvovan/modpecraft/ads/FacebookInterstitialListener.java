/*
 * Maps Facebook interstitial events onto AdCallback for the Interstitial this listener was built
 * with. An error becomes adFailed and a load becomes adLoaded, while click, display and dismissal
 * become adClicked, adDisplayed and adClosed.
 */
package norvovan.modpecraft.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import norvovan.modpecraft.entity.Interstitial;

class FacebookInterstitialListener implements InterstitialAdListener {

    final FacebookProvider provider;
    final Interstitial interstitial;

    FacebookInterstitialListener(FacebookProvider provider, Interstitial interstitial) {
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        provider.listener.adFailed(interstitial);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        provider.listener.adLoaded(interstitial);
    }

    @Override
    public void onAdClicked(Ad ad) {
        provider.listener.adClicked(interstitial);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // FacebookProvider relies on this callback for adDisplayed, because its show path does not
        // report it.
        provider.listener.adDisplayed(interstitial);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        provider.listener.adClosed(interstitial);
    }

    /**
     * Impressions are not reported, because AdCallback has no event for them.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

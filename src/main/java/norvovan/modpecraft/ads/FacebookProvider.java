/*
 * Adapts the Facebook Audience Network SDK to AdProvider. Banners are created and loaded at once
 * with a 50-dp-high size. Interstitials are loaded into one field and shown when the SDK reports
 * them loaded.
 */
package norvovan.modpecraft.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import norvovan.modpecraft.entity.Interstitial;

public class FacebookProvider extends AdProvider {

    private InterstitialAd fbInterstitial;

    public FacebookProvider() {
    }

    @Override
    public View createBanner(Activity activity, String bannerID) {

        AdView adView = new AdView(activity, bannerID, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new FacebookBannerListener(this));
        adView.loadAd();
        return adView;
    }

    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {

        // Each call replaces the earlier interstitial, so only the latest placement can be shown.
        fbInterstitial = new InterstitialAd(activity, interstitial.getPlacementId());
        // The listener is attached before loadAd, so every event from that load reaches it.
        fbInterstitial.setAdListener(new FacebookInterstitialListener(this, interstitial));
        fbInterstitial.loadAd();
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        // Unlike the AdMob and Appnext providers, this one sends no adDisplayed here;
        // FacebookInterstitialListener sends it when the SDK shows the ad.
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        } else {
            listener.adNotReady(interstitial);
        }
    }
}

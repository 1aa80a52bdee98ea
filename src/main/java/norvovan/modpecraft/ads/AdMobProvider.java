/*
 * Wraps the AdMob SDK behind AdProvider. createBanner builds an AdView wired to
 * AdMobBannerListener, loadInterstitial starts loading a new InterstitialAd into a single field,
 * and showInterstitial shows that ad only once it has loaded. Load results reach the shared
 * listener through AdMobInterstitialListener, while display and not-ready outcomes are reported
 * directly from showInterstitial.
 */
package norvovan.modpecraft.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import norvovan.modpecraft.entity.Interstitial;

public class AdMobProvider extends AdProvider {

    private InterstitialAd interstitialAd;

    public AdMobProvider() {
    }

    @Override
    public View createBanner(Activity activity, String bannerID) {
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.g);
        banner.setAdUnitId(bannerID);
        // No ad request is made for the banner here; loading it is left to the caller.
        banner.setAdListener(new AdMobBannerListener(this));
        return banner;
    }

    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {
        // Each call replaces the previous InterstitialAd, so only the most recently loaded
        // placement can be shown.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(interstitial.getPlacementId());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdMobInterstitialListener(this, interstitial));
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        // A null field means loadInterstitial was never called. Both that case and a load still in
        // progress report adNotReady instead of showing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // adDisplayed is reported right after show() rather than from an SDK callback.
            listener.adDisplayed(interstitial);
        } else {
            listener.adNotReady(interstitial);
        }
    }
}

/*
 * Adapts the Appnext interstitial SDK to AdProvider; banners are unsupported. loadInterstitial
 * creates a new interstitial, starts loading it into one field, and attaches four listeners that
 * relay error, close, click and load events to the shared callback. showInterstitial shows the ad
 * only when the SDK reports it loaded.
 */
package norvovan.modpecraft.ads;

import android.app.Activity;
import android.view.View;

import norvovan.modpecraft.entity.Interstitial;

public class AppnextProvider extends AdProvider {


    private com.appnext.ads.interstitial.Interstitial appNextInterstitial;


    @Override
    public View createBanner(Activity activity, String bannerID) {
        // Callers must not request banners from this provider; it throws instead of returning a
        // view.
        throw new UnsupportedOperationException();
    }


    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {
        // A fresh SDK interstitial replaces the old one on each call, so only the latest placement
        // can be shown.
        appNextInterstitial = new com.appnext.ads.interstitial.Interstitial(activity, interstitial.getPlacementId());

        appNextInterstitial.loadAd();
        appNextInterstitial.setOnAdErrorCallback(new AppnextErrorListener(this, interstitial));
        appNextInterstitial.setOnAdClosedCallback(new AppnextClosedListener(this, interstitial));
        appNextInterstitial.setOnAdClickedCallback(new AppnextClickListener(this, interstitial));
        appNextInterstitial.setOnAdLoadedCallback(new AppnextLoadedListener(this, interstitial));
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        if (appNextInterstitial != null && appNextInterstitial.isAdLoaded()) {
            appNextInterstitial.showAd();
            // adDisplayed fires immediately after showAd, since no display callback is attached to
            // the SDK interstitial.
            listener.adDisplayed(interstitial);
        } else {
            listener.adNotReady(interstitial);
        }
    }
}

/*
 * Adapts the StartApp SDK to AdProvider. The SDK is initialised with the given ID, and its splash
 * ad disabled, before each banner or interstitial is built. Interstitials load into a single
 * StartAppAd. Showing passes a fresh display listener, so display, click, close and failure events
 * come from StartAppDisplayListener.
 */
package norvovan.modpecraft.ads;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import norvovan.modpecraft.entity.Interstitial;

public class StartAppProvider extends AdProvider {

    private StartAppAd startAppAd;

    public StartAppProvider() {
    }

    @Override
    public View createBanner(Activity activity, String bannerID) {

        // The banner ID is used as the SDK initialisation ID; the third argument is true here but
        // false in loadInterstitial.
        StartAppSDK.init(activity, bannerID, true);
        StartAppAd.disableSplash();
        Banner bannerAd = new Banner(activity);
        bannerAd.setBannerListener(new StartAppBannerListener(this));
        return bannerAd;
    }

    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {
        StartAppSDK.init(activity, interstitial.getPlacementId(), false);
        StartAppAd.disableSplash();
        // Each load replaces the previous StartAppAd, so only the latest one can be shown.
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new StartAppLoadListener(this, interstitial));
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        if (startAppAd != null && startAppAd.isReady()) {
            // A new StartAppDisplayListener per show binds events to the Interstitial passed here,
            // which may differ from the one that was loaded.
            startAppAd.showAd(new StartAppDisplayListener(this, interstitial));
        } else {
            listener.adNotReady(interstitial);
        }
    }
}

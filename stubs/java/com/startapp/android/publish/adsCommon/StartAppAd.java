// Stand-in for StartApp's interstitial (ad services are not rebuilt here): see standin.StandInAd;
// it loads with the app id of the last StartAppSDK.init.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import standin.StandInAd;

public class StartAppAd implements Ad {
    private final StandInAd ad;

    public StartAppAd(Context context) {
        ad = new StandInAd(context, "StartApp");
    }

    /** There is no SDK splash here. */
    public static void disableSplash() {
    }

    /** No SDK ad is shown on back here. */
    public static void onBackPressed(Activity activity) {
    }

    public void loadAd(AdEventListener listener) {
        ad.load(StartAppSDK.appId, () -> listener.onReceiveAd(this), () -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return ad.isReady();
    }

    /**
     * Shows even when nothing is loaded and never calls adNotDisplayed, which StartApp calls when
     * it cannot show an ad.
     */
    public void showAd(AdDisplayListener listener) {
        ad.show(() -> listener.adClicked(this), () -> listener.adHidden(this));
        listener.adDisplayed(this);
    }
}

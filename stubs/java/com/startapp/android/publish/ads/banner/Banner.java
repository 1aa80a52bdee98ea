// Stand-in for StartApp's banner (ad services are not rebuilt here): a plain view with one word,
// loaded as standin.StandInAd loads, with the app id of the last StartAppSDK.init.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import standin.StandInAd;

/**
 * Never calls onClick, unlike StartApp, which reports taps on the banner.
 */
public class Banner extends TextView {
    private BannerListener listener;

    public Banner(Activity activity) {
        super(activity);
        setText("StartApp");
        StandInAd.post(StartAppSDK.appId, () -> listener.onReceiveAd(this), () -> listener.onFailedToReceiveAd(this));
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}

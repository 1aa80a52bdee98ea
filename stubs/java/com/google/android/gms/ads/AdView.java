// Stand-in for AdMob's banner view (ad services are not rebuilt here): a plain view with one word.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import standin.StandInAd;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("AdMob");
    }

    /**
     * Ignores the size, unlike AdMob, where it sets the banner's dimensions.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandInAd.post(adUnitId, () -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(1));
    }
}

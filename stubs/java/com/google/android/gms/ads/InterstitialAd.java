// Stand-in for AdMob's interstitial (ad services are not rebuilt here): see standin.StandInAd.
package com.google.android.gms.ads;

import android.content.Context;

import standin.StandInAd;

public class InterstitialAd {
    private final StandInAd ad;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        ad = new StandInAd(context, "AdMob");
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the request's settings, which AdMob applies to the load.
     */
    public void loadAd(AdRequest request) {
        ad.load(adUnitId, () -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(1));
    }

    public boolean isLoaded() {
        return ad.isReady();
    }

    public void show() {
        ad.show(() -> listener.onAdClicked(), () -> listener.onAdClosed());
    }
}

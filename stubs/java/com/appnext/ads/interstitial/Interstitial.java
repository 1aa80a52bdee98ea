// Stand-in for Appnext's interstitial (ad services are not rebuilt here): see standin.StandInAd.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import standin.StandInAd;

public class Interstitial {
    private final StandInAd ad;
    private final String placementId;
    private OnAdError onAdError;
    private OnAdClosed onAdClosed;
    private OnAdClicked onAdClicked;
    private OnAdLoaded onAdLoaded;

    public Interstitial(Context context, String placementId) {
        ad = new StandInAd(context, "Appnext");
        this.placementId = placementId;
    }

    public void loadAd() {
        // This stub always reports STATIC and one fixed error text, unlike Appnext's SDK, which
        // reports the creative it loaded and the actual error.
        ad.load(placementId, () -> onAdLoaded.adLoaded(placementId, AppnextAdCreativeType.STATIC),
                () -> onAdError.adError("No placement id"));
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
        this.onAdClicked = onAdClicked;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public boolean isAdLoaded() {
        return ad.isReady();
    }

    public void showAd() {
        ad.show(() -> onAdClicked.adClicked(), () -> onAdClosed.onAdClosed());
    }
}

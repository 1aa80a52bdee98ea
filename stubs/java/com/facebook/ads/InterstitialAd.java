// Stand-in for Facebook Audience Network's interstitial (ad services are not rebuilt here): see
// standin.StandInAd.
package com.facebook.ads;

import android.content.Context;

import standin.StandInAd;

/**
 * Never reports impressions or calls onLoggingImpression, which Audience Network also reports
 * through this listener.
 */
public class InterstitialAd implements Ad {
    private final StandInAd ad;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        ad = new StandInAd(context, "Facebook");
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ad.load(placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError("No placement id")));
    }

    public boolean isAdLoaded() {
        return ad.isReady();
    }

    /**
     * Shows even when nothing is loaded, unlike Audience Network, which then shows nothing.
     */
    public void show() {
        ad.show(() -> listener.onAdClicked(this), () -> listener.onInterstitialDismissed(this));
        listener.onInterstitialDisplayed(this);
    }
}

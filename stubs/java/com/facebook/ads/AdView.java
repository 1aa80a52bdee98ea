// Stand-in for Facebook Audience Network's banner (ad services are not rebuilt here): a plain view
// with one word, loaded as standin.StandInAd loads.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import standin.StandInAd;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    /**
     * The size is ignored here; Audience Network's AdView sizes the banner by it.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setText("Facebook");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.post(placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError("No placement id")));
    }
}

/*
 * Relays a Facebook Audience Network banner error to the shared callback as bannerFailed after
 * logging its message; load, click and impression events are ignored.
 */
package norvovan.modpecraft.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookBannerListener implements AdListener {

    final FacebookProvider provider;

    FacebookBannerListener(FacebookProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Logged at debug level under a fixed tag, so banner failures can be found in logcat.
        Log.d("ERROR FACEBOOK BANNER", "Error " + adError.getErrorMessage());
        provider.listener.bannerFailed();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

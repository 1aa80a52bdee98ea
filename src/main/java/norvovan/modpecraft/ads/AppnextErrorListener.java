/*
 * Reports any Appnext interstitial error as adFailed for the captured Interstitial. The error
 * string the SDK passes is discarded, so the callback never sees the reason.
 */
package norvovan.modpecraft.ads;

import com.appnext.core.callbacks.OnAdError;

import norvovan.modpecraft.entity.Interstitial;

class AppnextErrorListener implements OnAdError {

    final AppnextProvider provider;
    final Interstitial interstitial;

    AppnextErrorListener(AppnextProvider provider, Interstitial interstitial) {
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void adError(String s) {
        provider.listener.adFailed(interstitial);
    }
}

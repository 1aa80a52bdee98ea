/*
 * Reports an Appnext interstitial load as adLoaded for the captured Interstitial. The string and
 * creative type the SDK supplies are ignored, so callers cannot tell creative types apart.
 */
package norvovan.modpecraft.ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

import norvovan.modpecraft.entity.Interstitial;

class AppnextLoadedListener implements OnAdLoaded {

    final AppnextProvider provider;
    final Interstitial interstitial;

    AppnextLoadedListener(AppnextProvider provider, Interstitial interstitial) {
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
        provider.listener.adLoaded(interstitial);
    }
}

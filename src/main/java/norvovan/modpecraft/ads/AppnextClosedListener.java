/*
 * Forwards an Appnext interstitial close to the provider's AdCallback as adClosed. It passes along
 * the Interstitial captured at construction, so the callback knows which placement closed.
 */
package norvovan.modpecraft.ads;

import com.appnext.core.callbacks.OnAdClosed;

import norvovan.modpecraft.entity.Interstitial;

class AppnextClosedListener implements OnAdClosed {

    final AppnextProvider provider;
    final Interstitial interstitial;

    AppnextClosedListener(AppnextProvider provider, Interstitial interstitial) {
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClosed() {
        provider.listener.adClosed(interstitial);
    }
}

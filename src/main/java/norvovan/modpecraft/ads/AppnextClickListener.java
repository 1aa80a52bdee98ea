/*
 * Forwards an Appnext interstitial click to the provider's AdCallback as adClicked. It passes
 * along the Interstitial captured at construction, so the callback knows which placement was
 * clicked.
 */
package norvovan.modpecraft.ads;

import com.appnext.core.callbacks.OnAdClicked;

import norvovan.modpecraft.entity.Interstitial;

class AppnextClickListener implements OnAdClicked {

    final AppnextProvider provider;
    final Interstitial interstitial;

    AppnextClickListener(AppnextProvider provider, Interstitial interstitial) {
        this.provider = provider;
        this.interstitial = interstitial;
    }

    @Override
    public void adClicked() {
        provider.listener.adClicked(interstitial);
    }
}

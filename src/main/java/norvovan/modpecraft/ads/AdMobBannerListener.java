/*
 * Forwards an AdMob banner load failure to the provider's shared AdCallback as bannerFailed; other
 * banner events keep the AdListener defaults.
 */
package norvovan.modpecraft.ads;

import com.google.android.gms.ads.AdListener;

class AdMobBannerListener extends AdListener {

    final AdMobProvider provider;

    AdMobBannerListener(AdMobProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // provider.listener must be assigned before the banner fails, or this call throws
        // NullPointerException.
        provider.listener.bannerFailed();
    }
}

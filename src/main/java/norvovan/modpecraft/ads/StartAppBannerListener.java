/*
 * Reports a StartApp banner that fails to receive an ad as bannerFailed on the shared callback;
 * the received-ad and click events are left empty.
 */
package norvovan.modpecraft.ads;

import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

class StartAppBannerListener implements BannerListener {

    final StartAppProvider provider;

    StartAppBannerListener(StartAppProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {
        provider.listener.bannerFailed();
    }

    @Override
    public void onClick(View view) {

    }
}

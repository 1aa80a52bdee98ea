/*
 * Common base for the network-specific providers. Callers assign listener before loading, since
 * subclasses and their SDK listeners call it without a null check.
 */
package norvovan.modpecraft.ads;

import android.app.Activity;
import android.view.View;

import norvovan.modpecraft.entity.Interstitial;

public abstract class AdProvider {

    public AdCallback listener = null;

    public abstract View createBanner(Activity activity, String bannerID);

    public abstract void loadInterstitial(Activity activity, Interstitial interstitial);

    public abstract void showInterstitial(Interstitial interstitial);

}

/*
 * Base activity for screens that show interstitial ads. setUpContent, which subclasses call in
 * place of super.onCreate, parses the app config from shared preferences, builds an ordered
 * interstitial list from one row of the config's order table, and starts loading every entry. The
 * activity is its own AdCallback: each ad event sets the entry's state and hands it to
 * refreshInterstitial, which starts a new load once an ad has been shown. hasLoadedInterstitial
 * and showLoadedInterstitial read that list, so setUpContent must run before them. loadBanner puts
 * one banner into adContainer, and the first banner failure falls back once to the second
 * configured network.
 */
package norvovan.modpecraft;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norvovan.modpecraft.ads.AdCallback;
import norvovan.modpecraft.ads.AdMobProvider;
import norvovan.modpecraft.ads.AdNetwork;
import norvovan.modpecraft.ads.AdProvider;
import norvovan.modpecraft.ads.AppnextProvider;
import norvovan.modpecraft.ads.FacebookProvider;
import norvovan.modpecraft.ads.StartAppProvider;
import norvovan.modpecraft.entity.BlogEntity;
import norvovan.modpecraft.entity.Interstitial;
import norvovan.modpecraft.entity.InterstitialState;
import norvovan.modpecraft.prefs.SharedPrefs;

public abstract class BaseInterstitialActivity extends Activity implements AdCallback {
    /**
     * Interstitial providers, one field per network; loadInterstitial replaces the field on each
     * load, so showLoadedInterstitial uses the provider created most recently for that network.
     */
    protected AdProvider admobProvider, facebookProvider, startAppProvider,appnextProvider;
    protected AdProvider admobBanner, facebookBanner, startAppBanner;
    /**
     * True until the first banner failure, so the fallback to the second banner network is tried
     * only once.
     */
    private boolean bannerPending = true;
    /**
     * Interstitials in the configured display order; showLoadedInterstitial and
     * hasLoadedInterstitial walk it front to back.
     */
    private List<Interstitial> interstitials;
    /**
     * Interstitials keyed by id; with duplicate ids the one later in the config replaces the
     * earlier.
     */
    private Map<Integer, Interstitial> interstitialMap;
    public AdCallback listener = null;
    protected BlogEntity config;
    protected FrameLayout adContainer;

    /**
     * Fills interstitials from row orderIndex of the config's order table, keeping each id that
     * matches a configured interstitial. Example: interstitials with ids 1 and 2 and order row {2,
     * 5, 1} give the list [2, 1], with 5 dropped.
     */
    private void buildInterstitialOrder(int orderIndex) {
        // Both collections are created before the try, so any failure below leaves an empty list
        // instead of null and setUpContent's load loop simply runs zero times.
        interstitialMap = new HashMap<Integer, Interstitial>();
        interstitials = new ArrayList<Interstitial>();
        try {
            for (Interstitial interstitial : config.getInterstitials()){
                interstitialMap.put(interstitial.getId(), interstitial);
            }
            // An index past the end falls back to row 0; with three rows, orderIndex 5 uses row 0.
            // An empty table makes row 0 itself out of bounds, which the IndexOutOfBoundsException
            // handler logs.
            if(orderIndex >= config.getInterstitialOrder().length) orderIndex = 0;
            int[] order = config.getInterstitialOrder()[orderIndex];
            // An id in the order with no matching interstitial is left out.
            for (Integer id : order) if (interstitialMap.containsKey(id)) interstitials.add(interstitialMap.get(id));
        } catch (NullPointerException e) {
            // Missing configuration: the order stays empty
        } catch (IndexOutOfBoundsException e) {
            Log.e("ACTIVITY","Add at least one interstitialOrder");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the updated interstitial back at the position indexOf finds for it in the list.
     */
    private void refreshInterstitial(Interstitial interstitial) {
        int pos = interstitials.indexOf(interstitial);
        interstitials.set(pos, interstitial);
        // A shown interstitial is loaded again for the next display
        if (interstitial.getState().equals(InterstitialState.SHOWED)){
            loadInterstitial(interstitial);
        }
    }

    protected void setUpContent(Bundle savedInstanceState, int layout, int orderIndex) {
        // super.onCreate is called here, so a subclass calls this from its own onCreate instead of
        // calling super.onCreate.
        super.onCreate(savedInstanceState);
        setContentView(layout);
        listener = this;

        // Any parse error falls back to an empty BlogEntity, so config is set to an object before
        // the order is built.
        Type configType = new BlogEntityTypeToken(this).getType();
        Gson gson = new Gson();
        try {
            config = gson.fromJson(SharedPrefs.getPreference(this, "app_preferences"), configType);
        } catch (Exception e){
            config = new BlogEntity();
        }
        if (config == null) config = new BlogEntity(); // a stored "null" parses to null

        buildInterstitialOrder(orderIndex);
        // Every interstitial in the order starts loading at once; the callbacks then track each
        // one's state.
        for (Interstitial interstitial : interstitials){
            loadInterstitial(interstitial);
        }
    }

    /**
     * Unknown or missing network names become DUMMY and add no banner. APPNEXT has no banner case
     * either.
     * adContainer must be set before this is called.
     */
    protected void loadBanner(String network, String placementid) {
        AdNetwork ad_network = null;
        try {
            // valueOf needs the exact constant name, so a value such as "admob" in lower case
            // counts as unknown.
            ad_network = AdNetwork.valueOf(network);
        } catch (IllegalArgumentException | NullPointerException e) {
            ad_network = AdNetwork.DUMMY;
        }
        View banner;
        switch (ad_network){
            case FACEBOOK:
                facebookBanner = new FacebookProvider();
                facebookBanner.listener = this;
                banner = facebookBanner.createBanner(this, placementid);
                adContainer.addView(banner);
                break;
            case ADMOB:
                admobBanner = new AdMobProvider();
                admobBanner.listener = this;
                banner = admobBanner.createBanner(this, placementid);
                // Only the AdMob banner gets an explicit ad request here before it is added to the
                // container.
                AdRequest.Builder admobRequestBuilder = new AdRequest.Builder();
                admobRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                AdRequest admobRequest = admobRequestBuilder.build();
                ((AdView) banner).loadAd(admobRequest);
                adContainer.addView(banner);
                break;
            case STARTAPP:
                startAppBanner = new StartAppProvider();
                startAppBanner.listener = this;
                banner = startAppBanner.createBanner(this,placementid);
                adContainer.addView(banner);
                break;
            default:
                return;
        }
    }

    @Override
    public void adFailed(Interstitial interstitial) {
        // Each callback sets the new state, writes the entry back through refreshInterstitial,
        // then logs the state just set.
        interstitial.setState(InterstitialState.FAILED);
        refreshInterstitial(interstitial);
        Log.d("On Interstitial Failed", "INTERSTITIAL FAILED "+interstitial.getNetworkType()+
                " - "+ interstitial.getState().getInsterstitialState());
    }

    @Override
    public void bannerFailed() {
        // Only the first failure loads the second network's banner: if the first network fails,
        // the second is tried, and if that fails too bannerPending is already false and nothing
        // more loads.
        if (bannerPending) loadBanner(config.getSecondBannerNetwork(), config.getSecondBannerPlacementId());
        bannerPending = false;
    }

    @Override
    public void adClicked(Interstitial interstitial) {
        interstitial.setState(InterstitialState.OPENED);
        refreshInterstitial(interstitial);
        Log.d("On Interstitial Clicked", "INTERSTITIAL CLICKED "+interstitial.getNetworkType()+
                " - "+ interstitial.getState().getInsterstitialState());
    }

    @Override
    public void adNotReady(Interstitial interstitial) {
        // An ad that missed its load time goes back to INIT, so it is no longer counted as LOADED.
        interstitial.setState(InterstitialState.INIT);
        refreshInterstitial(interstitial);
        Log.d("On Interstitial OutTime","INTERSTITIAL NOT LOADED IN TIME "+interstitial.getNetworkType()+
                " - "+ interstitial.getState().getInsterstitialState());
    }

    @Override
    public void adDisplayed(Interstitial interstitial) {
        // SHOWED makes refreshInterstitial start a fresh load of the same entry for its next
        // display.
        interstitial.setState(InterstitialState.SHOWED);
        refreshInterstitial(interstitial);
        Log.d("On Interstitial Showed", "INTERSTITIAL SHOWED "+interstitial.getNetworkType()+
                " - "+ interstitial.getState().getInsterstitialState());
    }

    @Override
    public void adClosed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.CLOSED);
        refreshInterstitial(interstitial);
        Log.d("On Interstitial Closed", "INTERSTITIAL CLOSED "+interstitial.getNetworkType()+
                " - "+ interstitial.getState().getInsterstitialState());
    }

    @Override
    public void adLoaded(Interstitial interstitial) {
        // LOADED makes this entry a candidate for hasLoadedInterstitial and
        // showLoadedInterstitial.
        interstitial.setState(InterstitialState.LOADED);
        refreshInterstitial(interstitial);
        Log.d("On Interstitial Loaded", "INTERSTITIAL LOADED "+interstitial.getNetworkType()+
                " - "+ interstitial.getState().getInsterstitialState());
    }

    /**
     * Creates a new provider for the interstitial's network and starts its load; network names
     * that match no constant become DUMMY and are not loaded.
     */
    protected void loadInterstitial(Interstitial interstitial) {
        AdProvider provider;
        AdNetwork adnetwork;
        try {
            adnetwork = AdNetwork.valueOf(interstitial.getNetworkType());
        } catch (IllegalArgumentException e) {
            adnetwork = AdNetwork.DUMMY;
        }
        Log.d("LOADING INTERSTITIAL","Loading "+interstitial.getNetworkType()+" - "+interstitial.getState().getInsterstitialState());
        switch (adnetwork){
            case FACEBOOK:
                facebookProvider = new FacebookProvider();
                provider = facebookProvider;
                break;
            case ADMOB:
                admobProvider = new AdMobProvider();
                provider = admobProvider;
                break;
            case STARTAPP:
                startAppProvider = new StartAppProvider();
                provider = startAppProvider;
                break;
            case APPNEXT:
                appnextProvider = new AppnextProvider();
                provider = appnextProvider;
                break;
            default:
                return;
        }
        // The listener is set before loading so load results reach this activity's callbacks.
        provider.listener = this;
        provider.loadInterstitial(this, interstitial);
    }

    /**
     * Shows the first LOADED interstitial in list order through the provider stored for its
     * network; with none loaded it does nothing.
     */
    protected void showLoadedInterstitial() {
        for (Interstitial interstitial : interstitials){
            if (interstitial.getState().equals(InterstitialState.LOADED)){
                AdProvider provider;
                switch (AdNetwork.valueOf(interstitial.getNetworkType())){
                    case FACEBOOK:
                        provider = facebookProvider;
                        break;
                    case ADMOB:
                        provider = admobProvider;
                        break;
                    case STARTAPP:
                        provider = startAppProvider;
                        break;
                    case APPNEXT:
                        provider = appnextProvider;
                        break;
                    default:
                        return;
                }
                provider.showInterstitial(interstitial);
                // Stops after the first match, so each call shows at most one interstitial.
                break;
            }
        }
    }

    /**
     * True when at least one interstitial is LOADED; the click listeners use it to choose between
     * showing an ad and opening the next screen.
     */
    protected boolean hasLoadedInterstitial() {
        boolean showed = false;
        for (Interstitial interstitial : interstitials){
            if (interstitial.getState().equals(InterstitialState.LOADED)){
                showed = true;
                break;
            }
        }
        return showed;
    }
}

/*
 * Fetches a remote page at startup, cuts a JSON configuration out of it, saves it to preferences
 * and then branches. When the configuration has an app package, a cross-promotion panel is shown.
 * Otherwise, or when the fetch fails, onDownloaded builds an ordered list of interstitials from
 * row 0 and starts loading all of them. Provider callbacks record each interstitial's state in
 * that list. The first successful load starts a single delay task. showInterstitial shows the
 * first LOADED entry, or goes on to MainActivity if none has loaded, as do adFailed once all have
 * failed and adClosed when there is no app package.
 */
package norvovan.modpecraft;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.squareup.picasso.Picasso;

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
import norvovan.modpecraft.entity.BlogDownloadCallback;
import norvovan.modpecraft.entity.BlogEntity;
import norvovan.modpecraft.entity.Interstitial;
import norvovan.modpecraft.entity.InterstitialState;
import norvovan.modpecraft.prefs.SharedPrefs;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class SplashActivity extends Activity implements AdCallback, BlogDownloadCallback {

    /**
     * onDownloaded uses this interstitialOrder row.
     */
    private final static Integer startIndex = 0;
    /**
     * Delay passed to DelayTask after the first interstitial loads.
     */
    private final static Integer delayMillis = 2000;
    public BlogDownloadCallback callback = null;
    public AdCallback listener = null;

    RelativeLayout loadingLayout;
    /**
     * Static and written by ConfigFetchTask on its background thread. buildOrder, adClosed and the
     * cross-promotion branch read it after that.
     */
    static BlogEntity blogEntity;

    /**
     * Cleared on the first adLoaded, so later loads never start a second delay.
     */
    private boolean delayPending = true;
    private List<Interstitial> interstitialList;
    private Map<Integer, Interstitial> interstitialsById;


    /**
     * Set by loadInterstitial when it creates a provider for that network; showInterstitial reads
     * them to pick the provider that loaded the ad.
     */
    private AdProvider admobAdapter, facebookAdapter, startAppAdapter, appNextAdapter;

    /**
     * Maps ids to interstitials, then takes row i of interstitialOrder, wrapping to row 0 when i
     * is past the end (with 2 rows, i = 5 uses row 0). Ids with no match are left out.
     */
    private void buildOrder(int i) {
        // Both collections are rebuilt on every call, dropping any earlier states.
        this.interstitialsById = new HashMap<>();
        this.interstitialList = new ArrayList<>();
        try {
            for (Interstitial interstitial : blogEntity.getInterstitials()) {
                // Interstitials sharing an id collapse to the last one put.
                interstitialsById.put(interstitial.getId(), interstitial);
            }
            i = i >= blogEntity.getInterstitialOrder().length ? 0 : i;
            int[] array = blogEntity.getInterstitialOrder()[i];
            for ( int key: array ) {
                // An id repeated in the row adds the same object twice; the list order becomes the
                // show priority.
                if (interstitialsById.containsKey(key)) interstitialList.add(interstitialsById.get(key));
            }
            // The generic Exception catch below returns without navigating, unlike the null and
            // index cases.
            if (!interstitialList.isEmpty()) return;
        } catch (NullPointerException npe) {
        } catch (IndexOutOfBoundsException iobe) {
            Log.e("SPLASH_ACTIVITY", "Add at least one interstitialOrder");
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        // Reached after a null or index error above, or with nothing in the row to load.
        startMainActivity();
    }

    /**
     * finish() removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    final void startMainActivity() {
        Intent intent = new Intent( getApplicationContext(), MainActivity.class );
        startActivity(intent);
        finish();
    }

    /**
     * Writes inters into the slot of the first entry equal to it, keeping the list in step with
     * the callback's object.
     */
    private void updateInterstitial(Interstitial inters) {
        int index = interstitialList.indexOf(inters);
        interstitialList.set(index, inters);
    }


    @Override
    public void onDownloaded() {
        // With blogEntity null after a failed fetch, buildOrder hits the null catch and starts
        // MainActivity; the loop then walks an empty list.
        buildOrder(startIndex);
        for (Interstitial interstitial : interstitialList) {
            // Every interstitial in the row loads at once; whichever reports LOADED first starts
            // the delay.
            loadInterstitial(interstitial);
        }
    }

    @Override
    public void adFailed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.FAILED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Failed - INTERSTITIAL FAILED " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
        // When every interstitial has failed, none will load to start the delay: go on.
        for (Interstitial each : interstitialList) if (!each.getState().equals(InterstitialState.FAILED)) return;
        startMainActivity();
    }

    @Override
    public void bannerFailed(){

    };

    @Override
    public void adClicked(Interstitial interstitial) {
        // Clicking only records OPENED; navigation waits for adClosed.
        interstitial.setState(InterstitialState.OPENED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Clicked - INTERSTITIAL CLICKED " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
    }

    protected void showInterstitial() {
        Log.d("SPLASH_ACTIVITY", "Showing Interstitial! :)");
        // The first LOADED entry in list order wins. For example, with [ADMOB INIT, FACEBOOK
        // LOADED], the Facebook ad is shown.
        for (Interstitial interstitial : interstitialList) {
            if (interstitial.getState().equals(InterstitialState.LOADED)) {
                AdProvider provider;
                switch (AdNetwork.valueOf(interstitial.getNetworkType())) {
                    case ADMOB:
                        provider = admobAdapter;
                        break;
                    case STARTAPP:
                        provider = startAppAdapter;
                        break;
                    case FACEBOOK:
                        provider = facebookAdapter;
                        break;
                    case APPNEXT:
                        provider = appNextAdapter;
                        break;
                    default:
                        return;
                }
                provider.showInterstitial(interstitial);
                // After a show, navigation is left to adClosed.
                return;
            }
        }
        Log.d("SPLASH_ACTIVITY", "There are not insterstitial loaded to show. Starting MainActivity... ");
        final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void adNotReady(Interstitial interstitial) {
        // INIT is not FAILED, so an entry that timed out keeps the all-failed check in adFailed
        // from moving on.
        interstitial.setState(InterstitialState.INIT);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial OutTime - INTERSTITIAL NOT LOADED IN TIME " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
    }

    @Override
    public void adDisplayed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.SHOWED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Showed - INTERSTITIAL SHOWED " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
    }

    @Override
    public void adClosed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.CLOSED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Closed - INTERSTITIAL CLOSED " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
        // With a non-empty app package the splash stays open after the ad closes; with an empty
        // one it moves to MainActivity.
        if (blogEntity.getAppPackage().length() == 0) {
            startMainActivity();
        }
    }

    @Override
    public void adLoaded(Interstitial interstitial) {
        interstitial.setState(InterstitialState.LOADED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Loaded - INTERSTITIAL LOADED " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
        // Only the first load starts the delay; later loads just update their state.
        if (this.delayPending) {
            this.delayPending = false;
            new DelayTask().execute(delayMillis);
        }
    }


    protected void loadInterstitial(Interstitial interstitial) {
        AdNetwork network;
        try {
            network = AdNetwork.valueOf(interstitial.getNetworkType());
        } catch (IllegalArgumentException ex) {
            // Unknown network names become DUMMY, which hits the default branch, is never loaded
            // and counts as failed.
            network = AdNetwork.DUMMY;
        }
        Log.d("SPLASH_ACTIVITY", "Loading " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
        AdProvider provider;
        switch (network) {
            case ADMOB:
                // Each load creates a fresh provider and overwrites the field, so with two ADMOB
                // entries the one loaded later decides which provider showInterstitial uses.
                provider = admobAdapter = new AdMobProvider();
                break;
            case STARTAPP:
                provider = startAppAdapter = new StartAppProvider();
                break;
            case FACEBOOK:
                provider = facebookAdapter = new FacebookProvider();
                break;
            case APPNEXT:
                provider = appNextAdapter = new AppnextProvider();
                break;
            default:
                adFailed(interstitial);
                return;
        }
        // The listener is set before loading so every provider callback reaches this activity.
        provider.listener = this;
        provider.loadInterstitial(this, interstitial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // StartApp's own splash screen is turned off.
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_splash);

        // Both fields point back at this activity.
        this.listener = this;
        this.callback = this;

        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutLoading);

        try {
            ConfigFetchTask configFetchTask = new ConfigFetchTask();
            configFetchTask.callback = this;
            // The URL of the configuration page comes from the pageControlPanel string resource.
            configFetchTask.execute(getString(R.string.pageControlPanel));
        } catch (Exception ex) {
            ex.printStackTrace();
            // If starting the fetch throws, the app skips straight to MainActivity.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class ConfigFetchTask extends AsyncTask<String, String, BlogEntity> {
        final SplashActivity splashActivity = SplashActivity.this;
        private BlogDownloadCallback callback;

        @Override
        protected BlogEntity doInBackground(String... urls) {
            try {
                // The request sends query=JavaScript, a "Chrome" user agent, accepts non-HTML
                // content types and times out after 10000 ms.
                Connection connection = Jsoup.connect(urls[0]);
                connection.data("query", "JavaScript");
                connection.userAgent("Chrome");
                connection.ignoreContentType(true);
                connection.timeout(10000);
                String html = connection.get().outerHtml();
                // the configuration JSON is embedded in the page between "#JSON#" markers
                String json = html.split("#JSON#")[1];
                Gson serializer = new Gson();
                Type type = new SplashBlogEntityTypeToken(this).getType();
                // Also sets the static field read by buildOrder and adClosed. With
                // "a#JSON#{...}#JSON#b", the text parsed is "{...}". A page without the marker
                // throws and yields null.
                blogEntity = serializer.fromJson(json, type);
                return blogEntity;
            } catch (Exception ex) {
                Log.e("Configuration", ex.getMessage());
            }
            // null tells onPostExecute that the fetch failed.
            return null;
        }

        @Override
        protected void onPostExecute(BlogEntity blogEntity) {
            super.onPostExecute(blogEntity);
            try {
            Gson serializer = new Gson();
                // Gson turns a null entity into the text null, so a failed fetch still saves a
                // value.
                SharedPrefs.setPreference(SplashActivity.this, "app_preferences", serializer.toJson(blogEntity));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            loadingLayout.setVisibility((LinearLayout.VISIBLE));
            // The parameter shadows the static field. A null result or an empty package goes to
            // onDownloaded, which loads the interstitials.
            if (blogEntity == null || !(blogEntity.getAppPackage().length() > 0)) {
                this.callback.onDownloaded();
            } else {
                // In this branch onPostExecute loads no interstitials and shows the
                // cross-promotion panel instead.
                loadingLayout.setVisibility((LinearLayout.GONE));

                final LinearLayout frameClose = (LinearLayout) findViewById(R.id.frameClose);
                final RelativeLayout frameCrossPromotion = (RelativeLayout) findViewById(R.id.frameCrossPromotion);
                ImageView closeCrossPromotion = (ImageView) findViewById(R.id.closeCrossPromotion);
                ImageView imageCross = (ImageView) findViewById(R.id.imageCross);
                Button buttonCross = (Button) findViewById(R.id.buttonCross);

                // Picasso loads the logo from the configured URL into imageCross.
                Picasso.with(getApplicationContext()).load(blogEntity.getAppLogoUrl()).into(imageCross);

                buttonCross.setOnClickListener(new MarketClickListener(this, blogEntity));
                // The dismiss listener receives both panel frames and the image.
                closeCrossPromotion.setOnClickListener(new DismissClickListener(this, frameClose, frameCrossPromotion, imageCross));

                frameClose.setVisibility(View.VISIBLE);
                frameCrossPromotion.setVisibility(View.VISIBLE);
            }
        }
    }

    class DelayTask extends AsyncTask<Integer, String, String> {
        final SplashActivity splashActivity = SplashActivity.this;

        @Override
        protected String doInBackground(Integer... params) {
            // DelayTask is run with delayMillis, so this is 2000.
            int delay = params[0];
            Log.d("SPLASH_ACTIVITY", "Waiting for " + delay + " miliseconds");
            // The wait runs on a new thread, so doInBackground returns at once.
            new Thread(new DelayedTask(this, delay)).start();
            return null;
        }
    }
}

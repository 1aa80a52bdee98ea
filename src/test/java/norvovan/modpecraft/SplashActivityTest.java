/*
 * Covers SplashActivity against the served config page: the request it sends and the JSON it
 * stores in the app_preferences preference, and what happens when fetching or parsing fails. It
 * also checks which interstitial of row zero is shown before MainActivity, and the cross-promotion
 * card. Config variants come from Host.config text replacements, and every path ends with
 * MainActivity started.
 */
package norvovan.modpecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.List;

import norvovan.modpecraft.entity.BlogEntity;
import norvovan.modpecraft.entity.Interstitial;
import norvovan.modpecraft.entity.InterstitialState;
import norvovan.modpecraft.prefs.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    private static String storedConfig() {
        // The stored config text; the first test treats "-1" as nothing stored yet.
        return SharedPrefs.getPreference(RuntimeEnvironment.getApplication(), "app_preferences");
    }

    @Test
    public void fetchesTheConfigPageAndStoresItsJson() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Fetching runs off the main thread, so the test waits until the stored value changes.
        Host.waitFor(() -> !storedConfig().equals("-1"));
        // Host's server captured the query and User-Agent of the request.
        assertEquals("query=JavaScript", Host.lastQuery);
        assertEquals("Chrome", Host.lastUserAgent);
        BlogEntity config = new Gson().fromJson(storedConfig(), BlogEntity.class);
        assertEquals("FACEBOOK", config.getFirstBannerNetwork());
        assertEquals(4, config.getInterstitials().size());
        // interstitialOrder is an array of rows of ids, and this reads row 3's second entry.
        assertEquals(4, config.getInterstitialOrder()[3][1]);
        // Lets the splash reach its ad before the test ends.
        Host.shownAd();
    }

    @Test
    public void aFailedFetchStoresNoConfigAndOpensMain() throws Exception {
        // Three failures: a page without the #JSON# markers, markers around JSON that can't be
        // parsed, and no server at all. The stopped server comes last because it stays down until
        // the next setUp.
        String[][] pages = {{"no marker here"}, {"#JSON#{\"appPackage\": #JSON#"}, null};
        for (String[] page : pages) {
            if (page == null) Host.stop();
            else Host.pages.put("/config.html", page[0].getBytes());
            Robolectric.buildActivity(SplashActivity.class).setup();
            // MainActivity must still get a config even when none was fetched.
            assertNotNull(Host.next(MainActivity.class).config);
            // A failure stores the text "null" and leaves the static config null.
            assertEquals("null", storedConfig());
            assertNull(SplashActivity.blogEntity);
        }
    }

    /**
     * Row zero becomes 9, 1, 2 with AdMob's placement emptied, so 9 is skipped, 1 fails, and
     * Facebook's 2 is the first to load and is shown.
     */
    @Test
    public void showsTheFirstLoadedInterstitialOfRowZeroThenMain() throws Exception {
        Host.config("\"admob-interstitial\"", "\"\"", "[[1, 2]", "[[9, 1, 2]"); // no interstitial 9
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("Facebook", Host.shownAd().getText());
        List<Interstitial> interstitials = SplashActivity.blogEntity.getInterstitials();
        assertEquals(InterstitialState.FAILED, interstitials.get(0).getState());
        assertEquals(InterstitialState.SHOWED, interstitials.get(1).getState());
        Host.closeAd();
        Host.next(MainActivity.class);

        // nothing can load: every load fails, every network is unknown or no id matches
        String[][] configs = {{"\"admob-interstitial\"", "\"\"", "\"facebook-interstitial\"", "\"\""},
                {"\"ADMOB\"", "\"OTHER\"", "\"FACEBOOK\"", "\"OTHER\""}, {"[[1, 2]", "[[8, 9]"}};
        // Each variant leaves row zero with nothing loadable, and the splash must go on to
        // MainActivity without an ad.
        for (String[] config : configs) {
            Host.config(config);
            Robolectric.buildActivity(SplashActivity.class).setup();
            Host.next(MainActivity.class);
        }
    }

    @Test
    public void crossPromotionCardOpensTheStoreOrClosesToMain() throws Exception {
        // A non-empty appPackage turns on the cross-promotion card.
        Host.config("\"appPackage\": \"\"", "\"appPackage\": \"com.example.promoted\"");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View card = splash.findViewById(R.id.frameCrossPromotion);
        ImageView logo = splash.findViewById(R.id.imageCross);
        // The card and its logo appear only after the config and the image arrive, so the test
        // waits for both.
        Host.waitFor(() -> card.getVisibility() == View.VISIBLE && logo.getDrawable() != null);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.frameClose).getVisibility());
        assertEquals(View.GONE, splash.loadingLayout.getVisibility());

        splash.findViewById(R.id.buttonCross).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.promoted"), Host.started().getData());

        // no app for market links: the store page opens over https
        Uri storePage = Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoted");
        // The browser is registered only for the https intent. checkActivities(true) makes
        // starting an intent that nothing resolves throw, so the market link fails.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, storePage), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        splash.findViewById(R.id.buttonCross).performClick();
        assertEquals(storePage, Host.started().getData());

        // Closing the card hides it, shows the loading layout again and continues to MainActivity.
        splash.findViewById(R.id.closeCrossPromotion).performClick();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.frameClose).getVisibility());
        assertEquals(View.VISIBLE, splash.loadingLayout.getVisibility());
        assertEquals(MainActivity.class.getName(), Host.started().getComponent().getClassName());
    }
}

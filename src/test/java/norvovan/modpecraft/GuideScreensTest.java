/*
 * Drives MainActivity, SecondActivity and ThirdActivity end to end under Robolectric against the
 * config page that Host serves. The tests check which interstitials each screen preloads and
 * shows, its banner and banner fallback, the file download with its wake lock, dialogs and errors,
 * the vote prompt and back navigation. Each test rewrites parts of the served config with
 * Host.config before building screens. Host.toMain and Host.press then walk from SplashActivity
 * through each shown ad to the next screen. Interstitial states are read from each screen's
 * config, so a test can wait for loads that finish on other threads.
 */
package norvovan.modpecraft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import norvovan.modpecraft.entity.Interstitial;
import norvovan.modpecraft.entity.InterstitialState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    /**
     * Each test starts from the unmodified served site and no cached SplashActivity config.
     */
    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    /** The state of the config's interstitial with this id (ids 1 to 4: AdMob, Facebook, StartApp, Appnext). */
    private static InterstitialState state(BaseInterstitialActivity screen, int id) {
        // Looks up by id rather than list position, so added or reordered config entries don't
        // matter; an id missing from the config fails the test.
        for (Interstitial interstitial : screen.config.getInterstitials()) {
            if (interstitial.getId() == id) return interstitial.getState();
        }
        throw new AssertionError("no interstitial " + id);
    }

    private static void assertLoaded(BaseInterstitialActivity screen, int... ids) throws InterruptedException {
        // Each id is waited for in turn, up to Host.waitFor's limit, since loads complete
        // asynchronously.
        for (int id : ids) Host.waitFor(() -> state(screen, id) == InterstitialState.LOADED);
    }

    private static String page(BaseInterstitialActivity screen) {
        // Reads the URL that the screen's WebView last loaded, as recorded by Robolectric's
        // shadow.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static ThirdActivity toThird() throws InterruptedException {
        SecondActivity second = Host.press(Host.toMain(), R.id.nextButton, SecondActivity.class);
        ThirdActivity third = Host.press(second, R.id.downloadButton, ThirdActivity.class);
        // Robolectric records the storage permission request as a started activity with this
        // action. Taking it here also removes it, so later Host.started calls see only what the
        // app itself starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Host.started().getAction());
        return third;
    }

    /**
     * Both the Facebook and AdMob banner placement ids are emptied. The test expects the Facebook
     * banner, then the AdMob one as fallback, and no third attempt once the looper has run
     * everything queued.
     */
    @Test
    public void mainShowsItsPagePreloadsRowOneAndFallsBackToTheSecondBannerOnce() throws Exception {
        Host.config("\"facebook-banner\"", "\"\"", "\"admob-banner\"", "\"\"");
        MainActivity main = Host.toMain();
        assertEquals("file:///android_asset/index.html", page(main));
        // Row one of the served interstitial order is 3 then 1, StartApp then AdMob; 4 is not in
        // it and stays INIT.
        assertLoaded(main, 3, 1);
        assertEquals(InterstitialState.INIT, state(main, 4));
        FrameLayout banners = main.findViewById(R.id.ad);
        Host.waitFor(() -> banners.getChildCount() == 2);
        assertTrue(banners.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(banners.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
        // Running all queued main-thread work gives any further fallback its chance, so the count
        // must still be two afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, banners.getChildCount());

        // no second banner network: the first banner's failure is the end of it
        Host.config("\"facebook-banner\"", "\"\"", "\"secondBannerNetwork\": \"ADMOB\",", "");
        FrameLayout alone = Host.toMain().findViewById(R.id.ad);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alone.getChildCount());
    }

    /**
     * Next shows StartApp, the first loaded interstitial of row one, waits for the ad's close
     * before starting SecondActivity, and reloads the ad after showing it.
     */
    @Test
    public void nextShowsTheLoadedInterstitialAndOpensSecondOnClose() throws Exception {
        MainActivity main = Host.toMain();
        assertLoaded(main, 3, 1);
        main.findViewById(R.id.nextButton).performClick();
        assertEquals("StartApp", Host.shownAd().getText());
        assertLoaded(main, 3); // shown, then loaded again
        // Nothing may start while the ad is on screen; peek checks without taking the intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Host.closeAd();
        Host.next(SecondActivity.class);
        assertLoaded(main, 3);

        // Empties the StartApp and AdMob interstitial placements and cuts row zero to Facebook
        // alone, so the splash can still show an ad and reach MainActivity while both of main's
        // row-one loads fail.
        Host.config("\"startapp-interstitial\"", "\"\"", "\"admob-interstitial\"", "\"\"", "[[1, 2]", "[[2]");
        main = Host.toMain();
        main.findViewById(R.id.nextButton).performClick();
        // With no loaded interstitial, the press starts SecondActivity at once instead of after an
        // ad.
        assertEquals(SecondActivity.class.getName(), Host.started().getComponent().getClassName());
        assertEquals(InterstitialState.FAILED, state(main, 3));
    }

    @Test
    public void secondShowsItsPageAndItsButtonOpensThird() throws Exception {
        SecondActivity second = Host.press(Host.toMain(), R.id.nextButton, SecondActivity.class);
        assertEquals("file:///android_asset/index2.html", page(second));
        assertLoaded(second, 4, 3);
        // The banner here is Facebook's, the first banner network in the served config.
        assertTrue(((FrameLayout) second.findViewById(R.id.ad)).getChildAt(0) instanceof com.facebook.ads.AdView);
        second.findViewById(R.id.downloadButton).performClick();
        assertEquals("Appnext", Host.shownAd().getText());
        Host.closeAd();
        Host.next(ThirdActivity.class);
    }

    @Test
    public void thirdPreloadsRowThreeShowsTheBannerAndAsksForStorage() throws Exception {
        ThirdActivity third = toThird();
        assertLoaded(third, 2, 4);
        assertTrue(((FrameLayout) third.findViewById(R.id.ad)).getChildAt(0) instanceof com.facebook.ads.AdView);
        // ThirdActivity asks for storage when it is created; Robolectric keeps the last requested
        // permissions on the activity's shadow.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(third).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void downloadSavesTheFileOrToastsTheError() throws Exception {
        // Robolectric writes to the machine's own file system, so /sdcard is made here and any
        // copy from an earlier run is deleted; otherwise a stale file could pass the byte
        // comparison.
        new File("/sdcard").mkdirs();
        File saved = new File("/sdcard/Pixelmon.zip");
        saved.delete();
        ThirdActivity third = toThird();
        // The permission is granted before the press, so the download starts without asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        third.findViewById(R.id.downloadButtonFinal).performClick();
        // While the download runs, a progress dialog must show and a wake lock must be held; the
        // lock must be released once the success toast appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("File downloaded, check your sdcard", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The saved bytes must equal the file the server sends from stubs/site.
        assertArrayEquals(Files.readAllBytes(new File("stubs/site/Pixelmon.zip").toPath()), Files.readAllBytes(saved.toPath()));
        // This latest alert is the vote prompt. It is dismissed so the error cases below can
        // assert that no new one shows.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // A null entry makes Host answer 404 with no body, and the toast must carry the code and
        // its reason phrase.
        Host.pages.put("/Pixelmon.zip", null);
        third.findViewById(R.id.downloadButtonFinal).performClick();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Download error: "));
        assertEquals("Download error: Server returned HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());

        // With the server stopped the connection is refused, and a failed download must show no
        // vote prompt.
        Host.stop();
        third.findViewById(R.id.downloadButtonFinal).performClick();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Download error: java.net.ConnectException"));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // the screen is recreated, by a rotation for one, while the download runs
        Host.setUp();
        // Holding pages keeps the server from answering, so the click's request is still pending
        // when recreate() runs. Host.setUp above restarted the stopped server and cleared the 404
        // entry.
        synchronized (Host.pages) {
            third.findViewById(R.id.downloadButtonFinal).performClick();
            third.recreate();
        }
        // The download completes once the lock on pages is let go, and the wake lock's release
        // marks its end.
        Host.waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals("File downloaded, check your sdcard", ShadowToast.getTextOfLatestToast());
        assertEquals(ProgressDialog.class, ShadowAlertDialog.getLatestAlertDialog().getClass()); // no vote prompt on the old screen
    }

    @Test
    public void votePromptOpensTheStorePageOrCancels() throws Exception {
        ThirdActivity third = toThird();
        third.showVotePrompt();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=norvovan.modpecraft"), Host.started().getData());

        third.showVotePrompt();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
    }

    /**
     * Back must finish each screen; they are checked from the last opened to the first.
     */
    @Test
    public void backClosesEachGuideScreen() throws Exception {
        MainActivity main = Host.toMain();
        SecondActivity second = Host.press(main, R.id.nextButton, SecondActivity.class);
        ThirdActivity third = Host.press(second, R.id.downloadButton, ThirdActivity.class);
        for (BaseInterstitialActivity screen : new BaseInterstitialActivity[] {third, second, main}) {
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * For each id from 1 to 4, row zero is cut to that id alone and the first banner network is
     * set to that id's network. The splash must show that network's ad and move its state to
     * SHOWED, then OPENED on click and CLOSED on dismiss. MainActivity must then show that
     * network's banner.
     */
    @Test
    public void eachNetworkSetsTheStatesOfItsInterstitialsAndShowsItsBanner() throws Exception {
        String[] networks = {"ADMOB", "FACEBOOK", "STARTAPP", "APPNEXT"};
        String[] words = {"AdMob", "Facebook", "StartApp", "Appnext"};
        // Appnext has no banner class, so null means MainActivity's banner container must stay
        // empty.
        Class<?>[] banners = {com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class,
                com.startapp.android.publish.ads.banner.Banner.class, null};
        for (int id = 1; id <= 4; id++) {
            Host.config("[[1, 2]", "[[" + id + "]", "\"firstBannerNetwork\": \"FACEBOOK\"", "\"firstBannerNetwork\": \"" + networks[id - 1] + "\"");
            Robolectric.buildActivity(SplashActivity.class).setup();
            View ad = Host.shownAd();
            assertEquals(words[id - 1], ((TextView) ad).getText());
            // The splash's config is static on SplashActivity; index id - 1 relies on the served
            // list being in id order.
            List<Interstitial> interstitials = SplashActivity.blogEntity.getInterstitials();
            assertEquals(InterstitialState.SHOWED, interstitials.get(id - 1).getState());
            ad.performClick();
            assertEquals(InterstitialState.OPENED, interstitials.get(id - 1).getState());
            Host.closeAd();
            assertEquals(InterstitialState.CLOSED, interstitials.get(id - 1).getState());
            FrameLayout container = Host.next(MainActivity.class).findViewById(R.id.ad);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(banners[id - 1] == null ? 0 : 1, container.getChildCount());
            if (banners[id - 1] != null) assertEquals(banners[id - 1], container.getChildAt(0).getClass());
        }

        // an unknown network or id is skipped; an interstitial whose network's latest load failed is not ready
        Host.config("{\"id\": 4,", "{\"id\": 5, \"networkType\": \"ADMOB\", \"placementId\": \"\"}, {\"id\": 6, \"networkType\": \"OTHER\", \"placementId\": \"other\"}, {\"id\": 4,",
                "[3, 1]", "[1, 5, 6, 9]");
        MainActivity main = Host.toMain();
        assertLoaded(main, 1);
        // Waits for 5's load to fail; id 6 belongs to an unknown network, is never loaded and
        // stays INIT.
        Host.waitFor(() -> state(main, 5) == InterstitialState.FAILED);
        assertEquals(InterstitialState.INIT, state(main, 6));
        // Interstitials 1 and 5 share AdMob. After 5's failure, the press is expected to show
        // nothing and put 1 back to INIT.
        main.findViewById(R.id.nextButton).performClick();
        assertEquals(InterstitialState.INIT, state(main, 1));
        // The latest dialog is the splash's ad, already dismissed, unless a new ad was shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Shared static helpers for the Robolectric tests. setUp starts an in-process HTTP server once and
 * resets per-test state, while config and pages decide what the server answers. waitFor advances
 * the main looper while background threads get real time. started, next, shownAd, closeAd, toMain
 * and press move from screen to screen and through ads. All state is static and carries across
 * tests, so each test calls setUp first.
 */
package norvovan.modpecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device's and the network's part in the tests: stubs/site served on this machine at the port
 * that the app's strings name (a page can be replaced, or missing with null), the main looper run
 * as a device runs it, and each activity that the app starts started.
 */
class Host {
    /**
     * Overrides by path: a key present with null gives 404, and an absent key falls back to
     * stubs/site. The handler reads the map under its lock, so holding that lock delays every
     * response.
     */
    static final Map<String, byte[]> pages = new HashMap<>();
    /**
     * The query string and User-Agent of the latest request, written on the server's thread.
     */
    static String lastQuery, lastUserAgent;
    /**
     * Null until setUp starts the server and again after stop, so the next setUp binds the port
     * anew.
     */
    private static HttpServer server;

    /** Before each test: the served site as in stubs/site, and no config left from the last test. */
    static void setUp() throws IOException {
        SplashActivity.blogEntity = null;
        pages.clear();
        // The server is kept across tests, since binding port 8765 a second time would fail.
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            lastQuery = exchange.getRequestURI().getQuery();
            lastUserAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            // Paths resolve below stubs/site relative to the working directory.
            File file = new File("stubs/site" + path);
            byte[] body;
            synchronized (pages) { // a test holds the answers back by holding pages
                body = pages.containsKey(path) ? pages.get(path) : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            }
            // A length of -1 tells HttpServer there is no body, as a 404 has none; otherwise the
            // length is sent ahead of the body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static void stop() {
        server.stop(0);
        server = null;
    }

    /** Serves the config page of stubs/site with each pair of texts replaced. */
    static void config(String... replacements) throws IOException {
        String page = new String(Files.readAllBytes(new File("stubs/site/config.html").toPath()));
        // Pairs apply in order and replace every occurrence, each working on the previous result,
        // and an odd count throws on the last index. For example, the pair "[[1, 2]" and "[[2]"
        // cuts row zero to 2.
        for (int i = 0; i < replacements.length; i += 2) page = page.replace(replacements[i], replacements[i + 1]);
        pages.put("/config.html", page.getBytes());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each giving background threads 20 ms of real time and then the main
        // looper 50 ms for posted and delayed tasks. That is about 10 s real and 25 s of looper
        // time before the assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    static Intent started() throws InterruptedException {
        // peek leaves the intent queued and get removes it, so each started activity is returned
        // once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, with the intent it was
        // started by.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The interstitial on show: the stand-in's dialog, with one word naming the network. */
    static TextView shownAd() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Assumes the dialog's content view has the ad's TextView as its first child.
        return (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    static void closeAd() {
        ShadowDialog.getLatestDialog().dismiss();
        // Idling runs the work the app posted on dismissal, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the app's start, SplashActivity, through its interstitial to MainActivity. */
    static MainActivity toMain() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shownAd();
        closeAd();
        return next(MainActivity.class);
    }

    /** Presses the screen's button and closes the interstitial that it shows, if any. */
    static <T extends Activity> T press(Activity screen, int button, Class<T> nextScreen) throws InterruptedException {
        screen.findViewById(button).performClick();
        // The latest dialog may be an earlier one already dismissed, so only a showing one is
        // closed. It is checked right after the click, so an ad shown later is not closed.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) closeAd();
        return next(nextScreen);
    }
}

/*
 * A single Robolectric test that walks through the app instead of asserting. It launches
 * SplashActivity and then polls, each round giving background threads real time and the main
 * looper simulated time. Every screen of the app's own package that gets started is built and its
 * view tree printed through print. Outside intents, new toasts, the dialog it stops at and finally
 * the stored app_preferences config are printed too.
 */
package norvovan.modpecraft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import norvovan.modpecraft.prefs.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): does the host's part and no more. Launches SplashActivity as a device's
 * launcher does, runs the main looper as the device does, starts each activity that the app starts
 * and prints each screen as it comes up, until the app waits for the user: a dialog on screen, or
 * 5 s with nothing new. stubs/site must be served on port 8765.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        new File("/sdcard").mkdirs(); // the device's storage
        // The intent a launcher sends, so SplashActivity sees the same start as on a device.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        print("Screen " + screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        CharSequence toast = null;
        // quiet counts rounds with no new screen, about 20 ms real and 50 ms of looper time each.
        // 250 rounds make the 5 s idle limit, and each new screen sets the count back to 0.
        for (int quiet = 0; quiet < 250; quiet++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only intents naming a component in the app's package become screens; others, such as
            // a store link, are printed.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(screen.getPackageName())) {
                // Builds the class named by the intent through setup, so it runs create, start and
                // resume with that intent.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                print("Screen " + screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                quiet = 0;
            } else if (next != null) {
                System.out.println("Opens " + next);
            }
            // Compared by identity, so the same text object prints once, while a new toast prints
            // even with equal words.
            if (ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast() != toast) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("Toast: " + toast);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                print("Dialog over " + screen.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                break;
            }
        }
        // Either the fetched JSON or whatever the app stored after a failure.
        System.out.println("Stored config: " + SharedPrefs.getPreference(screen, "app_preferences"));
    }

    /** Prints the visible buttons, web page and texts under the view. */
    private static void print(String title, View view) {
        if (title != null) System.out.println(title);
        // A hidden view is skipped along with all its children.
        if (!view.isShown()) return;
        // Button is tested before TextView because Button is a TextView; empty texts are left out.
        if (view instanceof Button) System.out.println("  button: " + ((Button) view).getText());
        else if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println("  text: " + ((TextView) view).getText());
        else if (view instanceof WebView) System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
        if (view instanceof ViewGroup) {
            // Children are printed with no title, in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(null, ((ViewGroup) view).getChildAt(i));
        }
    }
}

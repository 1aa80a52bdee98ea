// Stand-in, no SDK's class: what the ad SDK stand-ins (AdMob, Facebook Audience Network, StartApp,
// Appnext) share. No ad is fetched: a load succeeds when its id is non-empty and its result is
// posted to the main thread; a shown interstitial is a plain dialog with one word naming the network.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class StandInAd {
    private final Context context;
    private final String word;
    private boolean ready;

    public StandInAd(Context context, String word) {
        this.context = context;
        this.word = word;
    }

    public static void post(String id, Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(id != null && !id.isEmpty() ? loaded : failed);
    }

    /** An interstitial is ready from its load until it is shown. */
    public void load(String id, Runnable loaded, Runnable failed) {
        post(id, () -> {
            ready = true;
            loaded.run();
        }, failed);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Runnable clicked, Runnable closed) {
        ready = false;
        TextView ad = new TextView(context);
        ad.setText(word);
        ad.setTextSize(32);
        ad.setOnClickListener(view -> clicked.run());
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(shown -> closed.run());
        dialog.show();
    }
}

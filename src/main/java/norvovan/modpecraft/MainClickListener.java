/*
 * Click handler for MainActivity: shows a loaded interstitial if one is ready, otherwise opens the
 * second activity directly.
 */
package norvovan.modpecraft;

import android.view.View;

class MainClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainClickListener(MainActivity ref) {
        activity = ref;
    }

    public void onClick(View view) {
        if (activity.hasLoadedInterstitial()) {
            activity.showLoadedInterstitial();
        } else {
            activity.openSecondActivity();
        }
    }
}

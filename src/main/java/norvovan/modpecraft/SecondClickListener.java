/*
 * Click handler for SecondActivity: shows a loaded interstitial if one is ready, otherwise opens
 * the third activity directly.
 */
package norvovan.modpecraft;

import android.view.View;

class SecondClickListener implements View.OnClickListener {

    final SecondActivity activity;

    SecondClickListener(SecondActivity ref) {
        activity = ref;
    }

    public void onClick(View view) {
        if (activity.hasLoadedInterstitial()) {
            activity.showLoadedInterstitial();
        } else {
            activity.openThirdActivity();
        }
    }
}

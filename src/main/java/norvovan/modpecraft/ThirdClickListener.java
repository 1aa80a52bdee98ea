/*
 * Click handler that starts ThirdActivity's download.
 */
package norvovan.modpecraft;

import android.view.View;

class ThirdClickListener implements View.OnClickListener {

    final ThirdActivity activity;

    ThirdClickListener(ThirdActivity ref) {
        activity = ref;
    }

    public void onClick(View view) {
        activity.startDownload();
    }
}

package norvovan.modpecraft;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketDialogListener implements DialogInterface.OnClickListener {

    final ThirdActivity activity;

    MarketDialogListener(ThirdActivity ref) {
        activity = ref;
    }

    /**
     * Opens this app's own store page through the market link only, with no https fallback.
     */
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id=norvovan.modpecraft");
        Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(gotomarket);
    }
}

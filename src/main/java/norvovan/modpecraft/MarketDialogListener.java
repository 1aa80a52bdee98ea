package norvovan.modpecraft;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketDialogListener implements DialogInterface.OnClickListener {

    final ThirdActivity activity;

    MarketDialogListener(ThirdActivity ref) {
        activity = ref;
    }

    /**
     * Opens this app's own store page through the market link only, with no https fallback;
     * with no app for market links nothing opens.
     */
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id=norvovan.modpecraft");
        Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(gotomarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

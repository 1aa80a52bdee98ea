/*
 * Dialog button handler for ThirdActivity that cancels the dialog whose button was pressed.
 */
package norvovan.modpecraft;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ThirdActivity activity;

    CancelDialogListener(ThirdActivity ref) {
        activity = ref;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

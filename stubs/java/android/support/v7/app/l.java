// Stand-in for the support library's alert dialog and its builder: hands on to android.app.AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class l {

    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        public void b(String title) {
            setTitle(title);
        }

        public void a(String message) {
            setMessage(message);
        }

        public void b(int text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
        }

        public void a(int text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
        }

        public void a(int icon) {
            setIcon(icon);
        }

        public void c() {
            show();
        }
    }
}

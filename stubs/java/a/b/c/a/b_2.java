// Stand-in for the support library's runtime permission request: hands on to Activity.requestPermissions.
package a.b.c.a;

import android.app.Activity;

public class b_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

// Stand-in for the support library's activity base that the guide screens extend: Android's own Activity.
package android.support.v7.app;

import android.app.Activity;

public class m extends Activity {
}

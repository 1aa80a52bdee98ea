/*
 * Reads and writes string values in a private SharedPreferences file named after the app's name
 * resource; each call looks the file up again.
 */
package norvovan.modpecraft.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import norvovan.modpecraft.R;

public class SharedPrefs {


    public static String getPreference(Context context, String key){

        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // A missing key returns the string "-1", so callers cannot tell an absent value from a
        // stored "-1".
        return prefs.getString(key, "-1");
    }


    public static void setPreference(Context context, String key, String value){

        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);

        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(key, value);
        // commit writes synchronously and blocks the caller until the file is saved; its boolean
        // success result is ignored.
        mEditor.commit();
    }

}

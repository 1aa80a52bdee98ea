// Stand-in for StartApp's SDK set-up (ad services are not rebuilt here): keeps the app id that
// later loads use.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** The app id of the last init; an ad or banner loads when it is non-empty. */
    public static String appId;

    public static void init(Context context, String appId, boolean option) {
        StartAppSDK.appId = appId;
    }
}

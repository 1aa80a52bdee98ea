// Stand-in for AdMob's banner (ad services are not rebuilt here): the view of e_2.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends e_2 {

    public AdView(Context context) {
        super(context);
    }
}

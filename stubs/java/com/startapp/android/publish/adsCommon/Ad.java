// Stand-in for StartApp's ad type (ad services are not rebuilt here).
package com.startapp.android.publish.adsCommon;

public interface Ad {
}

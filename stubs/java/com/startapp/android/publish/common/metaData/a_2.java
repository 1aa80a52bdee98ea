// Stand-in for StartApp's settings of one sensor (ad services are not rebuilt here): enabled, at
// the normal rate.
package com.startapp.android.publish.common.metaData;

import android.hardware.SensorManager;

public class a_2 {
    private final int minSdk;

    a_2(int minSdk) {
        this.minSdk = minSdk;
    }

    public boolean c() {
        return true;
    }

    public int b() {
        return minSdk;
    }

    public int a() {
        return SensorManager.SENSOR_DELAY_NORMAL;
    }
}

// Stand-in for StartApp's sensors settings (ad services are not rebuilt here): each sensor enabled,
// from the SDK level at which Android added its type.
package com.startapp.android.publish.common.metaData;

import android.os.Build;

public class g {

    /** Ambient temperature. */
    public a_2 c() {
        return new a_2(Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }

    /** Gravity. */
    public a_2 d() {
        return new a_2(Build.VERSION_CODES.GINGERBREAD);
    }

    /** Light. */
    public a_2 e() {
        return new a_2(Build.VERSION_CODES.CUPCAKE);
    }

    /** Linear acceleration. */
    public a_2 f() {
        return new a_2(Build.VERSION_CODES.GINGERBREAD);
    }

    /** Magnetic field. */
    public a_2 g() {
        return new a_2(Build.VERSION_CODES.CUPCAKE);
    }

    /** Pressure. */
    public a_2 h() {
        return new a_2(Build.VERSION_CODES.CUPCAKE);
    }

    /** Relative humidity. */
    public a_2 i() {
        return new a_2(Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }

    /** Rotation vector. */
    public a_2 j() {
        return new a_2(Build.VERSION_CODES.GINGERBREAD);
    }

    /** Uncalibrated gyroscope. */
    public a_2 k() {
        return new a_2(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }
}

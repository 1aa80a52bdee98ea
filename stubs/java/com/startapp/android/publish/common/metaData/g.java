// Stand-in for StartApp's sensors settings (ad services are not rebuilt here): each sensor enabled,
// from the SDK level at which Android added its type.
package com.startapp.android.publish.common.metaData;

public class g {

    /** Ambient temperature. */
    public a_2 c() {
        return new a_2(14);
    }

    /** Gravity. */
    public a_2 d() {
        return new a_2(9);
    }

    /** Light. */
    public a_2 e() {
        return new a_2(3);
    }

    /** Linear acceleration. */
    public a_2 f() {
        return new a_2(9);
    }

    /** Magnetic field. */
    public a_2 g() {
        return new a_2(3);
    }

    /** Pressure. */
    public a_2 h() {
        return new a_2(3);
    }

    /** Relative humidity. */
    public a_2 i() {
        return new a_2(14);
    }

    /** Rotation vector. */
    public a_2 j() {
        return new a_2(9);
    }

    /** Uncalibrated gyroscope. */
    public a_2 k() {
        return new a_2(18);
    }
}

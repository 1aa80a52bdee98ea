// Stand-in for AdMob's banner ad request (ad services are not rebuilt here): carries nothing.
package com.google.android.gms.ads;

public class c_2 {

    public static class a_2 {

        public void b(String testDevice) {
        }

        public c_2 a() {
            return new c_2();
        }
    }
}

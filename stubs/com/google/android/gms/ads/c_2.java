// Stand-in for Google Mobile Ads' AdRequest (written c_2; also AdRequest) and its Builder (c_2.a_2).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    final List<String> mTestDevices;

    c_2(List<String> testDevices) {
        mTestDevices = testDevices;
    }

    public static class a_2 {

        private final List<String> mTestDevices = new ArrayList<>();

        /** addTestDevice */
        public a_2 b(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        /** build */
        public c_2 a() {
            return new c_2(mTestDevices);
        }
    }
}

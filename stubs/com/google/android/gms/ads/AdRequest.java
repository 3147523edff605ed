// Stand-in for Google Mobile Ads' AdRequest and its Builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    /**
     * Only test device IDs are kept here; the Mobile Ads AdRequest also carries keywords and
     * extras.
     */
    final List<String> mTestDevices;

    AdRequest(List<String> testDevices) {
        mTestDevices = testDevices;
    }

    public static class Builder {

        private final List<String> mTestDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        /** addTestDevice */
        public Builder b(String deviceId) {
            return addTestDevice(deviceId);
        }

        public AdRequest build() {
            return new AdRequest(mTestDevices);
        }

        /** build */
        public c_2 a() {
            return new c_2(mTestDevices);
        }
    }
}

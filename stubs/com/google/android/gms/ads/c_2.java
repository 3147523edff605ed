// Stand-in for Google Mobile Ads' AdRequest under its written name c_2, and its Builder (c_2.a_2); the code is in
// AdRequest.
package com.google.android.gms.ads;

import java.util.List;

public class c_2 extends AdRequest {

    c_2(List<String> testDevices) {
        super(testDevices);
    }

    public static class a_2 extends AdRequest.Builder {
    }
}

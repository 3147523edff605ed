// Stand-in for Google Mobile Ads' AdRequest under its real name; the code is in c_2.
package com.google.android.gms.ads;

import java.util.List;

public class AdRequest extends c_2 {

    private AdRequest(List<String> testDevices) {
        super(testDevices);
    }

    public static class Builder extends c_2.a_2 {
    }
}

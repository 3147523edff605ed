// Stand-in for Fabric's Fabric: keeps the kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static final Fabric sInstance = new Fabric();

    public final List<Kit> kits = new ArrayList<>();

    public static Fabric with(Context context, Kit... kits) {
        sInstance.kits.addAll(Arrays.asList(kits));
        return sInstance;
    }
}

// Stand-in for Fabric's Fabric (written c_2): keeps the kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c_2 {

    private static final c_2 sInstance = new c_2();

    public final List<Kit> kits = new ArrayList<>();

    /** Fabric.with */
    public static c_2 a(Context context, Kit... kits) {
        sInstance.kits.addAll(Arrays.asList(kits));
        return sInstance;
    }
}

// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2): one permission's answer; b = granted,
// c = denied but the system may still ask again (shouldShowRequestPermissionRationale).
package com.e.a;

public class Permission {

    public final boolean b;
    public final boolean c;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        b = granted;
        c = shouldShowRequestPermissionRationale;
    }
}

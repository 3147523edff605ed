// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2): one permission's answer; granted, or
// denied while the system may still ask again (shouldShowRequestPermissionRationale).
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}

// Stand-in for RxPermissions 3's com.tbruyelle.rxpermissions3.Permission, written from the app's calls.
package com.tbruyelle.rxpermissions3;

/** Outcome of a permission request (for a combined request: names joined with ", "). */
public class Permission {
    public final String name;
    public final boolean granted;
    /** True when a denied permission may still be asked for again with an explanation. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + "}";
    }
}

// Stand-in for Fabric's Kit: the base of what Fabric is started with.
package io.fabric.sdk.android;

public abstract class Kit {
}

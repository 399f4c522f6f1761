/* Stand-in for Fabric (not served here): a component started by Fabric.with. */
package io.fabric.sdk.android;

public abstract class Kit {
}

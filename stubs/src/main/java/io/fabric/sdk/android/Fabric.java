/* Stand-in for Fabric (not served here): starts the given kits; nothing is reported anywhere. */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric instance;

    private final List<Kit> kits;

    private Fabric(Kit[] kits) {
        this.kits = Arrays.asList(kits);
    }

    /**
     * Kits are only kept, never initialized, unlike Fabric, which initializes each kit.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric(kits);
        }
        return instance;
    }
}

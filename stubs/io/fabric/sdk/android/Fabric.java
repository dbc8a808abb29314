/* Stand-in for the crash-report service's start (Fabric), which is not rebuilt here: it sends nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}

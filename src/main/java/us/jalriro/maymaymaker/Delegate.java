/*
 * Abstract per-app hook. It holds app and activity references that only this package can assign,
 * and subclasses supply the debug flag and drawables.
 */
package us.jalriro.maymaymaker;

import java.util.List;

public abstract class Delegate {
    MayMayApp app;
    MayMayActivity mayMayActivity;

    public MayMayActivity getMayMayActivity() {
        return mayMayActivity;
    }

    public MayMayApp getApp() {
        return app;
    }

    public abstract boolean isDebug();

    public abstract List<Integer> getDrawables();
}

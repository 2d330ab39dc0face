// Stand-in for blankj utilcode's com.blankj.utilcode.util.Utils (the real library is served only
// for AndroidX builds). Lives in stubs/android. Finds the running Application for the other
// utilcode stand-ins, through android.app.ActivityThread.currentApplication().
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static Application getApp() {
        if (app != null) return app;
        try {
            Object current = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (current instanceof Application) {
                app = (Application) current;
                return app;
            }
        } catch (Exception ignored) {
        }
        throw new IllegalStateException("utilcode: no Application");
    }
}

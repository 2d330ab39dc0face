// Stand-in for blankj utilcode's com.blankj.utilcode.util.SPUtils (the real library is served only
// for AndroidX builds). Lives in stubs/android. Reads the app's default SharedPreferences.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            Application app = Utils.getApp();
            // The library's getInstance() uses a file named spUtils, not these default
            // preferences.
            instance = new SPUtils(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}

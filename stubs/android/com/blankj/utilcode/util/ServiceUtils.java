// Stand-in for blankj utilcode's com.blankj.utilcode.util.ServiceUtils (the real library is served
// only for AndroidX builds). Lives in stubs/android. Asks the ActivityManager for running services.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static boolean isServiceRunning(Class<?> cls) {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && cls.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }
}

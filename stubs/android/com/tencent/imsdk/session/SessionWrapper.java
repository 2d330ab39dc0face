// Stand-in for Tencent IM SDK com.tencent.imsdk.session.SessionWrapper (is this the app's main process?).
package com.tencent.imsdk.session;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class SessionWrapper {
    /** True when the current process is named after the package (or the system doesn't list processes). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null)
            for (ActivityManager.RunningAppProcessInfo p : list)
                if (p.pid == Process.myPid()) return context.getPackageName().equals(p.processName);
        return true;
    }
}

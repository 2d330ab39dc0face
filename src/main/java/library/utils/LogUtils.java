/*
 * Debug logging behind a static switch that is on by default; DEBUG(false) silences logd, and
 * String.valueOf turns a null message into the text "null".
 */
package library.utils;

import android.util.Log;

/**
 * 日志开关：DEBUG(true) 时 logd 输出
 */
public class LogUtils {
    private static final String TAG = "XXLog";
    private static boolean isDebug = true;

    public static void DEBUG(boolean debug) {
        isDebug = debug;
    }

    public static void logd(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}

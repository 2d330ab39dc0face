/*
 * Process-wide uncaught-exception handler held as one eagerly created singleton. init saves the
 * current default handler and installs this one. Each crash is then logged with the thread name
 * and package name and passed on to the saved handler, or printed when there was none.
 */
package library.utils;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常：记录日志后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // When this handler is already installed, init skips the swap, so previous never points to
        // itself and a crash cannot recurse.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(TAG, "未捕获异常 线程=" + t.getName() + " 应用=" + (context == null ? "" : context.getPackageName()), e);
        if (previous != null) {
            previous.uncaughtException(t, e);
        } else {
            e.printStackTrace();
        }
    }
}

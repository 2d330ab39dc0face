/*
 * Shows short or long toasts with the application context from any thread. On the main thread the
 * toast is shown directly; from other threads it is posted to a Handler on the main looper.
 * Nothing happens when no application context is available.
 */
package library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import library.App.AppContexts;

/**
 * Toast 工具，任意线程可调用（切到主线程显示）
 */
public class ToastUtil {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        final Context context = AppContexts.App();
        if (context == null) {
            return;
        }
        // Toast needs a thread with a Looper, so calls from background threads are sent to the
        // main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}

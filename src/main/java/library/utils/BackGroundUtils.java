/*
 * Dims or restores an activity window through its alpha. Values below 1 add FLAG_DIM_BEHIND,
 * values of 1 or more clear it, and a null activity or window is ignored.
 */
package library.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 弹窗时调暗页面背景，alpha 为 1 时恢复
 */
public class BackGroundUtils {

    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha >= 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The edited attributes take effect only once they are set back on the window.
        activity.getWindow().setAttributes(lp);
    }
}

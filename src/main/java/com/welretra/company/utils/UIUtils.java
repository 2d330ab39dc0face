package com.welretra.company.utils;

import android.content.res.Resources;

import library.App.AppContexts;

/**
 * 尺寸换算工具
 */
public class UIUtils {

    /**
     * dp 转 px（四舍五入），例如 density 为 3.0 时 10dp 为 30px
     */
    public static int getPxByDp(int dp) {
        // Falls back to system resources when no application context exists yet.
        Resources resources = AppContexts.App() != null ? AppContexts.App().getResources() : Resources.getSystem();
        // Adding 0.5 and truncating rounds non-negative values: 6dp at density 2.75 is 16.5,
        // giving 17px.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}

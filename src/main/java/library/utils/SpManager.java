/*
 * Reads and writes booleans in a private SharedPreferences file named sp_manager. Writes use
 * apply, so they are saved asynchronously, a missing key reads as false, and a null key becomes
 * the string "null".
 */
package library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import library.App.AppContexts;

/**
 * SharedPreferences 存取（重启后仍保留）
 */
public class SpManager {
    private static final String SP_NAME = "sp_manager";

    private static SharedPreferences sp() {
        return AppContexts.App().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setLBoolen(String key, boolean value) {
        sp().edit().putBoolean(String.valueOf(key), value).apply();
    }

    public static boolean getLBoolen(String key) {
        return sp().getBoolean(String.valueOf(key), false);
    }
}

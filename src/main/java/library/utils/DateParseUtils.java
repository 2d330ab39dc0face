/*
 * Formats an epoch time in milliseconds as 24-hour hours and minutes in the default time zone, for
 * example 09:05.
 */
package library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateParseUtils {

    /**
     * 毫秒时间戳 → "HH:mm"（在线学生进出时间）
     */
    public static String getDateToString11(long milliseconds) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(milliseconds));
    }
}

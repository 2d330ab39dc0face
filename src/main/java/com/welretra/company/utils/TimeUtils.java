/*
 * Formats seconds as zero-padded hours:minutes:seconds, e.g. 3725 gives 01:02:05; hours above 99
 * keep every digit.
 */
package com.welretra.company.utils;

public class TimeUtils {

    public static String formattedTime(long second) {
        long hours = second / 3600;
        long minutes = (second % 3600) / 60;
        second = (second % 3600) % 60;
        return (hours < 10 ? "0" + hours : "" + hours) + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (second < 10 ? "0" + second : "" + second);

    }
}

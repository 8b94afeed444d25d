package com.galvatro.aili.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * A Unix time in seconds, as text, to "yyyy-MM-dd HH:mm" in the default time zone.
     */
    public static String getStrTimeMinute(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000L));
    }
}

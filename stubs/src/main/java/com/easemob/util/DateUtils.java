/* Stand-in for the EaseMob SDK 2.x (not served here): the time of a chat message as shown in lists. */
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Today: "HH:mm"; yesterday: "昨天 HH:mm" ("Yesterday HH:mm" outside Chinese); this year:
     * "M月d日 HH:mm" ("MMM d HH:mm"); else "yyyy年M月d日 HH:mm" ("MMM d yyyy HH:mm").
     */
    public static String getTimestampString(Date date) {
        boolean chinese = Locale.getDefault().getLanguage().startsWith("zh");
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (sameDay(then, now)) {
            pattern = "HH:mm";
        } else {
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(then, yesterday)) {
                pattern = chinese ? "昨天 HH:mm" : "'Yesterday' HH:mm";
            } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                pattern = chinese ? "M月d日 HH:mm" : "MMM d HH:mm";
            } else {
                pattern = chinese ? "yyyy年M月d日 HH:mm" : "MMM d yyyy HH:mm";
            }
        }
        return new SimpleDateFormat(pattern, chinese ? Locale.CHINA : Locale.ENGLISH).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}

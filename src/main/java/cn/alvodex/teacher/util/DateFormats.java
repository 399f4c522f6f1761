/*
 * Turns date strings laid out as yyyy-MM-dd, optionally followed by HH:mm:ss, into display text.
 * The Chinese-style formatters slice fixed character positions. formatEnglishDate and its variants
 * instead parse the leading date with SimpleDateFormat and use Formatter conversions.
 * getWeekdayName feeds the weekday formatters and picks Chinese or English names from the default
 * locale, as formatMonthDayLocalized does to choose between the two styles.
 */
package cn.alvodex.teacher.util;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.selvonia.commons.tools.StringU;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date Time 的格式处理
 */
public class DateFormats {

    /**
     * 格式化 时间 YYYY-MM-DD HH:MM:SS 为 MM月DD日 HH:MM
     */
    public static String formatDateTime(String strDateTime){
        // Returns null when StringU.isEmpty reports the input empty; otherwise the input must hold
        // at least 16 characters, since positions 5-6, 8-9 and 11-15 are taken as month, day and
        // hours:minutes.
        if (StringU.isEmpty(strDateTime)){
            return null;
        }else{
            String formatedDateTime = strDateTime.substring(5, 7)  + "月" +
                    strDateTime.substring(8, 10) + "日 " +
                    strDateTime.substring(11, 16);
            return formatedDateTime;
        }
    }

    /**
     * 日期格式 MM月DD日
     */
    public static String formatMonthDay(String strDateTime){
        if (StringU.isEmpty(strDateTime)){
            return null;
        }else{
            // Leading zeros are kept, so month text 03 stays 03; the input must be at least 10
            // characters long.
            String formatedDateTime = strDateTime.substring(5, 7)  + "月" +
                                      strDateTime.substring(8, 10) + "日";
            return formatedDateTime;
        }
    }

    /**
     * 日期格式 MM月DD日 (周X)
     */
    public static String formatMonthDayWeekday(String strDateTime){
        if (StringU.isEmpty(strDateTime)){
            return null;
        }else{
            // The weekday text follows the default locale, so it may be English while the month
            // and day markers stay Chinese.
            String formatedDateTime = strDateTime.substring(5, 7)  + "月" +
                    strDateTime.substring(8, 10) + "日 (" + getWeekdayName(strDateTime) + ")";
            return formatedDateTime;
        }
    }

    /**
     * 本地化日期格式：中文为 M月D日，其他语言为 dd(st/nd/rd/th) mmm
     */
    public static String formatMonthDayLocalized(String strDateTime){
        Integer.parseInt(strDateTime.substring(0, 4));
        // Parsing to int drops leading zeros, so month text 03 and day text 07 give 3月7日; the
        // input must be non-null with at least 10 characters, otherwise substring or parseInt
        // throws.
        int month = Integer.parseInt(strDateTime.substring(5, 7));
        int day = Integer.parseInt(strDateTime.substring(8, 10));
        String formatedDateTime = month  + "月" +  day + "日";

        if (Locale.getDefault().getLanguage().equals("zh")){
            return formatedDateTime;
        }else {
            // If the English parse fails, the stack trace is printed and the Chinese form built
            // above is returned instead.
            try {
                return formatEnglishDate(strDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return formatedDateTime;
            }
        }
    }

    /**
     * 根据传递的表示时间的String类型参数，转换成 周几的String类型
     * @param strDateTime：YYYY-MM-DD类型的时间字符串
     * @return 周几，如：周一，周日（中文) ； Mon Sun (英文）
     */
    public static String getWeekdayName(String strDateTime){
        int year = Integer.parseInt(strDateTime.substring(0, 4));
        int month = Integer.parseInt(strDateTime.substring(5, 7));
        int day = Integer.parseInt(strDateTime.substring(8, 10));

        // Starts from the current instant and overwrites only year, month and date; Calendar
        // months are zero-based, hence month - 1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the numbering both
        // switches use.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);

        String weekdayStr = "";
        boolean isChinese = Locale.getDefault().getLanguage().equals("zh");
        if (isChinese) {
            switch (weekday) {
                case 1:
                    weekdayStr = "周日";
                    break;
                case 2:
                    weekdayStr = "周一";
                    break;
                case 3:
                    weekdayStr = "周二";
                    break;
                case 4:
                    weekdayStr = "周三";
                    break;
                case 5:
                    weekdayStr = "周四";
                    break;
                case 6:
                    weekdayStr = "周五";
                    break;
                case 7:
                    weekdayStr = "周六";
                    break;
            }
        } else {
            switch (weekday) {
                case 1:
                    weekdayStr = "Sun";
                    break;
                case 2:
                    weekdayStr = "Mon";
                    break;
                case 3:
                    weekdayStr = "Tue";
                    break;
                case 4:
                    weekdayStr = "Wed";
                    break;
                case 5:
                    weekdayStr = "Thu";
                    break;
                case 6:
                    weekdayStr = "Fri";
                    break;
                case 7:
                    weekdayStr = "Sat";
                    break;
            }
        }
        return weekdayStr;
    }

    /**
     * 英语格式化，带星期
     * @throws ParseException
     */
    public static String formatEnglishDateWithWeekday(String dateTimeText) throws ParseException {
        Locale locale = new Locale("en");
        String dt = dateTimeText;
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd", locale);
        // SimpleDateFormat.parse reads only the leading yyyy-MM-dd part, so trailing time text is
        // accepted.
        Date date = ft.parse(dt);
        // %td gives a two-digit, zero-padded day and %tb the abbreviated English month name.
        String dayTxt = String.format(locale,"%td", date);
        String monthTxt = String.format(locale,"%tb", date);
        String yearTxt = String.format("%ty",date);

        // The weekday comes from getWeekdayName, so it is Chinese when the default locale language
        // is zh.
        String WeekdayStr = getWeekdayName(dateTimeText);

        String stringDate = String.format(locale,"%tc",date);

        AlvodexLog.printSeparatorAndMessage(stringDate);

        String dayExt ="th ";
        // Suffix choice on the two-digit day: 11 starts with 1 and gets th, 21 gets st, 02 gets
        // nd, 23 gets rd, and all others keep th; each suffix carries a trailing space before the
        // month.
        if(dayTxt.startsWith("1")){
            // 10 到 19 日都用 th
            dayExt="th ";
        }else if(dayTxt.endsWith("1")){
            dayExt="st ";
        }else if(dayTxt.endsWith("2")){
            dayExt="nd ";
        }else if(dayTxt.endsWith("3")){
            dayExt="rd ";
        }

        // Example: day 21 gives 21st, a space, the month abbreviation, then the weekday in
        // parentheses.
        String englishDate = dayTxt + dayExt + monthTxt + " (" + WeekdayStr + ")";
        return englishDate;
    }

    /**
     * 英语格式化
     * @throws ParseException
     */
    public static String formatEnglishDate(String dateTimeText) throws ParseException {
        Locale locale = new Locale("en");
        String dt = dateTimeText;
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd", locale);
        Date date = ft.parse(dt);
        String dayTxt = String.format(locale,"%td", date);
        String monthTxt = String.format(locale,"%tb", date);
        String yearTxt = String.format("%ty",date);

        String WeekdayStr = getWeekdayName(dateTimeText);

        String stringDate = String.format(locale,"%tc",date);

        AlvodexLog.printSeparatorAndMessage(stringDate);

        String dayExt ="th ";
        // Same suffix rules as formatEnglishDateWithWeekday; a day such as 01 keeps its zero and
        // becomes 01st.
        if(dayTxt.startsWith("1")){
            // 10 到 19 日都用 th
            dayExt="th ";
        }else if(dayTxt.endsWith("1")){
            dayExt="st ";
        }else if(dayTxt.endsWith("2")){
            dayExt="nd ";
        }else if(dayTxt.endsWith("3")){
            dayExt="rd ";
        }

        // The result is day, suffix and month abbreviation, with no weekday.
        String englishDate = dayTxt + dayExt + monthTxt;
        return englishDate;
    }

    /**
     * 英语格式化，格式 dd mmm.yy
     * @throws ParseException
     */
    public static String formatEnglishShortDate(String dateTimeText) throws ParseException {
        Locale locale = new Locale("en");
        String dt = dateTimeText;
        // This parser and the %td day use the default locale; only the month name is forced to
        // English.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        Date date = ft.parse(dt);
        String dayTxt = String.format("%td", date);
        String monthTxt = String.format(locale,"%tb", date);
        String yearTxt = String.format("%ty",date);

        String WeekdayStr = getWeekdayName(dateTimeText);
        // Example: day 05 gives 05, a space, the month abbreviation, a dot and the last two year
        // digits from %ty.
        return dayTxt + " " + monthTxt + "." + yearTxt;
    }
}

/*
 * Builds the year/month list from January 2017 to the month two years after today, finds a date's
 * position in that list, and formats a HomeworkDate as a yyyy-MM-dd string for its month's first
 * day, its last day or its own day. getMonthList sizes the list with monthsBetween and
 * getLimitDate, and indexOfMonth searches a list of that shape; both count months from 1 to 12.
 */
package com.alvodex.teacher.tools;

import cn.alvodex.teacher.model.ClassItem;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.model.HomeworkDate;
import com.alvodex.teacher.model.HomeworkConfig;
import com.alvodex.teacher.model.HomeworkConfigs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarUtil {
  /** 从2017年1月到两年后的当月，每月一项 **/
  public static ArrayList<HomeworkDate> getMonthList(){
    // If the start date fails to parse, the count stays 0 and the list holds only January 2017.
    int monthCount = 0;
    try {
      monthCount = monthsBetween("2017-01-02",getLimitDate());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    int year = 2017;
    int month = 1;
    ArrayList<HomeworkDate> monthList = new ArrayList<>();
    // Both end months are included: in March 2025 the limit is March 2027, the difference is
    // 10*12+2 = 122, and 123 entries result.
    for(int pMonth = 0;pMonth < monthCount + 1;pMonth++){
      HomeworkDate monthData = new HomeworkDate();
      monthData.setYear(year);
      monthData.setMonth(month);
      monthList.add(monthData);
      if(month >= 12){
        month = 1;
        year++;
      }else{
        month++;
      }
    }
    return monthList;
  }
  /** 返回日期所在月份在列表中的位置，找不到时返回0 **/
  public static int indexOfMonth(String fromDate,ArrayList<HomeworkDate> monthList){
    // A blank, unparseable or unlisted date all yield 0, which is also the index of the list's
    // first entry.
    if(StringU.isEmpty(fromDate)){
      return 0;
    }
    SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
    Calendar  c1 = Calendar.getInstance();
    try {
      c1.setTime(sdfSource.parse(fromDate));
    } catch (ParseException e) {
      e.printStackTrace();
      return 0;
    }
    int year = c1.get(Calendar.YEAR);
    int month = c1.get(Calendar.MONTH) + 1;
    for(int i=0;i< monthList.size(); i++){
      HomeworkDate monthData = monthList.get(i);
      if(monthData.getYear() == year && monthData.getMonth() == month){
        return i;
      }
    }
    return 0;
  }

  /** 计算两日期间相差的月份数
   @param fromDate:开始日期, toDate:结束日期
   @return 若to<from， 返回负数**/
  public static int monthsBetween(String fromDate, Date toDate)
      throws ParseException
  {
    SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
    Calendar  c1 = Calendar.getInstance();
    c1.setTime(sdfSource.parse(fromDate));
    // Only year and month are compared and the day fields are ignored, so 2017-01-31 and
    // 2017-02-01 are one month apart.
    int years1 = c1.get(Calendar.YEAR);
    int month1 = c1.get(Calendar.MONTH);

    Calendar  c2 = Calendar.getInstance();
    c2.setTime(toDate);
    int years2 = c2.get(Calendar.YEAR);
    int month2 = c2.get(Calendar.MONTH);

    int months = 0;
    if(years1==years2){
      months = month2 -month1;
    }else{
      // Example: from 2017-01-02 to 2019-03-01 gives 2*12 + (2-0) = 26.
      months = (years2-years1)*12 +(month2-month1);
    }
    return months;
  }

  public static Date getLimitDate() {
    Calendar mCal = Calendar.getInstance();
    int year = mCal.get(Calendar.YEAR);
    int month = mCal.get(Calendar.MONTH);

    Calendar deadCal = Calendar.getInstance();
    deadCal.set(year+2, month, 1);
    return deadCal.getTime();
  }

  public static String formatMonthEnd(HomeworkDate date){
    if(null == date){
      return "";
    }
    int days = getDaysInMonth(date);
    if(date.getMonth() < 10){
      return date.getYear()+"-"+"0"+date.getMonth()+"-"+days;
    }else{
      return date.getYear()+"-"+date.getMonth()+"-"+days;
    }
  }

  /**
   * 获得该月的天数
   * @return 该月的天数
   */
  public static int getDaysInMonth(HomeworkDate date){
    int year = date.getYear();
    int month = date.getMonth();
    Calendar cal = Calendar.getInstance();
    // HomeworkDate months start at 1, so read as a Calendar month, which starts at 0, this names
    // the following month, and day 0 rolls back to the last day of the wanted month: year 2024,
    // month 2 sets March 0, which is February 29, so the result is 29.
    cal.set(year, month, 0);
    return cal.getActualMaximum(Calendar.DATE);
  }

  public static HomeworkConfigs buildHomeworkConfig(List<ClassItem> classItems){
    HomeworkConfigs homeworkConfigs = new HomeworkConfigs();
    // A null list gives a holder whose config list is never set, while an empty list gives an
    // empty config list.
    if(classItems == null){
      return homeworkConfigs;
    }
    List<HomeworkConfig> configList = new ArrayList<>();
    for (int i = 0; i < classItems.size(); i++) {
      HomeworkConfig config = new HomeworkConfig();
      config.setGroupId(classItems.get(i).getId());
      configList.add(config);
    }
    homeworkConfigs.setHomeworkConfigs(configList);
    return homeworkConfigs;
  }

  public static String formatMonthStart(HomeworkDate date){
    if(null == date){
      return "";
    }
    if(date.getMonth() < 10){
      return date.getYear()+"-"+"0"+date.getMonth()+"-01";
    }else{
      return date.getYear()+"-"+date.getMonth()+"-01";
    }
  }

  public static String formatDate(HomeworkDate date){
    Calendar calendar = new GregorianCalendar();
    // getMonth() is passed as Calendar's month index, which starts at 0, and the lenient calendar
    // rolls an out-of-range day into a neighbouring month.
    calendar.set(date.getYear(),date.getMonth(),date.getDay());
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    return sf.format(calendar.getTime());
  }
}

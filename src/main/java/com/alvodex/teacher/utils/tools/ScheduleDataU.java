/*
 * Supports the schedule calendar by collecting the course days in a month and testing whether a
 * class end time has passed.
 */
package com.alvodex.teacher.utils.tools;

import com.alvodex.teacher.database.model.CourseList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 计算日历表中有课的日期
 */
public class ScheduleDataU {
    //返回指定年月中有课的日期（每节课一项）
    public static ArrayList<Integer> getMonthOfData(int year,int month,List<CourseList> mCourseLists){
        ArrayList<Integer> allDay = new ArrayList<>();
        for(int i = 0; i < mCourseLists.size(); i++){
            Date date = mCourseLists.get(i).getStartTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, so adding 1 matches a month given as 1 to 12; each
            // course adds its own entry, so two courses on day 2 give [2, 2].
            if(calendar.get(Calendar.YEAR)==year&&(calendar.get(Calendar.MONTH)+1)==month){
                allDay.add(calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        return allDay;
    }
    /**
     * 判断是否已经过期
     */
    public static Boolean isPastTime (String classEndTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date classover = sdf.parse(classEndTime);
        Date nowDate = new Date();
        // before is strict, so an end time equal to now is not past; text that does not match the
        // pattern throws ParseException to the caller.
        if (classover.before(nowDate)){
            return true;
        }else {
            return false;
        }
    }
}

/*
 * Provides stateless helpers for the teacher app: flattening per-day schedules into one list of
 * time slots, filtering slots by start hour, mapping status codes and role values to text or
 * flags, date and countdown formatting, media and file reads, and building video file paths. The
 * role checks read the value TeacherConfigManager stores for the current user id. Text lookups go
 * through the application context. Each call creates its own formatters and streams, so no state
 * is shared between calls.
 */
package cn.alvodex.teacher.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.util.Log;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.database.helper.TeacherConfigManager;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.DailyPart;
import cn.alvodex.teacher.model.ScheduleInfo;
import org.apache.commons.io.IOUtils;
import cn.selvonia.commons.tools.StringU;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TeacherUtils {

    /**
     * Merges several days into one ScheduleInfo whose time stamp and day come from the first
     * entry. A non-null list must therefore hold at least one element. A null list gives an info
     * object with an empty slot list.
     */
    public static ScheduleInfo expandSchedule(List<ScheduleInfo> scheduleInfoList) {
        ScheduleInfo scheduleInfo = new ScheduleInfo();
        List<DailyPart> dailyPartList = new ArrayList<>();
        scheduleInfo.setDailyScheduleTime(dailyPartList);
        if (scheduleInfoList != null) {
            scheduleInfo.setTimeStamp(scheduleInfoList.get(0).getDayStamp());
            scheduleInfo.setDay(scheduleInfoList.get(0).getDay());
            for (ScheduleInfo schedule : scheduleInfoList) {
                List<DailyPart> list = schedule.getDailyScheduleTime();
                // Schedules for which StringArrayUtil.isEmpty reports no slots contribute nothing.
                if (StringArrayUtil.isEmpty(list)) continue;
                for (DailyPart p : list) {
                    DailyPart part = new DailyPart();
                    // The day is prefixed so that TimeFormatter receives a full date-time string.
                    // For example, day D and start S become "D S".
                    String timeStart = schedule.getDay() + " " + p.getStartTime();
                    String timeEnd = schedule.getDay() + " " + p.getEndTime();
                    part.setSlotId(p.getSlotId());
                    part.setStartTime(timeStart);
                    part.setLocalStartTime(TimeFormatter.toLocalTime(timeStart));
                    part.setLocalStartTime12(TimeFormatter.toLocalTime12(timeStart));
                    part.setLocalEndTime(TimeFormatter.toLocalTime(timeEnd));
                    part.setEndTime(p.getEndTime());
                    part.setSelected(p.isSelected());
                    part.setWorkOrderId(p.getWorkOrderId());
                    part.setFirst1to1ClassFlag(p.isFirst1to1ClassFlag());
                    part.setCourseInfo(p.getCourseInfo());
                    part.setTimeStamp(schedule.getDayStamp());
                    part.setDay(schedule.getDay());
                    part.setStatus(p.getStatus());
                    part.setCourseScheduleStatus(p.getCourseScheduleStatus());
                    part.setCourseInfo(p.getCourseInfo());
                    part.setClassType(p.getClassType());
                    part.setSmallClassId(p.getSmallClassId());
                    part.setHaveCourse(p.isHaveCourse());
                    part.setCourseType(p.getCourseType());
                    part.setCourseTypeV2(p.getCourseTypeV2());
                    part.setNeedVideoEvaluation(p.isNeedVideoEvaluation());
                    dailyPartList.add(part);
                }
            }
        }
        scheduleInfo.setDailyScheduleTime(dailyPartList);
        return scheduleInfo;
    }

    public static List<DailyPart> filterSlotsFromSix(List<DailyPart> dailyPartList) {
        List<DailyPart> list = new ArrayList<>();
        for (int i = 0; i < dailyPartList.size(); i++) {
            // Takes the text from index 11 and parses its first two characters. For a value shaped
            // like yyyy-MM-dd HH:mm:ss this is the hour, so a slot at 05 is dropped and one at 06
            // is kept.
            int k = Integer.parseInt(dailyPartList.get(i).getLocalStartTime().substring(11, dailyPartList.get(i).getLocalStartTime().length()).substring(0, 2));
            if (k >= 6) {
                list.add(dailyPartList.get(i));
            }
        }
        return list;
    }

    /**
     * 是否为教学教师或面试教师
     */
    public static Boolean isTeachingOrDemoRole() {
        // True when the stored value for the current user is 3 or 4.
        return TeacherConfigManager.getInstance().getRehearsalTeacher(CustomApplication.getUserId()) == 3
                || TeacherConfigManager.getInstance().getRehearsalTeacher(CustomApplication.getUserId()) == 4;
    }

    /**
     * 是否立即面试教师
     */
    public static Boolean isLiveDemoMode() {
        // Needs the stored value 4 and a current server whose name differs from the fixed literal
        // shown.
        return !StringU.equals(CustomApplication.getCurrentServerConfig().getName(), "在线授课演示服务器")
                && TeacherConfigManager.getInstance().getRehearsalTeacher(CustomApplication.getUserId()) == 4;
    }

    /**
     * 是否授课教师
     */
    public static Boolean isTeachingRole() {
        return TeacherConfigManager.getInstance().getRehearsalTeacher(CustomApplication.getUserId()) == 3;
    }

    /**
     * Ranges are checked in order: below 30 gives no_schedule, 30 to 39 gives in_class, 40 to 49
     * and also 51 and 53 give class_down, 50 gives absence, and 52 gives leave. Any value from 54
     * up gives some_error.
     */
    public static String getStatusText(int status) {
        if (status < 30) {
            return getStringRes(ResourceIds.StringRes.no_schedule);
        }
        if (status >= 30 && status < 40) {
            return getStringRes(ResourceIds.StringRes.in_class);
        }
        if ((status >= 40 && status < 50) || status == 51 || status == 53) {
            return getStringRes(ResourceIds.StringRes.class_down);
        }
        if (status == 50) {
            return getStringRes(ResourceIds.StringRes.absence);
        }
        if (status == 52) {
            return getStringRes(ResourceIds.StringRes.leave);
        }
        return getStringRes(ResourceIds.StringRes.some_error);
    }

    private static String getStringRes(int resId) {
        return CustomApplication.getInstance().getApplicationContext().getString(resId);
    }

    public static Boolean isBeforeNow(String dateTime) throws ParseException {
        // Parsing uses the default locale and time zone; text not in yyyy-MM-dd HH:mm:ss form
        // throws ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = sdf.parse(dateTime);
        Date now = new Date();

        return date.before(now);
    }


    public static int getMediaDuration(Context context, String path) {

        // The player is created only to read the duration, which is in milliseconds, and is
        // released right away to free its native resources.
        MediaPlayer mp = MediaPlayer.create(context, Uri.fromFile(new File(path)));

        int duration = mp.getDuration();
        mp.release();
        return duration;

    }

    public static long getFileSize(String path) throws IOException {

        File file = new File(path);
        long size = 0;

        if (file.exists()) {

            FileInputStream fis = new FileInputStream(file);

            size = fis.available();
            fis.close();

        } else {

            file.createNewFile();

            Log.e("获取文件大小", "文件不存在!");

        }

        return size;
    }

    public static Date truncateToDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Formatting to a date-only string and parsing it back gives midnight of that day in the
        // default time zone. If parsing fails, the current time is returned instead.
        String dateStr = sdf.format(date);

        Date dt = new Date();
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dt = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dt;
    }

    public static String formatCountdown(String sigDate, String endEffectDate, int effectiveDuration) {
        String ts1 = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date beforeDate = new Date();
        Date afterDate = new Date();

        try {
            beforeDate = sdf.parse(sigDate);
            afterDate = sdf.parse(endEffectDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Subtracts the gap between the two dates from the allowed hours. For example, with a
        // duration of 2 and sigDate 30 minutes after endEffectDate, diff is 7,200,000 - 1,800,000
        // = 5,400,000 ms, which gives 5400 s and 90 minutes.
        long diff = ((effectiveDuration * 60 * 60 * 1000) - (beforeDate.getTime() - afterDate.getTime()));//获得两个时间的毫秒时间差异

        long second = diff / 1000;//计算差多少秒

        long sec = second % 60;//余数代表剩下的秒，即sec
        long totalMin = second / 60;//总分钟数

        long min = totalMin % 60;//余数代表剩下的分钟，即min

        long hour = totalMin / 60;//小时

        long hourOfDay = hour % 24;//余数代表剩下的小时

        long day = hour / 24;//天

        // Only the total hours and the leftover minutes are printed, so the 90-minute example
        // gives " 01:30". Hours beyond 24 are not split into days.
        ts1 = String.format(Locale.getDefault(), " %02d:%02d", hour, min);

        return ts1;
    }

    public static boolean hasOverlayPermission(Context context) {
        boolean result = false;
        try {
            Object systemService = context.getSystemService(Context.APP_OPS_SERVICE);
            if (systemService == null) {
                return false;
            }
            Class clazz = systemService.getClass();
            // The AppOpsManager check is called by reflection with the op code 24, the calling uid
            // and the package name. Any exception, including a missing method, leaves the result
            // false.
            Method method = clazz.getMethod("checkOp", int.class, int.class, String.class);
            if (method == null) {
                return false;
            }
            Integer invoke = (Integer) method.invoke(systemService, 24, Binder.getCallingUid(), context.getPackageName());
            result = (invoke == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns "" when the file is missing or reading fails with an IOException.
     */
    public static String readFileText(String path) {
        InputStream assetsConfigJsonStream = null;
        try {
            assetsConfigJsonStream = openFileStream(path);
            // openFileStream gives null when the file cannot be opened, and that case becomes ""
            // here.
            if (assetsConfigJsonStream == null) {
                return "";
            }
            String fileText = IOUtils.toString(assetsConfigJsonStream);
            return fileText;

        } catch (IOException e) {
            ErrorLogger.reportError(e);

        } finally {
            IOUtils.closeQuietly(assetsConfigJsonStream);
        }
        return "";
    }

    public static InputStream openFileStream(String path) {
        Logger.log(path);
        FileInputStream assetsConfigJsonStream = null;
        try {
            // A missing file is reported to ErrorLogger and null is returned instead of throwing,
            // so callers must check for null and close the stream.
            assetsConfigJsonStream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            ErrorLogger.reportError(e);
        }
        return assetsConfigJsonStream;
    }

    /**
     * 视频缓存文件路径
     */
    public static String getCacheFilePath(long id) {
        // For example, an id of 42 gives "<video dir>/42.cache".
        String path = AppDirs.getInstance().getVideoDir() + File.separator + id + ".cache";
        return path;
    }

    /**
     * 视频文件路径
     */
    public static String getVideoFilePath(long id, int currentIndex) {
        // For example, an id of 42 and an index of 3 give "<video dir>/42_3.mp4".
        return AppDirs.getInstance().getVideoDir() + File.separator + id + "_" + currentIndex + ".mp4";
    }
}

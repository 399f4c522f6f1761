/*
 * Builds analytics records for an online class session and passes each one to the Analytics
 * singleton under the event name "track", with the specific action as the second argument. Most
 * methods fill a fresh HashMap with the session ids, the teacher id from CustomApplication, the
 * student list and the course details, then record it once. The heartbeat takes two steps:
 * sendHeartbeat times an HTTP request asynchronously, and its callback passes the result to
 * reportHeartbeat, which adds video quality and the presenter's service ping. The network, launch,
 * debug and button reporters return without recording when logging is disabled, while the course
 * lifecycle, heartbeat, status and summary methods record regardless of that flag.
 */
package cn.alvodex.teacher.logging;

import cn.alvodex.android.framework.http.OkHttpHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.ui.contract.CoursePresenter;
import cn.alvodex.teacher.util.AppInfo;
import cn.alvodex.teacher.util.NumberParser;
import cn.selvonia.commons.tools.StringU;

import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.tools.quality.ILiveQualityData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OnlineCourseTracker {

    /**
     * Shared first argument to every record call in this class; the action string passed with it
     * tells the events apart.
     */
    private static final String EVENT_NAME = "track";

    /**
     * Records the "begin_online_course" action. Both numeric ids are sent as strings, and
     * room_students is written under both room_students and attended_room_students, so those two
     * fields always carry the same value here.
     */
    public static void beginOnlineCourse(long service_id, long room_id, String room_students,
                                         String course_id, String course_name, BookCatalog course /* The course  */){

        //创建开始上课的记录
        Map<String, Object> data = new HashMap<>();

        //上课ID
        data.put("service_id", String.valueOf(service_id));

        //房间号
        data.put("room_id", String.valueOf(room_id));

        //老师ID
        data.put("room_teacher", String.valueOf(CustomApplication.getUserId()));

        //学生列表
        data.put("room_students", room_students);

        //出席学生列表
        data.put("attended_room_students", room_students);

        //课件ID
        data.put("course_id",course_id);   //course_id

        //课件名称
        data.put("course_name",course_name); //course_name

        //课件最后修改时间
        //课件类别
        //难易度,课件为null时使用默认值
        if(null != course){
            data.put("last_modified", course.getLastModified());

            data.put("course_type", course.getType());

            data.put("difficulty", NumberParser.parseFloatSafe(course.getDifficulty()));
        }else{
            // When course is null these defaults are used instead of leaving the keys out, so the
            // record has the same key set either way.
            data.put("last_modified", 0);

            data.put("course_type", "");

            data.put("difficulty", 0);
        }

        //开始上课
        Analytics.getInstance().record(EVENT_NAME, "begin_online_course", data);
    }


    /**
     * Builds the same map as beginOnlineCourse, including the null-course defaults, and records it
     * as "abort_online_course". A change to the shared keys has to be repeated in each of these
     * copies to keep the events comparable.
     */
    public static void abortOnlineCourse(long service_id, long room_id, String room_students,
                                         String course_id, String course_name, BookCatalog course ){

        //创建放弃上课的记录
        Map<String, Object> data = new HashMap<>();

        //上课ID
        data.put("service_id", String.valueOf(service_id));

        //房间号
        data.put("room_id", String.valueOf(room_id));

        //老师ID
        data.put("room_teacher", String.valueOf(CustomApplication.getUserId()));

        //学生列表
        data.put("room_students", room_students);

        //出席学生列表
        data.put("attended_room_students", room_students);

        //课件ID
        data.put("course_id",course_id);   //course_id

        //课件名称
        data.put("course_name",course_name); //course_name
        //课件最后修改时间
        //课件类别
        //难易度,课件为null时使用默认值
        if(null != course){
            data.put("last_modified", course.getLastModified());

            data.put("course_type", course.getType());

            data.put("difficulty",  NumberParser.parseFloatSafe(course.getDifficulty()));
        }else{
            data.put("last_modified", 0);

            data.put("course_type", "");

            data.put("difficulty", 0);
        }

        //老师放弃上课
        Analytics.getInstance().record(EVENT_NAME, "abort_online_course", data);

    }

    /**
     * Same fields as beginOnlineCourse plus a "reason" entry holding the caller's string
     * unchanged, recorded as "finish_online_course".
     */
    public static void finishOnlineCourse(String reason, long service_id, long room_id, String room_students,
                                          String course_id, String course_name, BookCatalog course ){

        //创建完成上课的记录
        Map<String, Object> data = new HashMap<>();

        //下课原因
        data.put("reason", reason);

        //上课ID
        data.put("service_id", String.valueOf(service_id));

        //房间号
        data.put("room_id", String.valueOf(room_id));

        //老师ID
        data.put("room_teacher", String.valueOf(CustomApplication.getUserId()));

        //学生列表
        data.put("room_students", room_students);

        //出席学生列表
        data.put("attended_room_students", room_students);

        //课件ID
        data.put("course_id",course_id);   //course_id

        //课件名称
        data.put("course_name",course_name); //course_name
        //课件最后修改时间
        //课件类别
        //难易度,课件为null时使用默认值
        if(null != course){
            data.put("last_modified", course.getLastModified());

            data.put("course_type", course.getType());

            data.put("difficulty", NumberParser.parseFloatSafe(course.getDifficulty()));
        }else{
            data.put("last_modified", 0);

            data.put("course_type", "");

            data.put("difficulty", 0);
        }

        //完成上课
        Analytics.getInstance().record(EVENT_NAME, "finish_online_course", data);

    }

    /**
     * Starts an asynchronous GET and returns at once; the heartbeat is recorded later from the
     * callback, which is why every parameter is final, so the anonymous Callback can capture it.
     */
    public static void sendHeartbeat(final CoursePresenter presenter, final long service_id, final long room_id, final String room_students,
                                     final String course_id, final String course_name, final BookCatalog course) {
        //Measures the internet round trip with a request, then reports it
        //together with the service ping and video quality data
        AlvodexLog.logInfo("!!!!!!!!!!!onlineCourseHeartbeat");
        // Taken before the request is issued, so the measured time covers connecting plus
        // receiving the response.
        final long startTime = System.currentTimeMillis();
        String url = "http://hm.baidu.com";
        OkHttpHelper mHttpHelper = new OkHttpHelper();
        mHttpHelper.getAsync(url, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A failed request still produces a heartbeat, with internet_ping set to "TIMEOUT"
                // instead of a number.
                reportHeartbeat("TIMEOUT",presenter, service_id, room_id, room_students, course_id, course_name, course);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String internet_ping;
                long contentLength = response.body().contentLength();
                // The length is read first because the response is closed here without reading the
                // body, which releases its connection.
                response.close();
                // Only a reported length of exactly 0 yields a numeric ping; OkHttp's -1 for an
                // unknown length, or any positive length, takes the "TIMEOUT" branch. Example:
                // start at 1000 ms and response at 1180 ms with length 0 gives internet_ping
                // "180".
                if(contentLength == 0){
                    AlvodexLog.logInfo("System.currentTimeMillis():" + System.currentTimeMillis() + ";startTime:" + startTime);
                    internet_ping = String.valueOf(System.currentTimeMillis() - startTime);
                    reportHeartbeat(internet_ping, presenter, service_id, room_id, room_students, course_id, course_name, course);
                } else{
                    reportHeartbeat("TIMEOUT", presenter, service_id, room_id, room_students, course_id, course_name, course);
                }
            }
        });
    }

    /**
     * Assembles the heartbeat record from the ping string, the current quality snapshot, the
     * presenter's send result and the same session and course fields as the lifecycle events.
     * presenter must be non-null, since getSendResult is called on it unconditionally.
     */
    private static void reportHeartbeat(String internet_ping,final CoursePresenter presenter, final long service_id, final long room_id, final String room_students,
                                        final String course_id, final String course_name, final BookCatalog course){
        Map<String, Object> data = new HashMap<>();
        data.put("internet_ping", internet_ping);
        String videoLossRate;
        // The quality snapshot is taken at report time, after the HTTP round trip, and stored via
        // toString, so the field holds whatever text ILiveQualityData produces; with no data it is
        // an empty string.
        ILiveQualityData qualityData = ILiveRoomManager.getInstance().getQualityData();
        if (qualityData != null) {
            videoLossRate = qualityData.toString();
        } else {
            videoLossRate = "";
        }
        data.put("video_loss_rate", videoLossRate);
        data.put("service_ping", presenter.getSendResult());
        //上课ID
        data.put("service_id", String.valueOf(service_id));

        //房间号
        data.put("room_id", String.valueOf(room_id));

        //老师ID
        data.put("room_teacher", String.valueOf(CustomApplication.getUserId()));

        //学生列表
        data.put("room_students", room_students);

        //出席学生列表
        data.put("attended_room_students", room_students);

        //课件ID
        data.put("course_id",course_id);   //course_id

        //课件名称
        data.put("course_name",course_name); //course_name
        //课件最后修改时间
        //课件类别
        //难易度,课件为null时使用默认值
        if(null != course){
            data.put("last_modified", course.getLastModified());

            data.put("course_type", course.getType());

            data.put("difficulty",  NumberParser.parseFloatSafe(course.getDifficulty()));
        }else{
            data.put("last_modified", "");

            data.put("course_type", "");

            data.put("difficulty", 0);
        }

        // Runs on whichever thread delivered the HTTP callback.
        Analytics.getInstance().record(EVENT_NAME, "online_course_heartbeat", data);



    }

    /**
     * 开启课程
     * @param courseId
     */
    public static void beginCourse(String courseId, String courseName, String bookId, String bookName, long lastModified,
            String courseType, float difficulty, boolean justDownloaded) {
        // Unlike the online-course events, this record carries book id and name, takes
        // last_modified, type and difficulty directly as primitives, and has no room or teacher
        // fields. entry_method is "online-prep" on every call.
        Map<String, Object> data = new HashMap<>();
        //课件ID
        data.put("course_id", courseId);
        //课件名称
        data.put("course_name", courseName);
        //课本id
        data.put("book_id", bookId);
        //课本名称
        data.put("book_name", bookName);
        // 课件最后修改时间
        data.put("last_modified", lastModified);
        // 课件类别
        data.put("course_type", courseType);
        // 难度
        data.put("difficulty", difficulty);
        //本次启动课程是否进行下载
        data.put("just_downloaded", justDownloaded);
        //课程启动渠道
        data.put("entry_method", "online-prep");//线上备课

        Analytics.getInstance().record(EVENT_NAME, "begin_course", data);
    }


    /**
     * Always records "online_course_status". When service_status equals "200" it then records a
     * second event, "entering_online_course", built from the same map.
     */
    public static void reportCourseStatus(int retry_times, String service_id, String room_id, String room_teacher,
                                          String room_students, String service_status, String course_id, String course_name) {

        Map<String, Object> data = new HashMap<>();
        data.put("retry_times", retry_times);
        data.put("service_id", service_id);
        data.put("room_id", room_id);
        data.put("room_teacher", room_teacher);
        data.put("room_students", room_students);
        data.put("entry_method", "online");
        // String.valueOf on a String yields the string itself, or the text "null" when
        // service_status is null, so this key never holds a null value.
        data.put("service_status", String.valueOf(service_status));
        data.put("course_id", course_id);
        data.put("course_name", course_name);

        Analytics.getInstance().record(EVENT_NAME, "online_course_status", data);

        // The key is removed only after the status event has been recorded, so that call receives
        // the map with service_status present; the entering event reuses every other field.
        if(StringU.equals(service_status,"200")){
            //进入课堂的记录不需要上报status参数
            data.remove("service_status");
            Analytics.getInstance().record(EVENT_NAME, "entering_online_course", data);
        }
    }

    /**
     * Summary event holding only the service id, the course id and name, and the fixed "online"
     * entry method.
     */
    public static void reportCourseSummary(String service_id, String course_id, String course_name) {

        Map<String, Object> data = new HashMap<>();
        data.put("service_id", service_id);
        data.put("entry_method", "online");
        data.put("course_id", course_id);
        data.put("course_name", course_name);

        Analytics.getInstance().record(EVENT_NAME, "online_course_summary", data);
    }

    /**
     * Nothing is built or recorded while logging is disabled. service_id becomes a string by
     * concatenation, and network is read from AppInfo.getNetworkType at call time.
     */
    public static void reportNetworkChange(long service_id, String room_students, String room_id){

        if(!CustomApplication.isLoggingEnabled()){
            return;
        }

        Map<String,Object> data = new HashMap<>();

        data.put("service_id", service_id + "");

        data.put("room_id", room_id);

        data.put("room_students", room_students);

        data.put("room_teacher",CustomApplication.getUserId() + "");

        data.put("network", AppInfo.getNetworkType());

        Analytics.getInstance().record(EVENT_NAME, "online_network_change", data);
    }

    /**
     * Same gate and fields as reportNetworkChange, except launch "front" replaces the network
     * entry. reportLaunchBack sends the same action name with "back", so the two are told apart
     * only by that value.
     */
    public static void reportLaunchFront(long service_id, String room_students, String room_id) {

        if(!CustomApplication.isLoggingEnabled()){
            return;
        }

        Map<String,Object> data = new HashMap<>();

        data.put("service_id", service_id + "");

        data.put("room_id", room_id);

        data.put("room_students", room_students);

        data.put("room_teacher",CustomApplication.getUserId() + "");

        data.put("launch", "front");

        Analytics.getInstance().record(EVENT_NAME, "online_launch_change", data);
    }

    public static void reportLaunchBack(long service_id, String room_students, String room_id) {

        if(!CustomApplication.isLoggingEnabled()){
            return;
        }

        Map<String,Object> data = new HashMap<>();

        data.put("service_id", service_id + "");

        data.put("room_id", room_id);

        data.put("room_students", room_students);

        data.put("room_teacher",CustomApplication.getUserId() + "");

        data.put("launch", "back");

        Analytics.getInstance().record(EVENT_NAME, "online_launch_change", data);

    }

    public static void reportDebugMessage(String msg) {

        // Written to the local log before the gate, so the message is logged even when analytics
        // logging is disabled.
        AlvodexLog.logDebug(msg);

        if(!CustomApplication.isLoggingEnabled()){
            return;
        }

        Map<String, Object> data = new HashMap<>();
        data.put("debug_message", msg);

        Analytics.getInstance().record(EVENT_NAME, "alvodex_debug", data);
    }

    /**
     * 学生按键点击
     * @param button
     * @param buttonPage
     */
    public static void reportStudentButtonClick(String button, String buttonPage) {

        if(!CustomApplication.isLoggingEnabled()){
            return;
        }

        Map<String, Object> data = new HashMap<>();

        // Empty inputs are left out rather than sent as empty values; if both are empty the event
        // is still recorded, with an empty map.
        if(StringU.isNotEmpty(button)){
            data.put("button", button);
        }

        if(StringU.isNotEmpty(buttonPage)){
            data.put("button_page", buttonPage);
        }

        Analytics.getInstance().record(EVENT_NAME, "student_button_click", data);

    }
}

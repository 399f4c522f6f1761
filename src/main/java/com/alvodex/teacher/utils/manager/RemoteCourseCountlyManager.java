/*
 * Records remote-course analytics events through CountlyUtils.saveEvent, always under the "track"
 * category. Each public method builds a new property map and saves it under a fixed event name.
 * The map holds service and room ids, the teacher id from TeacherApplication.userID(), the
 * students string and course fields, plus BookCatalog fields when a catalog is given. The
 * heartbeat works in two steps: the public overload times an HTTP GET, and its callback passes the
 * result to the private overload, which adds audio/video quality and the presenter's service
 * response time before saving. The class keeps no state, so calls do not depend on each other.
 */
package com.alvodex.teacher.utils.manager;

import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.downloader.utils.OKHttpClientFactory;
import com.alvodex.teacher.model.BookCatalog;
import com.alvodex.teacher.ui.presenter.CoursePresenter;
import com.alvodex.teacher.utils.tools.CountlyUtils;
import com.alvodex.teacher.utils.tools.L;
import com.alvodex.teacher.utils.tools.NumberU;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Description：RemoteCourse
 */
public class RemoteCourseCountlyManager {
    /**
     * 开启远程课
     *
     * @param serviceId
     * @param roomId
     * @param attendedRoomStudents
     * @param coursId
     * @param courseName
     */
    public static void beginOnLineCourse(long serviceId, long roomId, String attendedRoomStudents, String coursId, String courseName, BookCatalog bookCatalog) {
        // The students string fills both room_students and attended_room_students. The ids are
        // converted with String.valueOf, so a roomId of 42 is stored as "42" rather than as a
        // number.
        Map<String, Object> stringObjectMap1 = new HashMap<>();
        stringObjectMap1.put("service_id", String.valueOf(serviceId));
        stringObjectMap1.put("room_id", String.valueOf(roomId));
        stringObjectMap1.put("room_teacher", String.valueOf(TeacherApplication.userID()));
        stringObjectMap1.put("room_students", attendedRoomStudents);
        stringObjectMap1.put("attended_room_students", attendedRoomStudents);
        stringObjectMap1.put("course_id", coursId);
        stringObjectMap1.put("course_name", courseName);
        // A null catalog still yields all three keys, filled with neutral values, so every begin
        // event carries the same property set.
        if (bookCatalog != null) {
            stringObjectMap1.put("last_modified", bookCatalog.getLastModified());
            stringObjectMap1.put("course_type", bookCatalog.getType());
            // Difficulty comes from the catalog through NumberU.toFloatValueOf, while the fallback
            // below stores an Integer 0.
            stringObjectMap1.put("difficulty", NumberU.toFloatValueOf(bookCatalog.getDifficulty()));
        } else {
            stringObjectMap1.put("last_modified", 0);
            stringObjectMap1.put("course_type", "");
            stringObjectMap1.put("difficulty", 0);
        }
        // Only this save call produces output; the map is not kept after the method returns.
        CountlyUtils.getInstance().saveEvent("track", "begin_online_course", stringObjectMap1);
    }

    /**
     * 中断课
     *
     * @param serviceId
     * @param roomId
     * @param attendedRoomStudents
     * @param coursId
     * @param courseName
     */
    public static void abortOnlineCourse(long serviceId, long roomId, String attendedRoomStudents, String coursId, String courseName, BookCatalog bookCatalog) {
        // Builds the same properties as beginOnLineCourse; only the event name saved at the end
        // differs.
        Map<String, Object> stringObjectMap1 = new HashMap<>();
        stringObjectMap1.put("service_id", String.valueOf(serviceId));
        stringObjectMap1.put("room_id", String.valueOf(roomId));
        stringObjectMap1.put("room_teacher", String.valueOf(TeacherApplication.userID()));
        stringObjectMap1.put("room_students", attendedRoomStudents);
        stringObjectMap1.put("attended_room_students", attendedRoomStudents);
        stringObjectMap1.put("course_id", coursId);
        stringObjectMap1.put("course_name", courseName);
        if (bookCatalog != null) {
            stringObjectMap1.put("last_modified", bookCatalog.getLastModified());
            stringObjectMap1.put("course_type", bookCatalog.getType());
            stringObjectMap1.put("difficulty", NumberU.toFloatValueOf(bookCatalog.getDifficulty()));
        } else {
            stringObjectMap1.put("last_modified", 0);
            stringObjectMap1.put("course_type", "");
            stringObjectMap1.put("difficulty", 0);
        }
        // Saved as abort_online_course, which sets an interrupted lesson apart from one that
        // finished with a reason.
        CountlyUtils.getInstance().saveEvent("track", "abort_online_course", stringObjectMap1);
    }

    /**
     * 上课结束
     *
     * @param reason
     * @param serviceId
     * @param roomId
     * @param attendedRoomStudents
     * @param coursId
     * @param courseName
     */
    public static void finishOnlineCourse(String reason, long serviceId, long roomId, String attendedRoomStudents, String coursId, String courseName, BookCatalog bookCatalog) {
        // Same property set as the begin and abort events, with a caller-supplied reason added
        // first.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("reason", reason);
        stringObjectMap.put("service_id", String.valueOf(serviceId));
        stringObjectMap.put("room_id", String.valueOf(roomId));
        stringObjectMap.put("room_teacher", String.valueOf(TeacherApplication.userID()));
        stringObjectMap.put("room_students", attendedRoomStudents);
        stringObjectMap.put("attended_room_students", attendedRoomStudents);
        stringObjectMap.put("course_id", coursId);
        stringObjectMap.put("course_name", courseName);
        if (bookCatalog != null) {
            stringObjectMap.put("last_modified", bookCatalog.getLastModified());
            stringObjectMap.put("course_type", bookCatalog.getType());
            stringObjectMap.put("difficulty", NumberU.toFloatValueOf(bookCatalog.getDifficulty()));
        } else {
            stringObjectMap.put("last_modified", 0);
            stringObjectMap.put("course_type", "");
            stringObjectMap.put("difficulty", 0);
        }
        // The reason string is stored as given, with no check or default.
        CountlyUtils.getInstance().saveEvent("track", "finish_online_course", stringObjectMap);
    }

    /**
     * 上课心跳
     *
     * @param remoteCourseWindowManager
     * @param coursePresenter
     * @param serviceId
     * @param roomId
     * @param attendedRoomStudents
     * @param coursId
     * @param courseName
     */
    public static void onlineCourseHeartbeat(RemoteCourseWindowManager remoteCourseWindowManager, CoursePresenter coursePresenter, long serviceId, long roomId, String attendedRoomStudents, String coursId, String courseName, BookCatalog bookCatalog) {
        L.i("!!!!!!!!!!!onlineCourseHeartbeat");

        // Taken before the request is issued, so the measured ping includes client setup and the
        // full round trip.
        final long startTime = System.currentTimeMillis();
        OKHttpClientFactory okHttpClientFactory = new OKHttpClientFactory();
        // The request runs through a callback, so this method returns before any heartbeat event
        // exists; the event is saved later from inside one of the callback methods.
        okHttpClientFactory.get("http://hm.baidu.com", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String internetPing = "TIMEOUT";
                onlineCourseHeartbeat(internetPing, remoteCourseWindowManager, coursePresenter, serviceId, roomId, attendedRoomStudents, coursId, courseName, bookCatalog);


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is closed in the finally block below whichever branch runs, so the
                // connection is released even if saving the event throws.
                ResponseBody body = response.body();
                try {
                    // Only an empty body (contentLength of 0) counts as a measured ping. Any other
                    // length, including -1 when OkHttp does not know the length, is reported as
                    // "TIMEOUT".
                    if (body.contentLength() == 0) {
                        L.i("System.currentTimeMillis():" + System.currentTimeMillis() + ";startTime:" + startTime);
                        // The elapsed milliseconds become a string. For example, a startTime of
                        // 1000 and a response at 1250 give "250".
                        String internetPing = String.valueOf(System.currentTimeMillis() - startTime);
                        onlineCourseHeartbeat(internetPing, remoteCourseWindowManager, coursePresenter, serviceId, roomId, attendedRoomStudents, coursId, courseName, bookCatalog);
                    } else {
                        String internetPing = "TIMEOUT";
                        onlineCourseHeartbeat(internetPing, remoteCourseWindowManager, coursePresenter, serviceId, roomId, attendedRoomStudents, coursId, courseName, bookCatalog);
                    }
                } finally {
                    body.close();
                }

            }
        });

    }

    /**
     * 上课心跳
     *
     * @param internetPing
     * @param remoteCourseWindowManager
     * @param coursePresenter
     * @param serviceId
     * @param roomId
     * @param attendedRoomStudents
     * @param coursId
     * @param courseName
     */
    private static void onlineCourseHeartbeat(String internetPing, RemoteCourseWindowManager remoteCourseWindowManager, CoursePresenter coursePresenter, long serviceId, long roomId, String attendedRoomStudents, String coursId, String courseName, BookCatalog bookCatalog) {

        // Called only from the two callback paths above, each time with either a millisecond
        // string or "TIMEOUT".
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("internet_ping", internetPing);
        // The quality text comes from the QAV SDK control held by the application. The part to
        // keep is picked according to the window's audio or video mode.
        String qualityTips = TeacherApplication.getInstance().getQavsdkControl().getQualityTips();
        String codeQuality = "";
        if (StringU.isNotEmpty(qualityTips)) {
            // In audio mode, only the codec section is kept. StringU.substringBetween drops the
            // closing "]", so it is added back. For example, "A 编解码[12%] B" yields "[12%" and then
            // "[12%]".
            if (remoteCourseWindowManager.isAudioMode()) {
                String substringBetween = StringU.substringBetween(qualityTips, "编解码", "]");
                if (StringU.isNotEmpty(substringBetween)) {
                    codeQuality = substringBetween + "]";
                }
            } else {
                // In video mode, the text after the last "其他" marker is kept instead.
                codeQuality = StringU.substringAfterLast(qualityTips, "其他");
            }
        }
        // Passes codeQuality through StringU.defaultString with an empty default, so the stored
        // value falls back to "" rather than being taken straight from the substring helpers.
        codeQuality = StringU.defaultString(codeQuality, "");
        stringObjectMap.put("video_loss_rate", codeQuality);
        // The service ping comes from the presenter's own measurement, separate from the
        // internet_ping timed above.
        stringObjectMap.put("service_ping", coursePresenter.getServiceResponseTime());
        // video_on is the inverse of audio mode, so it uses the same flag that chose the quality
        // branch.
        stringObjectMap.put("video_on", !remoteCourseWindowManager.isAudioMode());
        stringObjectMap.put("service_id", String.valueOf(serviceId));
        stringObjectMap.put("room_id", String.valueOf(roomId));
        stringObjectMap.put("room_teacher", String.valueOf(TeacherApplication.userID()));
        stringObjectMap.put("room_students", attendedRoomStudents);
        stringObjectMap.put("attended_room_students", attendedRoomStudents);
        stringObjectMap.put("course_id", coursId);
        stringObjectMap.put("course_name", courseName);
        // Same catalog handling as the other events, except that a missing catalog stores
        // last_modified as "".
        if (bookCatalog != null) {
            stringObjectMap.put("last_modified", bookCatalog.getLastModified());
            stringObjectMap.put("course_type", bookCatalog.getType());
            stringObjectMap.put("difficulty", NumberU.toFloatValueOf(bookCatalog.getDifficulty()));
        } else {
            stringObjectMap.put("last_modified", "");
            stringObjectMap.put("course_type", "");
            stringObjectMap.put("difficulty", 0);
        }
        // Each completed heartbeat request saves exactly one online_course_heartbeat event.
        CountlyUtils.getInstance().saveEvent("track", "online_course_heartbeat", stringObjectMap);

    }

    public static void beginCourse(String course_id, String course_name, String book_id, String book_name, long last_modified, String course_type, float difficulty, boolean just_downloaded) {
        // Unlike the online events, this one takes every value directly from its parameters and
        // adds no teacher or room data.
        Map<String, Object> stringObjectMap2 = new HashMap<>();
        stringObjectMap2.put("course_id", course_id);
        stringObjectMap2.put("course_name", course_name);
        stringObjectMap2.put("book_id", book_id);
        stringObjectMap2.put("book_name", book_name);
        stringObjectMap2.put("last_modified", last_modified);
        stringObjectMap2.put("course_type", course_type);
        stringObjectMap2.put("difficulty", difficulty);
        stringObjectMap2.put("just_downloaded", just_downloaded);
        // entry_method is fixed to "online-prep", while the status and summary events use
        // "online".
        stringObjectMap2.put("entry_method", "online-prep");
        CountlyUtils.getInstance().saveEvent("track", "begin_course", stringObjectMap2);
    }

    /**
     * 上课状态
     *
     * @param retry_times
     * @param serviceId
     * @param room_id
     * @param room_teacher
     * @param room_students
     * @param service_status
     * @param course_id
     * @param course_name
     */
    public static void onlinCourseStatus(int retry_times, String serviceId, String room_id, String room_teacher, String room_students, String service_status, String course_id, String course_name) {
        // Takes ids that are already strings, so none are converted here, and retry_times stays an
        // int.
        Map<String, Object> stringObjectMap1 = new HashMap<>();
        stringObjectMap1.put("retry_times", retry_times);
        stringObjectMap1.put("service_id", serviceId);
        stringObjectMap1.put("room_id", room_id);
        stringObjectMap1.put("room_teacher", room_teacher);
        stringObjectMap1.put("room_students", room_students);
        stringObjectMap1.put("entry_method", "online");
        // String.valueOf on a String argument turns a null status into the text "null" instead of
        // leaving the value null.
        stringObjectMap1.put("service_status", String.valueOf(service_status));
        stringObjectMap1.put("course_id", course_id);
        stringObjectMap1.put("course_name", course_name);
        // The status event is always saved first, whatever the status value.
        CountlyUtils.getInstance().saveEvent("track", "online_course_status", stringObjectMap1);
        // When the status equals "200", the same map is saved a second time as
        // entering_online_course.
        if (StringU.equals(service_status,"200")) {
            // The key is removed only after the status event has been saved, so the entering event
            // carries every field except service_status.
            stringObjectMap1.remove("service_status");
            CountlyUtils.getInstance().saveEvent("track", "entering_online_course", stringObjectMap1);
        }
    }

    /**
     * 上课统计
     * @param serviceId
     * @param course_id
     * @param course_name
     */
    public static void onlinCourseSummary(  String serviceId,  String course_id, String course_name) {
        // Records only the service id, a fixed "online" entry method and the course fields; no
        // room, teacher or catalog data is added.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("service_id", serviceId);
        stringObjectMap.put("entry_method", "online");
        stringObjectMap.put("course_id", course_id);
        stringObjectMap.put("course_name", course_name);
        CountlyUtils.getInstance().saveEvent("track", "online_course_summary", stringObjectMap);
    }
}

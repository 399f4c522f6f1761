/*
 * Sends the classroom-session requests a teacher client makes: starting and finishing a course,
 * reporting absences and errors, validating lessons, phoning students, and public-class lookups.
 * Each method asks RetrofitManager for the Retrofit of one endpoint group (TEACHINGSERVICE,
 * FISHCARD or CALLPHONE), creates an HttpApi proxy and enqueues a single call, so results arrive
 * later on the caller's callback. The class holds no state. Several requests stamp themselves with
 * a time taken when the method runs. The phone methods form a set: callStudent takes a phone
 * number and course, while checkCallStudentState and cancelCallStudent take a callId string
 * instead.
 */
package cn.alvodex.teacher.remote;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.ClassEndTime;
import cn.alvodex.teacher.model.CutCourseBean;
import cn.alvodex.teacher.model.DownVideoTime;
import cn.alvodex.teacher.model.PublicStatusRequest;
import cn.alvodex.teacher.model.RemoteCourseRequest;
import cn.alvodex.teacher.model.SmallClassValidate;
import cn.alvodex.teacher.model.SuperUser;
import cn.alvodex.teacher.util.DateHelper;
import cn.alvodex.teacher.util.TeacherUtils;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.tools.GsonU;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ClassroomService {

    @Inject
    public ClassroomService() {

    }

    /**
     * The timestamp is taken when this method runs and is sent with the course and lesson ids.
     */
    public void finishCourse(long courseId, String lessonId, StringCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHINGSERVICE).create(HttpApi.class).
                finishCourse(courseId, DateHelper.getCurrentTimestamp(), lessonId).enqueue(callback);
    }

    /**
     * Sends the error message for a course and lesson to the teaching service; unlike
     * finishCourse, no timestamp is sent.
     */
    public void sendErrorInfo(long courseId, String lessoId, String errorMsg, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHINGSERVICE).create(HttpApi.class).
                sendErrorInfo(courseId, lessoId, errorMsg).enqueue(callback);
    }

    public void enterRemoteCourse(long courseId, long roomId, StringCallback callback) {
        HttpApi httpApi = RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHINGSERVICE).create(HttpApi.class);
        // The teacher id is read from CustomApplication at call time, and the role is the fixed
        // literal "TEACHER".
        RemoteCourseRequest request = new RemoteCourseRequest(CustomApplication.getTeacherId(), "TEACHER", courseId, roomId);
        // GsonU serializes the request, and it goes as a body with content type application/json
        // rather than as separate parameters.
        httpApi.enterRemoteCouse(RequestBody.create(MediaType.parse("application/json"), GsonU.string(request))).enqueue(callback);
    }


    public void sendAbsent(long courseId, String reason, long studentId, XsonCallback callback) {
        HttpApi httpApi = RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHINGSERVICE).create(HttpApi.class);
        // Course, reason and student go inside the JSON body, while the timestamp is passed to
        // sendAbsent as a separate argument.
        CutCourseBean bean = new CutCourseBean(courseId, reason, studentId);
        httpApi.sendAbsent(RequestBody.create(MediaType.parse("application/json"), GsonU.string(bean)), DateHelper.getCurrentTimestamp()).enqueue(callback);
    }

    /**
     * Uses the TEACHINGSERVICE group, whereas both small-class validations below use FISHCARD.
     */
    public void validateFishCard(long lessonId, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHINGSERVICE).create(HttpApi.class)
                .fishCardValidate(lessonId, DateHelper.getCurrentTimestamp()).enqueue(callback);
    }

    public void validateSmallClass(long lessonId, GsonCallback<ApiResponse<SmallClassValidate>> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class)
                .smallClassValidate(lessonId, DateHelper.getCurrentTimestamp()).enqueue(callback);
    }

    /**
     * Picks the endpoint by role, checked on each call. When TeacherUtils.isTeachingRole() is
     * true, smallClassWithoutValidate is used; otherwise it is the same smallClassValidate call as
     * validateSmallClass. For example, a teaching-role user with lesson 42 enqueues
     * smallClassWithoutValidate(42, timestamp). Both branches send the lesson id and the current
     * timestamp, and only the chosen call is enqueued.
     */
    public void validateSmallClassConditionally(long lessonId, GsonCallback<ApiResponse<SmallClassValidate>> callback) {
        HttpApi httpApi = RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class);
        (TeacherUtils.isTeachingRole() ?
                httpApi.smallClassWithoutValidate(lessonId, DateHelper.getCurrentTimestamp()) :
                httpApi.smallClassValidate(lessonId, DateHelper.getCurrentTimestamp())).enqueue(callback);
    }

    /**
     * Only the lesson id is sent, with no timestamp, and the reply goes to an XsonCallback.
     */
    public void getCourseDetails(long lessonId, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHINGSERVICE).create(HttpApi.class).getCourseDetails(lessonId).enqueue(callback);
    }

    /**
     * The start time is stamped when this method runs, in the same way as finishCourse.
     */
    public void startClass(long courseId, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHINGSERVICE).create(HttpApi.class).
                startClass(courseId, DateHelper.getCurrentTimestamp()).enqueue(callback);
    }

    /**
     * Goes to the CALLPHONE group with the phone number and course id.
     */
    public void callStudent(String phoneNum, long courseId, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.CALLPHONE).create(HttpApi.class)
                .callStudent(phoneNum, courseId).enqueue(callback);
    }

    /**
     * Identifies the call by callId, not by phone number or course.
     */
    public void cancelCallStudent(String callId, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.CALLPHONE).create(HttpApi.class).cancelcallStudent(callId).enqueue(callback);
    }

    /**
     * Each invocation is one status request for the given callId, so following a call over time
     * means calling this again.
     */
    public void checkCallStudentState(String callId, XsonCallback callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.CALLPHONE).create(HttpApi.class).
                checkCallStudentState(callId).enqueue(callback);
    }

    public void reportPublicStatus(long courseId, int status, GsonCallback<ApiResponse> callback) {
        // The course id goes to reportPublicStatus as a separate argument; the body carries only
        // status and report time.
        HttpApi httpApi = RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class);
        PublicStatusRequest publicStatusRequest = new PublicStatusRequest();
        publicStatusRequest.setStatus(status);
        // The report time is set when this method runs, before the object is serialized.
        publicStatusRequest.setReportTime(DateHelper.getCurrentTimestamp());
        httpApi.reportPublicStatus(RequestBody.create(MediaType.parse("application/json"),
                GsonU.string(publicStatusRequest)), courseId).enqueue(callback);
    }

    /**
     * Keyed by lesson id; the count comes back as an Integer inside ApiResponse.
     */
    public void getPublicClassStudentCount(long lessonId, GsonCallback<ApiResponse<Integer>> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getPublicClassStudentCount(lessonId).enqueue(callback);
    }

    public void getPublicClassStudentRoll(long lessonId, GsonCallback<ApiResponse> callback) {
        // Uses System.currentTimeMillis() rather than DateHelper.getCurrentTimestamp() for the
        // extra argument.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getPublicClassStudentRoll(lessonId,System.currentTimeMillis()).enqueue(callback);
    }

    /**
     * Takes no arguments; the interval comes back as an Integer inside ApiResponse.
     */
    public void getPublicClassCandidateInterval(GsonCallback<ApiResponse<Integer>> callback) {
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getPublicClassCandidateInterval().enqueue(callback);
    }

    /**
     * Takes no arguments; the reply is a list of SuperUser inside ApiResponse.
     */
    public void getSuperUser(GsonCallback<ApiResponse<List<SuperUser>>> callback){
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getSuperUser().enqueue(callback);
    }

    public void validateClassEndTime(long courseId, String endTime, GsonCallback<ApiResponse<ClassEndTime>> callback){
        // endTime is sent unchanged as a string, together with a System.currentTimeMillis() stamp.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).validateClassEndTime(courseId, endTime, System.currentTimeMillis()).enqueue(callback);
    }

    /**
     * Keyed by fishcardId rather than by a course or lesson id.
     */
    public void getInteractiveTime(long fishcardId, GsonCallback<ApiResponse<DownVideoTime>> callback){
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).getInteractiveTime(fishcardId).enqueue(callback);
    }

    /**
     * Keyed by fishcardId; the answer is a Boolean inside ApiResponse.
     */
    public void checkFirstClass(long fishcardId, GsonCallback<ApiResponse<Boolean>> callback){
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.FISHCARD).create(HttpApi.class).checkFirstClass(fishcardId).enqueue(callback);
    }

}

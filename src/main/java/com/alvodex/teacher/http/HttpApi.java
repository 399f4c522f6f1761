package com.alvodex.teacher.http;

import cn.alvodex.teacher.database.model.Notification2;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.model.Preference;
import cn.alvodex.teacher.model.UnitCourse;

import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.model.CompletionSummary;
import com.alvodex.teacher.model.CompositionExamReport;
import com.alvodex.teacher.model.ClassCompletion;
import com.alvodex.teacher.model.CourseOfStudy;
import com.alvodex.teacher.model.DateRange;
import com.alvodex.teacher.model.HomeworkSchedulesWrapped;
import com.alvodex.teacher.model.OralEnglishBookShelf;
import com.alvodex.teacher.model.PaperList;
import com.alvodex.teacher.model.PaperStatistics;
import com.alvodex.teacher.model.StudentAchievement;
import com.alvodex.teacher.model.StudentsAllOralInfo;
import com.alvodex.teacher.model.TeacherBaseBean;
import com.alvodex.teacher.model.UserCity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit description of the teacher endpoints. A Call does nothing until it is executed or
 * enqueued, and an Observable sends its request on subscription. Relative paths resolve against
 * the base URL of the Retrofit instance that creates this interface.
 */
public interface HttpApi {

    /**
     * 日志队列信息及统计开关: {"queue":{"log_queue_url","log_queue_name"},"switch":{"analytics"}}.
     */
    @GET("mns")
    Call<String> getMNSInfo();

    /**
     * The reply comes back as a raw String, and the caller parses it.
     */
    @GET("teacher/query/type/{teacherId}")
    Call<String> isRehearsalTeacher(@Path("teacherId") long teacherId);

    @GET("teacher/query/is_active/{teacherId}")
    Call<String> isActiveTeacher(@Path("teacherId") long teacherId);



    @POST("user/gem/push")
    Call<String> uploadAwards(@Header("Request-ID") String technologyStackId, @Body RequestBody body);

    /**
     * If-None-Match carries the stored tag, here named md5. A 304 reply is not counted as
     * successful by Retrofit, so body() is null and the cached data should be kept.
     */
    @GET("v7/catalog")
    Call<List<CourseTypeBean>> getCatalogList(@Header("If-None-Match") String md5);

    @GET("unit")
    Call<List<TeacherBaseBean>> getKnowledgeBook(@Query("catalog_id") long catalogId, @Header("If-None-Match") String md5);

    /**
     * catalogX is boxed. A null path value makes Retrofit throw while building the request,
     * whereas a null unit query is simply omitted.
     */
    @GET("teacher/unit/{catalog}")
    Call<UnitCourse> requestUnitCourseList(@Path("catalog") Long catalogX, @Query("unit") String unit,
                                           @Header("If-None-Match") String md5);


    /**
     * A POST that carries only a query parameter and no body.
     */
    @POST("spoken-quiz/quiz/fetch")
    Observable<OralEnglishBookShelf> getOralEnglishDataOfCity(@Query("area") String cityNum);

    @GET("spoken-quiz/area/fetch")
    Observable<UserCity> getUserCity();

    @GET("acmeedu-wudaokou-user/ticket/ACMEEDU_CUSTOMER_TELEPHONE")
    Call<String> getPhoneNum();

    @GET("group")
    Observable<List<ClassItem>> getClassList();

    @GET("nogroup")
    Call<List<ClassMate>> getStudentsWithoutClass(@Header("If-None-Match") String tag);

    @GET("report/group/{groupId}/lesson/{lesson}/completion")
    Call<ClassCompletion> getClassCompletion(@Path("groupId") int groupId, @Path("lesson") String lesson);

    @GET("group/{groupId}")
    Call<List<ClassMate>> getClassMatesInfo(@Header("If-None-Match") String tag, @Path("groupId") int groupId);

    @GET("report/user/{userId}/lesson/{lesson}/completion")
    Call<StudentAchievement> getStudentInfo(@Path("userId") long userId, @Path("lesson") String lesson);

    @GET("teacher/preference")
    Call<Preference> getPreferenceSetting(@Header("If-None-Match") String tag);

    /**
     * The array is sent as one difficulties pair per element. A null array sends none.
     */
    @FormUrlEncoded
    @POST("teacher/preference")
    Call<Preference> setPreferenceSetting(@Field("fit_grade") String grade,
                                          @Field("relation_material") String material,
                                          @Field("difficulties") String[] problems);

    /**
     * The same endpoint as above, without the difficulties field.
     */
    @FormUrlEncoded
    @POST("teacher/preference")
    Call<Preference> setPreferenceSetting2(@Field("fit_grade") String grade,
                                           @Field("relation_material") String material);


    @GET("report/catalog/v7/course/finished")
    Call<List<CourseOfStudy>> getCoursesOfStudy(@Header("If-None-Match") String tag);

    @GET("friends_recommend/auto")
    Call<String> buildFriendship();

    @GET("report/group/{classId}/lesson/{lessonId}")
    Call<String> getStudentReport(@Header("If-None-Match") String tag, @Path("classId") long classId, @Path("lessonId") String lessonId);


    /**
     * The classId segment is typed int here but long in getStudentReport.
     */
    @GET("report/group/{classId}/oral/{lessonId}")
    Call<StudentsAllOralInfo> getStudentOralAchievement(@Header("If-None-Match") String tag, @Path("classId") int groupId, @Path("lessonId") String lessonId);

    @GET("callcenter/app/callService")
    Call<String> callServicePhone();

    @GET("callcenter/app/callCancel/{callSid}")
    Call<String> cancelcallStudent(@Path("callSid") String callSid);

    @GET("callcenter/app/callState/{callSid}")
    Call<String> checkCallStudentState(@Path("callSid") String callSid);


    @GET("event/statistic/lesson")
    Call<String> getStudentSituation(@Query("groupId") long groupId, @Query("lesson") String lessonId);


    /**
     * The boolean is sent as the text "true" or "false".
     */
    @GET("notification/list")
    Call<List<Notification2>> getNotificationList(@Query("readed") boolean getOld);

    /**
     * Each id is sent as its own repeated id form field.
     */
    @FormUrlEncoded
    @POST("notification/consume")
    Call<String> notificationConsume(@Field("id") String[] ids);

    /**
     * 上传学习成就
     *
     * @param spokenInfo
     * @return
     */
    @POST("event/statistic/lesson")
    Call<String> uploadAchievementOfThisLesson(@Header("Request-ID") String uuid, @Body RequestBody spokenInfo);


    /**
     * 添加好友
     */
    @FormUrlEncoded
    @POST("friends_recommend/add")
    Call<String> addFriend(@Field("user_id") String userId, @Field("message") String message);

    /**
     * The user and status values go in the path and the message goes in the form body. Path values
     * are percent-encoded, so a '/' stays inside its segment.
     */
    @FormUrlEncoded
    @POST("friends_recommend/{user}/{status}")
    Call<String> agreeAddFriend(@Path("user") String userId, @Path("status") String status, @Field("message") String message);

    @FormUrlEncoded
    @POST("friends_recommend/alias")
    Call<String> changeAlias(@Field("user_id") String userId, @Field("alias") String name);

    /**
     * A DELETE with user_id in the query and no body.
     */
    @DELETE("friends_recommend/delete")
    Call<String> deleteFriend(@Query("user_id") String userId);

    @GET("search/friend")
    Call<String> searchFriend(@Query("key_word") String keyWord, @Query("current_page") int page);

    @GET("user/relationship/easemob")
    Call<List<ChatUser>> getContact(@Query("flag") boolean onlyFriend);

    /**
     * The form field is named user_id but is filled from easemob_id.
     */
    @FormUrlEncoded
    @POST("easemob/retry")
    Call<String> easemobRetry(@Field("user_id") long easemob_id);

    /**
     * 上传作业配置预览作业
     *
     * @param jsonObject
     * @param start
     * @param end
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/preview/query/{startTime}/{endTime}")
    Call<String> getHomeworkList(@Body RequestBody jsonObject, @Path("startTime") String start, @Path("endTime") String end);

    /**
     * 上传作业配置预览作业
     *
     * @param jsonObject
     * @param start
     * @param end
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/preview_wrapped/query/{startTime}/{endTime}")
    Call<HomeworkSchedulesWrapped> getHomeworkPreViewList(@Body RequestBody jsonObject, @Path("startTime") String start, @Path("endTime") String end);


    /**
     * 作业配置，已配置的查询
     *
     * @param jsonObject
     * @param start
     * @param end
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/schedule/query/{startTime}/{endTime}")
    Call<String> lookHomeworkList(@Body RequestBody jsonObject, @Path("startTime") String start, @Path("endTime") String end);

    /**
     * 作业配置，已配置的查询
     *
     * @param jsonObject
     * @param start
     * @param end
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/schedule_wrapped/query/{startTime}/{endTime}")
    Call<HomeworkSchedulesWrapped> lookHomeworkScheDuleList(@Body RequestBody jsonObject, @Path("startTime") String start, @Path("endTime") String end);

    /**
     * 作业配置，添加作业
     *
     * @param jsonObject
     * @param course_id
     * @param date
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/schedule/add/{course_id}/{date}")
    Observable<String> courseRecommandManual(@Body RequestBody jsonObject, @Path("course_id") String course_id, @Path("date") String date);

    /**
     * 作业配置，删除作业
     *
     * @param jsonObject
     * @param date
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/schedule/delete/{date}")
    Call<String> deleteHomeWork(@Body RequestBody jsonObject, @Path("date") String date);

    /**
     * 作业配置，删除作业
     *
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/schedule/delete/all")
    Call<String> deleteAllHomework(@Body RequestBody jsonObject);

    /**
     * 作业配置，延迟作业
     *
     * @param jsonObject
     * @param date
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/schedule/postpone/{date}")
    Call<String> delayHomeWork(@Body RequestBody jsonObject, @Path("date") String date);

    /**
     * 获取作业教学范围,小学中学
     *
     * @return
     */
    @GET("acmeedu-wudaokou-homework/homework/range")
    Call<DateRange> getHomeworkRange();

    /**
     * 获取作业教学范围,查询推荐的课程
     * homeworkTodayTime
     *
     * @return
     */
    @GET("acmeedu-wudaokou-homework/homework/today")
    Call<String> getHomeWorkTodayTime();

    /**
     * 查询作业配置,自动配置查询
     *
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/config/query")
    Call<String> selectHomework(@Body RequestBody jsonObject);

    /**
     * 设置作业配置
     *
     * @param jsonObject
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/config/submit")
    Call<String> submitHomeworkSetting(@Body RequestBody jsonObject);

    /**
     * 设置作业配置
     *
     * @param jsonObject
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/config_by_unit/submit")
    Call<String> submitUnitHomework(@Body RequestBody jsonObject);

    /**
     * 确认作业配置
     *
     * @param jsonObject
     * @return
     */
    @POST("acmeedu-wudaokou-homework/homework/config/confirm")
    Call<String> confirmHomework(@Body RequestBody jsonObject);


    /**
     * 小初作文集分数详情
     *
     * @return
     */
    @GET("paper/teacher/group/rate")
    Call<PaperStatistics> OCRGroupPaperStudent(@Query("group_id") String group_id, @Query("paper_id") String paper_id);

    /**
     * 小初作文集对应的试卷
     */
    @GET("paper/teacher/paper_list")
    Call<PaperList> ocrPaperList(@Query("group_id") String group_id);

    /**
     * 小初作文集对应试卷的完成情况
     */
    @GET("paper/teacher/group/summary")
    Call<CompletionSummary> ocrCompletResult(@Query("group_id") String group_id, @Query("paper_id") String paper_id);

    /**
     * 小初作文集个人作文专项汇总情况
     */
    @GET("paper/teacher/student/detail")
    Call<CompositionExamReport> getOCRDetail(@Query("paper_id") String paper_id, @Query("student_id") String student_id);

    /**
     * The raw JSON String is returned for the caller to parse, and the same two query parameters
     * are used as in the next method.
     */
    @GET("paper/teacher/group/objective/score/summary")
    Call<String> getObjectiveScore(@Query("group_id") String group_id, @Query("paper_id") String paper_id);

    @GET("paper/teacher/question_objective/query")
    Call<String> getQuestionObjectiveScore(@Query("group_id") String group_id, @Query("paper_id") String paper_id);




}

/*
 * Declares the app's HTTP endpoints as Retrofit methods, so Retrofit can turn each one into a
 * request; every path is relative to the base URL it is configured with. Most methods return a
 * Call that the caller must execute or enqueue. A few return an rx Observable, which sends its
 * request only when subscribed. Many replies are declared as a raw String that the caller parses
 * itself. An If-None-Match header carries a tag kept from an earlier reply so the request becomes
 * conditional, and a Request-ID header tags uploads. The second group repeats many endpoints of
 * the first, each taking the token as an access_token query parameter.
 */
package com.alvodex.teacher.http;

import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.database.model.Notification2;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.model.Preference;
import cn.alvodex.teacher.model.UnitCourse;

import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.database.model.EMChatUser;
import com.alvodex.teacher.database.model.Notification;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.model.Bookshelf;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.Similarity;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.model.TeacherGuide;
import com.alvodex.teacher.model.TeacherSelectTimeAdd;
import com.alvodex.teacher.model.TeacherSelectTimeDel;
import com.alvodex.teacher.model.TeacherSelectTimeMsg;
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
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Many methods come in pairs with the same Java name, one with and one without a trailing token
 * argument; Java picks between them by parameter count and types.
 */
public interface HttpApi {

    /**
     * 日志队列信息及统计开关: {"queue":{"log_queue_url","log_queue_name"},"switch":{"analytics"}}.
     */
    @GET("mns")
    Call<String> getMNSInfo();

    /**
     * GET with the teacher id as its only path segment; the reply comes back as unparsed text, and
     * the is_active query below has the same shape.
     */
    @GET("teacher/query/type/{teacherId}")
    Call<String> isRehearsalTeacher(@Path("teacherId") long teacherId);

    @GET("teacher/query/is_active/{teacherId}")
    Call<String> isActiveTeacher(@Path("teacherId") long teacherId);



    /**
     * The Request-ID header carries the caller's identifier for this upload; the RequestBody is
     * sent as given, with the media type it was built with.
     */
    @POST("user/gem/push")
    Call<String> uploadAwards(@Header("Request-ID") String technologyStackId, @Body RequestBody body);

    /**
     * Passing the digest from the last reply in If-None-Match makes the request conditional.
     * Retrofit leaves out a null header, so null sends an unconditional request. A 304 reply is
     * outside the 2xx range, so its body is null and the cached copy stays valid.
     */
    @GET("v7/catalog")
    Call<List<CourseTypeBean>> getCatalogList(@Header("If-None-Match") String md5);

    /**
     * Here catalog_id is a query parameter, while requestUnitCourseList puts the catalog in the
     * path.
     */
    @GET("unit")
    Call<List<TeacherBaseBean>> getKnowledgeBook(@Query("catalog_id") long catalogId, @Header("If-None-Match") String md5);

    /**
     * catalogX is a boxed Long bound to a path segment, and Retrofit rejects a null path value
     * with an IllegalArgumentException. A null unit, by contrast, only drops the unit query
     * parameter.
     */
    @GET("teacher/unit/{catalog}")
    Call<UnitCourse> requestUnitCourseList(@Path("catalog") Long catalogX, @Query("unit") String unit,
                                           @Header("If-None-Match") String md5);


    @POST("spoken-quiz/quiz/fetch")
    Observable<OralEnglishBookShelf> getOralEnglishDataOfCity(@Query("area") String cityNum);

    @GET("spoken-quiz/area/fetch")
    Observable<UserCity> getUserCity();

    @GET("acmeedu-wudaokou-user/ticket/ACMEEDU_CUSTOMER_TELEPHONE")
    Call<String> getPhoneNum();

    /**
     * Returned as an Observable, so nothing is sent until subscription, and each new subscription
     * sends its own request.
     */
    @GET("group")
    Observable<List<ClassItem>> getClassList();

    /**
     * Same path as the token-taking getStudentsWithoutClass further down, which maps the reply to
     * StudentInfo instead of ClassMate.
     */
    @GET("nogroup")
    Call<List<ClassMate>> getStudentsWithoutClass(@Header("If-None-Match") String tag);

    /**
     * groupId is an int here but a long in getStudentReport; the lesson text is URL-encoded into
     * its path segment.
     */
    @GET("report/group/{groupId}/lesson/{lesson}/completion")
    Call<ClassCompletion> getClassCompletion(@Path("groupId") int groupId, @Path("lesson") String lesson);

    @GET("group/{groupId}")
    Call<List<ClassMate>> getClassMatesInfo(@Header("If-None-Match") String tag, @Path("groupId") int groupId);

    @GET("report/user/{userId}/lesson/{lesson}/completion")
    Call<StudentAchievement> getStudentInfo(@Path("userId") long userId, @Path("lesson") String lesson);

    @GET("teacher/preference")
    Call<Preference> getPreferenceSetting(@Header("If-None-Match") String tag);

    /**
     * Form-encoded: each element of problems becomes its own difficulties pair, so three problems
     * send the name three times. A null array or null element is left out.
     */
    @FormUrlEncoded
    @POST("teacher/preference")
    Call<Preference> setPreferenceSetting(@Field("fit_grade") String grade,
                                          @Field("relation_material") String material,
                                          @Field("difficulties") String[] problems);

    /**
     * Same endpoint and fields without difficulties, so the form carries only grade and material.
     */
    @FormUrlEncoded
    @POST("teacher/preference")
    Call<Preference> setPreferenceSetting2(@Field("fit_grade") String grade,
                                           @Field("relation_material") String material);


    @GET("report/catalog/v7/course/finished")
    Call<List<CourseOfStudy>> getCoursesOfStudy(@Header("If-None-Match") String tag);

    @GET("friends_recommend/auto")
    Call<String> buildFriendship();

    /**
     * classId is a long here but an int in getSutentReport; the reply is raw text for the caller
     * to parse.
     */
    @GET("report/group/{classId}/lesson/{lessonId}")
    Call<String> getStudentReport(@Header("If-None-Match") String tag, @Path("classId") long classId, @Path("lessonId") String lessonId);


    @GET("report/group/{classId}/oral/{lessonId}")
    Call<StudentsAllOralInfo> getStudentOralAchievement(@Header("If-None-Match") String tag, @Path("classId") int groupId, @Path("lessonId") String lessonId);

    @GET("callcenter/app/callService")
    Call<String> callServicePhone();

    /**
     * The callSid given here is the same value checkCallStudentState takes to query the call's
     * state.
     */
    @GET("callcenter/app/callCancel/{callSid}")
    Call<String> cancelcallStudent(@Path("callSid") String callSid);

    @GET("callcenter/app/callState/{callSid}")
    Call<String> checkCallStudentState(@Path("callSid") String callSid);


    /**
     * Shares its path with uploadAchievementOfThisLesson; the HTTP method tells them apart, and
     * this GET sends groupId and lesson as query parameters.
     */
    @GET("event/statistic/lesson")
    Call<String> getStudentSituation(@Query("groupId") long groupId, @Query("lesson") String lessonId);


    /**
     * The boolean is sent as the text true or false in the readed parameter.
     */
    @GET("notification/list")
    Call<List<Notification2>> getNotificationList(@Query("readed") boolean getOld);

    /**
     * Each id becomes its own id pair in the form body.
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
     * Both user and status are path segments, so the status text the caller passes selects the
     * URL; only message goes in the form body.
     */
    @FormUrlEncoded
    @POST("friends_recommend/{user}/{status}")
    Call<String> agreeAddFriend(@Path("user") String userId, @Path("status") String status, @Field("message") String message);

    @FormUrlEncoded
    @POST("friends_recommend/alias")
    Call<String> changeAlias(@Field("user_id") String userId, @Field("alias") String name);

    /**
     * DELETE sends user_id in the query string, and no body is attached.
     */
    @DELETE("friends_recommend/delete")
    Call<String> deleteFriend(@Query("user_id") String userId);

    /**
     * current_page is written as a decimal integer.
     */
    @GET("search/friend")
    Call<String> searchFriend(@Query("key_word") String keyWord, @Query("current_page") int page);

    @GET("user/relationship/easemob")
    Call<List<ChatUser>> getContact(@Query("flag") boolean onlyFriend);

    /**
     * The long id is written as decimal text into the form field user_id.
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
     * Takes the same group_id and paper_id pair as ocrCompletResult but leaves the reply as raw
     * text.
     */
    @GET("paper/teacher/group/objective/score/summary")
    Call<String> getObjectiveScore(@Query("group_id") String group_id, @Query("paper_id") String paper_id);

    @GET("paper/teacher/question_objective/query")
    Call<String> getQuestionObjectiveScore(@Query("group_id") String group_id, @Query("paper_id") String paper_id);

    // ---- Legacy calls of the old screens (ui.commons.Base*, interactors): the same endpoints, each
    // with the user's token passed per call as access_token; the old models are the reply types.

    @GET("ping")
    Call<String> ping();

    @GET("res/res.version")
    Call<String> checkAssetsVersion();

    /**
     * ResponseBody is handed back unconverted, so the caller reads the stream itself and must
     * close it.
     */
    @GET("res/res.json")
    Call<ResponseBody> checkAssetsJson();

    /**
     * One file of the static resource bundle, streamed; path is relative to the assets base.
     */
    @Streaming
    @GET
    Call<ResponseBody> downAssets(@Url String path);

    /**
     * Username and password travel in the form body; the reply is converted to LoginInfo.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginInfo> login(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("signup")
    Call<String> signup(@Field("username") String username, @Field("nickname") String nickname,
                        @Field("password") String password, @Field("figure_url") String figureUrl);

    /**
     * Shares open_id and platform_name with openidLogin, but this reply is converted to LoginInfo
     * while openidLogin's stays raw text.
     */
    @FormUrlEncoded
    @POST("openid/bind")
    Call<LoginInfo> openidBind(@Field("open_id") String openId, @Field("platform_name") String platformName,
                               @Field("nickname") String nickname, @Field("figure_url") String figureUrl);

    @FormUrlEncoded
    @POST("openid/after_bind")
    Call<String> openidLogin(@Field("open_id") String openId, @Field("token") String openToken,
                             @Field("platform_name") String platformName);

    @FormUrlEncoded
    @POST("accounts/password/reset")
    Call<String> resetPassword(@Field("q") String account);

    /**
     * Mixes two encodings: both passwords go in the form body, and the token goes in the URL query
     * string.
     */
    @FormUrlEncoded
    @POST("user/changePassword")
    Call<String> changePassword(@Field("password") String password, @Field("newPassword") String newPassword, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("user/changeNickname")
    Call<String> changeNickname(@Field("name") String name, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("user/profile")
    Call<String> changeAvatar(@Field("figure") String figureUrl, @Query("access_token") String token);

    /**
     * Three overloads share this path: GET carries only the token, and the two POST forms differ
     * only by book_id.
     */
    @GET("authentication")
    Call<String> getAuthentication(@Query("access_token") String token);

    @FormUrlEncoded
    @POST("authentication")
    Call<String> getAuthentication(@Field("img_path") String imgPath, @Field("school") String school,
                                   @Field("user_id") long userId, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("authentication")
    Call<String> getAuthentication(@Field("img_path") String imgPath, @Field("school") String school,
                                   @Field("user_id") long userId, @Field("book_id") long bookId, @Query("access_token") String token);

    /**
     * POST with query parameters only, so mobile and token are in the URL and the body is empty.
     */
    @POST("mobile/send")
    Call<String> getVerficationCode(@Query("mobile") String mobile, @Query("access_token") String token);

    @GET("mobile/check")
    Call<String> checkVerficationCode(@Query("mobile") String mobile, @Query("code") String code, @Query("access_token") String token);

    @POST("user/mobile")
    Call<String> bindPhone(@Query("mobile") String mobile, @Query("code") String code, @Query("access_token") String token);

    @GET("user/me")
    Call<TeacherInfo> getTeacherInfo(@Query("access_token") String token);

    /**
     * The reply type is written out in full because the import at the top names a different class
     * with the same simple name; the same holds for Preference below.
     */
    @GET("v7/catalog")
    Call<List<com.alvodex.teacher.model.CourseTypeBean>> getCatalogList(@Header("If-None-Match") String md5, @Query("access_token") String token);

    @GET("teacher/preference")
    Call<com.alvodex.teacher.model.Preference> getPreferenceSetting(@Header("If-None-Match") String tag, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("teacher/preference")
    Call<com.alvodex.teacher.model.Preference> setPreferenceSetting(@Field("fit_grade") String grade, @Field("relation_material") String material,
                                         @Field("difficulties") String[] problems, @Query("access_token") String token);

    /**
     * Same group path as the Observable getClassList, here as a Call with a conditional tag and
     * the reply mapped to Grade.
     */
    @GET("group")
    Call<List<Grade>> getClassList(@Header("If-None-Match") String tag, @Query("access_token") String token);

    @GET("group/{groupId}")
    Call<List<StudentInfo>> getClassMatesInfo(@Header("If-None-Match") String tag, @Path("groupId") int groupId, @Query("access_token") String token);

    @GET("nogroup")
    Call<List<StudentInfo>> getStudentsWithoutClass(@Header("If-None-Match") String tag, @Query("access_token") String token);

    @GET("teacher/query/is_active/{teacherId}")
    Call<String> isActiveTeacher(@Path("teacherId") long teacherId, @Query("access_token") String token);

    @GET("teacher/query/type/{teacherId}")
    Call<String> isRehearsalTeacher(@Path("teacherId") long teacherId, @Query("access_token") String token);

    @GET("book")
    Call<List<Bookshelf>> getBook(@Header("If-None-Match") String etag, @Query("catalog_id") long catalogId, @Query("access_token") String token);

    /**
     * bookId is a String path segment, while getBook filters by a numeric catalog_id query.
     */
    @GET("book/{bookId}")
    Call<Bookshelf> getBookCatalog(@Header("If-None-Match") String etag, @Path("bookId") String bookId, @Query("access_token") String token);

    @GET("osspolicy")
    Call<com.alvodex.teacher.model.OssPolicy> getOssPolicy(@Query("type") String type, @Query("key") String key, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("notification/consume")
    Call<String> notificationConsume(@Field("id") String[] ids, @Query("access_token") String token);

    /**
     * Same path as getNotificationList above, but the reply is mapped to Notification rather than
     * Notification2.
     */
    @GET("notification/list")
    Call<List<Notification>> getNotificationList(@Query("readed") boolean getOld, @Query("access_token") String token);

    @POST("user/gem/push")
    Call<String> uploadAwards(@Header("Request-ID") String requestId, @Body RequestBody body, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("easemob/retry")
    Call<String> easemobRetry(@Field("user_id") long easemobId, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("device/add_device")
    Call<String> jPushAddDevice(@Field("deviceMark") String deviceMark, @Query("access_token") String token);

    /**
     * Two tokens travel separately: pushToken is the token form field, and the access token is the
     * URL query parameter.
     */
    @FormUrlEncoded
    @POST("token/addtoken")
    Call<String> jPushAddToken(@Field("deviceMark") String deviceMark, @Field("type") String type,
                               @Field("token") String pushToken, @Query("access_token") String token);

    /**
     * Bind and unbind below send the same deviceMark and userId fields and differ only in the
     * path.
     */
    @FormUrlEncoded
    @POST("relationship/bind")
    Call<String> jPushBind(@Field("deviceMark") String deviceMark, @Field("userId") String userId, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("relationship/unbind")
    Call<String> jPushUnBind(@Field("deviceMark") String deviceMark, @Field("userId") String userId, @Query("access_token") String token);

    @GET("friends_recommend/auto")
    Call<String> buildFriendship(@Query("access_token") String token);

    @GET("user/relationship/easemob")
    Call<List<EMChatUser>> getContact(@Query("flag") boolean onlyFriend, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("friends_recommend/add")
    Call<String> addFriend(@Field("user_id") String userId, @Field("message") String message, @Query("access_token") String token);

    @DELETE("friends_recommend/delete")
    Call<String> deleteFriend(@Query("user_id") String userId, @Query("access_token") String token);

    @GET("search/friend")
    Call<String> searchFriend(@Query("key_word") String keyWord, @Query("current_page") int page, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("friends_recommend/{user}/{status}")
    Call<String> agreeAddFriend(@Path("user") String userId, @Path("status") String status,
                                @Field("message") String message, @Query("access_token") String token);

    @FormUrlEncoded
    @POST("friends_recommend/alias")
    Call<String> changeAlias(@Field("user_id") String userId, @Field("alias") String alias, @Query("access_token") String token);

    @GET("service/teacher/{teacherId}/schedule/month")
    Call<String> getSchedule(@Path("teacherId") long teacherId, @Query("month") String yearMonth, @Query("access_token") String token);

    @GET("service/teacher/{teacherId}/timeSlots/template")
    Call<String> getTimeSlots(@Path("teacherId") long teacherId, @Query("date") String date, @Query("access_token") String token);

    /**
     * Unlike getSchedule and getTimeSlots, this day query also sends a conditional etag.
     */
    @GET("service/teacher/{teacherId}/schedule/day")
    Call<String> getTeacherCourse(@Header("If-None-Match") String etag, @Path("teacherId") long teacherId,
                                  @Query("date") String date, @Query("access_token") String token);

    /**
     * The typed request object is serialized by the configured body converter rather than passed
     * as a prebuilt RequestBody; teacherDelSelectTime does the same with PUT.
     */
    @POST("course/schedule/add/teacher/time")
    Call<TeacherSelectTimeMsg> teacherAddSelectTime(@Body TeacherSelectTimeAdd request, @Query("access_token") String token);

    @PUT("course/schedule/teacher/cancel")
    Call<TeacherSelectTimeMsg> teacherDelSelectTime(@Body TeacherSelectTimeDel request, @Query("access_token") String token);

    @GET("graborder/{teacherId}/workorderlist")
    Call<String> grabOrderInfo(@Path("teacherId") long teacherId, @Query("access_token") String token);

    @POST("graborder/graboneorder")
    Call<String> grabOrder(@Body RequestBody body, @Query("access_token") String token);

    @POST("teaching/callback/chat_room")
    Call<String> enterRemoteCouse(@Body RequestBody body, @Query("access_token") String token);

    /**
     * POST carrying everything in the query string, with no body.
     */
    @POST("teaching/callback/start_class")
    Call<String> startClass(@Query("work_order_id") long workOrderId, @Query("report_time") String reportTime, @Query("access_token") String token);

    @POST("teaching/student/finish")
    Call<String> finishCourse(@Query("work_order_id") long workOrderId, @Query("report_time") String reportTime,
                              @Query("finish_type") String finishType, @Query("access_token") String token);

    @GET("teaching/fishcard/validate")
    Call<String> fishCardValidate(@Query("work_order_id") long workOrderId, @Query("report_time") String reportTime, @Query("access_token") String token);

    /**
     * The body and the report_time query parameter are sent together.
     */
    @POST("teaching/callback/absent")
    Call<String> sendAbsent(@Body RequestBody body, @Query("report_time") String reportTime, @Query("access_token") String token);

    @POST("teaching/callback/student_cancel")
    Call<String> pushStudentCancelCourse(@Query("work_order_id") long workOrderId, @Query("report_time") String reportTime,
                                         @Query("cancel_type") String cancelType, @Query("access_token") String token);

    @GET("teaching/student/info")
    Call<String> getCourseDetails(@Query("work_order_id") long workOrderId, @Query("access_token") String token);

    @POST("teaching/callback/qcloud/error_info")
    Call<String> sendErrorInfo(@Query("work_order_id") long workOrderId, @Query("error_code") String errorCode,
                               @Query("error_msg") String errorMsg, @Query("access_token") String token);

    @POST("teaching/callback/group")
    Call<String> createGroup(@Query("work_order_id") long workOrderId, @Query("access_token") String token);

    /**
     * Both the target and the work order are path segments.
     */
    @GET("callcenter/app/call/{targetId}/{workOrderId}")
    Call<String> callStudent(@Path("targetId") String targetId, @Path("workOrderId") long workOrderId, @Query("access_token") String token);

    @GET("callcenter/app/callCancel/{callSid}")
    Call<String> cancelcallStudent(@Path("callSid") String callSid, @Query("access_token") String token);

    @GET("callcenter/app/callState/{callSid}")
    Call<String> checkCallStudentState(@Path("callSid") String callSid, @Query("access_token") String token);

    @GET("teacher/exercise/{courseid}")
    Call<String> parseCourseInfo(@Path("courseid") String courseId, @Query("access_token") String token);

    /**
     * The raw ResponseBody is kept so the caller can read the lesson data itself; it must be
     * closed after reading.
     */
    @GET("bebase/lesson/{courseid}/challenge")
    Call<ResponseBody> parseLessonInfo(@Path("courseid") String courseId, @Query("access_token") String token);

    @GET("teaching/course/status")
    Call<String> checkCourseStatsu(@Query("work_order_id") long workOrderId, @Query("access_token") String token);

    @GET("teaching/resource/lesson")
    Call<String> getResource(@Query("lesson_id") String lessonId, @Query("access_token") String token);

    /**
     * Same request as the upload above with the token added to the query.
     */
    @POST("event/statistic/lesson")
    Call<String> uploadAchievementOfThisLesson(@Header("Request-ID") String uuid, @Body RequestBody spokenInfo, @Query("access_token") String token);

    /**
     * The token comes first here, so arguments are in a different order from getStudentSituation,
     * and groupId is an int.
     */
    @GET("event/statistic/lesson")
    Call<String> getSutentSituation(@Query("access_token") String token, @Query("groupId") int groupId, @Query("lesson") String lessonId);

    @GET("report/group/{classId}/lesson/{lessonId}")
    Call<String> getSutentReport(@Header("If-None-Match") String etag, @Path("classId") int classId,
                                 @Path("lessonId") String lessonId, @Query("access_token") String token);

    /**
     * The work order id is a String path segment here, while most calls in this group send it as a
     * long query parameter.
     */
    @GET("service/teacher/course_info/{work_order_id}")
    Call<String> getEvaluationData(@Path("work_order_id") String workOrderId, @Query("access_token") String token);

    /**
     * The student is in the path, while the work order and course type travel as query parameters.
     */
    @GET("alvodex-wudaokou-recommend/evaluation/promote/last/{student_id}")
    Call<String> getLastEvaluationData(@Path("student_id") String studentId, @Query("work_order_id") String workOrderId,
                                       @Query("course_type") String courseType, @Query("access_token") String token);

    @POST("alvodex-wudaokou-recommend/evaluation/promote/save")
    Call<String> postEvaluationData(@Body RequestBody body, @Query("access_token") String token);

    @GET("recommend/default")
    Call<String> getDefaultRecommand(@Header("If-None-Match") String etag, @Query("course_id") long courseId, @Query("access_token") String token);

    @GET("recommend/grade")
    Call<String> getGradeRecommand(@Header("If-None-Match") String etag, @Query("catalog_id") long catalogId,
                                   @Query("group_id") long groupId, @Query("access_token") String token);

    /**
     * Same Java name as the Observable courseRecommandManual above but a different endpoint:
     * recommend/manual with two repeated form arrays, each element sent as its own pair.
     */
    @FormUrlEncoded
    @POST("recommend/manual")
    Call<String> courseRecommandManual(@Field("lesson_ids") String[] lessonIds, @Field("user_ids") String[] userIds, @Query("access_token") String token);

    @GET("teacher/guide")
    Call<List<TeacherGuide>> getTeacherGuide(@Query("access_token") String token);

    /**
     * Both texts are posted as form fields, and the reply is converted to Similarity.
     */
    @FormUrlEncoded
    @POST("similarity")
    Call<Similarity> similarity(@Field("original") String original, @Field("revised") String revised, @Query("access_token") String token);
}

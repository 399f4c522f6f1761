/*
 * Declares the teacher client's HTTP endpoints for Retrofit, which generates the implementation at
 * runtime; each method is one request whose verb, relative path and parameters come only from its
 * annotations. Paths resolve against the Retrofit instance's base URL, and values bound with
 * @Path, @Query or @Field are turned into strings and URL-encoded. Every method returns a Call
 * except checkAssetsJson, checkWorking and orderConsume. A Call sends nothing until execute or
 * enqueue is called and runs only once, while those three return Observables that issue the
 * request on each subscription. String, ApiResponse and model results come from converters
 * registered on that Retrofit instance.
 */
package cn.alvodex.teacher.network;

import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.model.AcceptInviteModel;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.AvatarBean;
import cn.alvodex.teacher.model.BookInfo;
import cn.alvodex.teacher.model.ClassEndTime;
import cn.alvodex.teacher.model.CourseResponse;
import cn.alvodex.teacher.model.DailyCommentSetting;
import cn.alvodex.teacher.model.DownVideoTime;
import cn.alvodex.teacher.model.EvaluationMedal;
import cn.alvodex.teacher.model.EvaluationPage;
import cn.alvodex.teacher.model.ForeignCommentInfo;
import cn.alvodex.teacher.model.InvitedInfo;
import cn.alvodex.teacher.model.InvitedStudentInfo;
import cn.alvodex.teacher.model.LiveModel;
import cn.alvodex.teacher.model.MedalsSubmitBean;
import cn.alvodex.teacher.model.OssPolicy;
import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.model.SmallClassValidate;
import cn.alvodex.teacher.model.SuperUser;
import cn.alvodex.teacher.model.TeacherTimeAddRequest;
import cn.alvodex.teacher.model.TeacherTimeDelRequest;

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
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 老师端接口 http 通信
 */
public interface HttpApi {

  /**
   * 登录
   */
  @FormUrlEncoded @POST("login") Call<LoginInfo> login(@Field("username") String username,
      @Field("password") String password);

  /**
   * 注册
   */
  @FormUrlEncoded @POST("signup") Call<String> signup(@Field("username") String username,
      @Field("nickname") String nickname, @Field("password") String password,
      @Field("figure_url") String figureUrl);
  /**
   * 验证身份
   */
  @GET("authentication") Call<String> getAuthentication();

  /**
   * 提交认证信息
   */
  @FormUrlEncoded @POST("authentication") Call<String> getAuthentication(
      @Field("img_path") String img_path, @Field("school") String school,
      @Field("user_id") long user_id, @Field("book_id") long book_id);

  /**
   * 提交认证信息 无书籍版本
   */
  @FormUrlEncoded @POST("authentication") Call<String> getAuthentication(
      @Field("img_path") String img_path, @Field("school") String school,
      @Field("user_id") long user_id);

  /**
   * 绑定手机
   */
  @POST("user/mobile") Call<String> bindPhone(@Query("mobile") String account,
                                              @Query("code") String code);
  /**
   * 修改登录密码.
   *
   * @param password 老密码
   * @param newPassword 新密码
   */
  @FormUrlEncoded @POST("user/changePassword") Call<String> changePassword(
      @Field("password") String password, @Field("newPassword") String newPassword);

  /**
   * 重置密码
   *
   * @param account 电子邮箱|手机|昵称
   */
  @FormUrlEncoded @POST("accounts/password/reset") Call<String> resetPassword(
      @Field("q") String account);

  /**
   * 修改头像
   *
   * @param figureUrl 图片文件的url文件路径
   */
  @FormUrlEncoded @POST("user/profile") Call<String> changeAvatar(@Field("figure") String figureUrl);

  /**
   * 修改昵称
   *
   * @param name 昵称
   */
  @FormUrlEncoded @POST("user/changeNickname") Call<String> changeNickname(
      @Field("name") String name);

  /**
   * 验证老电话是否可用
   */
  @GET("user/mobile/verify")
  Call<String> checkOldPhone(@Query("mobile") String oldPhone);

  /**
   * 获取验证码
   * @param mobile 电话
   */
  @POST("mobile/send") Call<String> getVerficationCode(@Query("mobile") String mobile);

  /**
   * 验证码验证接口
   */
  @GET("mobile/check") Call<String> checkVerficationCode(@Query("mobile") String mobile,
      @Query("code") String code);

  /**
   * 解绑手机
   */
  @DELETE("user/mobile") Call<String> deletePhone();

  /**
   * 注销老师资格
   */
  @POST("user/teacher/account/unbind") Call<String> writtenOff();

  /**
   * 获取ip地址
   */
  @GET("ip") Call<String> getIPAddress();

  /**
   * 获取腾讯云相关信息
   */
  @GET("qcloud") Call<String> getQcloud();

  /**
   * 检测资源版本
   */
  @GET("res/res.version") Call<String> checkAssetsVersion();

  /**
   * 授课卡查询
   */
  @GET("teaching/student/info") Call<String> getCourseDetails(
      @Query("work_order_id") long work_order_id);

  /**
   * Sends a RequestBody that the caller builds unchanged; its content type comes from that body.
   */
  @POST("teaching/callback/chat_room") Call<String> enterRemoteCouse(@Body RequestBody body);

  /**
   * 获取外教某天的课程
   */
  @GET("service/teacher/international/{teacherId}/schedule/day")
  Call<ApiResponse<List<ScheduleInfo>>> getFTeacherCourse(
      @Header("If-None-Match") String str, @Path("teacherId") long teacherId, @Query("date") String date);

  /**
   * 获取课程资源
   */
  @GET("teaching/resource/lesson")
  Call<String> getResource(@Query("lesson_id") String lesson_id);

  /**
   * Serializes the AcceptInviteModel with the registered body converter, and the reply arrives as
   * a raw ApiResponse.
   */
  @POST("service/student/acceptInvite") Call<ApiResponse> acceptInvited(
      @Body AcceptInviteModel acceptInvite);

  /**
   * Posts a ForeignCommentInfo body, the same type that setItemRead sends with PUT to a different
   * path.
   */
  @POST("comment/foreign/card") Call<ApiResponse> addCommentDetail(
      @Body ForeignCommentInfo commentInfo);

  @GET("callcenter/app/callService") Call<String> callServicePhone();

  /**
   * Both ids fill path segments: targetId as a String and workOrderId as a long written in
   * decimal.
   */
  @GET("callcenter/app/call/{targetId}/{workOrderId}") Call<String> callStudent(
      @Path("targetId") String targetId, @Path("workOrderId") long workOrderId);

  /**
   * Takes the same callSid path segment as checkCallStudentState, under callCancel instead of
   * callState.
   */
  @GET("callcenter/app/callCancel/{callSid}") Call<String> cancelcallStudent(
      @Path("callSid") String callSid);

  /**
   * Returns the unconverted ResponseBody, so the subscriber reads the bytes itself and must close
   * the body to free the connection.
   */
  @GET("res/res.json") Observable<ResponseBody> checkAssetsJson();

  @GET("callcenter/app/callState/{callSid}") Call<String> checkCallStudentState(
      @Path("callSid") String callSid);

  /**
   * Sends workOrderId as a query parameter; the reply wraps a Boolean inside ApiResponse.
   */
  @GET("service/teacher/check/first/class") Call<ApiResponse<Boolean>> checkFirstClass(
      @Query("workOrderId") long workOrderId);

  /**
   * studentId and teacherId fill two path segments: the invitelist path of getMyStudentDetails
   * with a trailing check segment.
   */
  @GET("service/student/{studentId}/invitelist/assign/{teacherId}/check")
  Call<ApiResponse> checkInviteTime(@Path("studentId") long studentId,
      @Path("teacherId") long teacherId);

  /**
   * Takes cardId as an int here, whereas validateClassEndTime takes its cardId as a long.
   */
  @GET("comment/foreign/check_teacher/{cardId}") Call<ApiResponse> checkIsTeacherCommentTimeout(
      @Path("cardId") int cardId);

  /**
   * Has no body parameter, so Retrofit sends an empty POST body; the Observable emits the reply as
   * a String.
   */
  @POST("ray/polling/working") Observable<String> checkWorking();

  /**
   * All three values are query parameters on a POST with no body; report_time and finish_type are
   * passed exactly as the caller formats them.
   */
  @POST("teaching/student/finish") Call<String> finishCourse(
      @Query("work_order_id") long work_order_id, @Query("report_time") String report_time,
      @Query("finish_type") String finish_type);

  /**
   * A GET that sends the same work_order_id and report_time query pair that startClass sends with
   * POST.
   */
  @GET("teaching/fishcard/validate") Call<String> fishCardValidate(
      @Query("work_order_id") long work_order_id, @Query("report_time") String report_time);

  /**
   * A POST with no body, like checkWorking, but returned as a Call instead of an Observable.
   */
  @POST("ray/polling/free") Call<String> freeReviewClass();

  /**
   * Paging is driven by the page, size and sort query values; getComment takes the same three
   * values for the unanswer_list path.
   */
  @GET("comment/foreign/teacher/answer_list") Call<ApiResponse<Object>> getAnswerComment(
      @Query("page") int page, @Query("size") int size, @Query("sort") String sort);

  /**
   * Putting a stored ETag in If-None-Match lets the server reply 304. Retrofit leaves the header
   * out when the value is null and gives a non-2xx reply no converted body.
   */
  @GET("book") Call<List<BookInfo>> getBook(@Header("If-None-Match") String etag,
      @Query("catalog_id") long catalogId);

  /**
   * Uses the same conditional request as getBook, with the book id sent as a String path segment.
   */
  @GET("book/{bookId}") Call<BookInfo> getBookCatalog(@Header("If-None-Match") String etag,
      @Path("bookId") String bookId);

  /**
   * A conditional GET like getBook with no other parameters; the list elements are untyped
   * Objects.
   */
  @GET("foreign/catalog") Call<List<Object>> getCatalogListForeign(
      @Header("If-None-Match") String etag);

  @GET("comment/foreign/teacher/unanswer_list") Call<ApiResponse<Object>> getComment(
      @Query("page") int page, @Query("size") int size, @Query("sort") String sort);

  @GET("f_teacher_review/get_init_review_count")
  Call<ApiResponse<List<Object>>> getCommentNumDatas();

  @GET("oss/area") Call<List<Object>> getDLNodeList();

  /**
   * A GET with no parameters whose ApiResponse carries an Integer; setDailyCommentNum posts the
   * matching DailyCommentSetting.
   */
  @GET("f_teacher_review/whether_set_review_count") Call<ApiResponse<Integer>> getDailyCommentNum();

  /**
   * An overload of getEvaluationData: a long teacherId picks this paged path, while the String
   * overload calls course_info.
   */
  @GET("appraise/{teacherId}/getUnAppraisedWorkORder")
  Call<ApiResponse<EvaluationPage>> getEvaluationData(@Path("teacherId") long teacherId,
      @Query("page") int page, @Query("size") int size);

  /**
   * The overload chosen by a String argument; getEvaluationDataForeign requests exactly the same
   * path and parameter.
   */
  @GET("service/teacher/course_info/{work_order_id}") Call<String> getEvaluationData(
      @Path("work_order_id") String work_order_id);

  @GET("service/teacher/course_info/{work_order_id}") Call<String> getEvaluationDataForeign(
      @Path("work_order_id") String work_order_id);

  /**
   * smallClassId fills the smallClass_id path segment; the reply wraps a DownVideoTime.
   */
  @GET("service/student/smallclass/{smallClass_id}/autoUnderWheatInterval")
  Call<ApiResponse<DownVideoTime>> getInteractiveTime(@Path("smallClass_id") long smallClassId);

  /**
   * Query parameters are declared size before page, the reverse of getMyStudentDetails, so
   * arguments must follow each signature's order.
   */
  @GET("service/student/{teacherId}/invitelist/assign")
  Call<ApiResponse<InvitedInfo>> getInvitedMyStudentsList(@Path("teacherId") long teacherId,
      @Query("size") int size, @Query("page") int page);

  /**
   * student_id is a String path segment; postEvaluationData saves to the sibling promote/save
   * path.
   */
  @GET("alvodex-wudaokou-recommend/evaluation/promote/last/{student_id}")
  Call<String> getLastEvaluationData(@Path("student_id") String student_id);

  /**
   * Same shape as getLastEvaluationData, but under the ultimate path and keyed by user_id.
   */
  @GET("alvodex-wudaokou-recommend/evaluation/ultimate/last/{user_id}")
  Call<String> getLastEvaluationDataForeign(@Path("user_id") String user_id);

  @GET("service/teacher/instant/range") Call<ApiResponse<Object>> getLiveTimeRange();

  /**
   * Calls the same schedule/day path as getFTeacherCourse but sends no If-None-Match header, so
   * the caller offers no ETag for a 304 reply.
   */
  @GET("service/teacher/international/{teacherId}/schedule/day")
  Call<ApiResponse<List<ScheduleInfo>>> getLocalTimeSlots(@Path("teacherId") long teacherId,
      @Query("date") String date);

  /**
   * Mixes a String path segment with a long workOrderId query parameter.
   */
  @GET("appraise/{course_id}/getModalList") Call<ApiResponse<EvaluationMedal>> getMedals(
      @Path("course_id") String course_id, @Query("workOrderId") long workOrderId);

  /**
   * teacherId fills the path; the count comes back as InvitedInfo, the same type as
   * getInvitedMyStudentsList.
   */
  @GET("service/student/{teacherId}/invitenum/assign")
  Call<ApiResponse<InvitedInfo>> getMyInvitedNum(@Path("teacherId") long teacherId);

  /**
   * Two path ids, then page and size as query values; the reply is InvitedStudentInfo.
   */
  @GET("service/student/{studentId}/invitelist/assign/{teacherId}")
  Call<ApiResponse<InvitedStudentInfo>> getMyStudentDetails(@Path("studentId") long studentId,
      @Path("teacherId") long teacherId, @Query("page") int page, @Query("size") int size);

  /**
   * Sends type and key as query strings; the reply converts straight to OssPolicy with no
   * ApiResponse wrapper.
   */
  @GET("osspolicy") Call<OssPolicy> getOssPolicy(@Query("type") String type,
      @Query("key") String key);

  @GET("service/teacher/smallclass/candidateInterval")
  Call<ApiResponse<Integer>> getPublicClassCandidateInterval();

  /**
   * The Cache-Control: no-cache header makes any HTTP cache check with the server before
   * answering, so a stored count is never reused unchecked.
   */
  @GET("service/teacher/smallclass/{smallClassId}/onlineStudentCount")
  @Headers("Cache-Control: no-cache")
  Call<ApiResponse<Integer>> getPublicClassStudentCount(@Path("smallClassId") long smallClassId);

  /**
   * timeStamp is a long query value that the caller supplies alongside the smallClassId path
   * segment.
   */
  @GET("service/teacher/smallclass/{smallClassId}/selectCandidate")
  Call<ApiResponse> getPublicClassStudentRoll(@Path("smallClassId") long smallClassId,
      @Query("timeStamp") long timeStamp);

  /**
   * Uses the same month path as getScheduleHistory but sends an int count query instead of a
   * yearMonth string.
   */
  @GET("service/teacher/{teacherId}/schedule/month") Call<String> getSchedule(
      @Path("teacherId") long teacherId, @Query("count") int count);

  @GET("service/teacher/{teacherId}/schedule/month") Call<String> getScheduleHistory(
      @Path("teacherId") long teacherId, @Query("yearMonth") String yearMonth);

  /**
   * The reply converts directly to AvatarBean rather than arriving inside ApiResponse.
   */
  @GET("online/figure/{studentId}") Call<AvatarBean> getStudentAvatar(
      @Path("studentId") long studentId);

  @GET("class/monitor/super/user") Call<ApiResponse<List<SuperUser>>> getSuperUser();

  /**
   * A conditional GET with If-None-Match, like getFTeacherCourse, but on the path without the
   * international segment.
   */
  @GET("service/teacher/{teacherId}/schedule/day") Call<String> getTeacherCourse(
      @Header("If-None-Match") String etag, @Path("teacherId") long teacherId,
      @Query("date") String date);

  /**
   * A GET with no parameters whose reply is left as a String for the caller to parse.
   */
  @GET("user/me") Call<String> getTeacherInfo();

  @GET("teacher/query/type/{teacherId}") Call<ApiResponse<Object>> getTeacherType(
      @Path("teacherId") long teacherId);

  /**
   * A teacherId path segment plus a date query string, sent exactly as the caller formats it.
   */
  @GET("service/teacher/{teacherId}/timeSlots/template") Call<String> getTimeSlots(
      @Path("teacherId") long teacherId, @Query("date") String date);

  /**
   * Adds a num segment to the paged getEvaluationData path; the reply is a String.
   */
  @GET("appraise/{teacherId}/getUnAppraisedWorkORder/num") Call<String> getUnAppraiseWorkOrder(
      @Path("teacherId") long teacherId);

  @GET("comment/foreign/count_teacher_unread") Call<ApiResponse<Object>> getUnReadMessageNum();

  /**
   * Posts a RequestBody built by the caller; grabOrderInfo reads the list for a teacherId with
   * GET.
   */
  @POST("graborder/graboneorder") Call<String> grabOrder(@Body RequestBody body);

  @GET("graborder/{teacherId}/workorderlist") Call<String> grabOrderInfo(
      @Path("teacherId") long teacherId);

  /**
   * Sends a LiveModel body and gets a LiveModel back inside ApiResponse, as setLiveTeacherStatus
   * does.
   */
  @POST("service/teacher/instantclass") Call<ApiResponse<LiveModel>> grapLiveOrder(
      @Body LiveModel liveModel);

  /**
   * Sends deviceMark as a form field in a urlencoded body, not as a query parameter.
   */
  @FormUrlEncoded @POST("device/add_device") Call<String> jPushAddDevice(
      @Field("deviceMark") String deviceMark);

  /**
   * Sends three form fields together in one urlencoded body.
   */
  @FormUrlEncoded @POST("token/addtoken") Call<String> jPushAddToken(
      @Field("deviceMark") String deviceMark, @Field("type") String type,
      @Field("token") String token);

  /**
   * Takes the same two form fields as jPushUnBind; the two differ only in path.
   */
  @FormUrlEncoded @POST("relationship/bind") Call<String> jPushBind(
      @Field("deviceMark") String deviceMark, @Field("userId") String userId);

  @FormUrlEncoded @POST("relationship/unbind") Call<String> jPushUnBind(
      @Field("deviceMark") String deviceMark, @Field("userId") String userId);

  /**
   * Both longs become path segments, so the whole request lives in the URL and the POST body is
   * empty.
   */
  @POST("teacher/finalchallenge/teacher/offlineRest/{teacherId}/{timeleft}")
  Call<String> offlineRest(@Path("teacherId") long teacherId, @Path("timeleft") long timeleft);

  /**
   * A form POST whose reply converts to LoginInfo, the same type login returns; openidLogin sends
   * two of these fields but returns a String.
   */
  @FormUrlEncoded @POST("openid/bind") Call<LoginInfo> openidBind(
      @Field("open_id") String open_id, @Field("platform_name") String platform_name,
      @Field("nickname") String nickname, @Field("figure_url") String figure_url);

  @FormUrlEncoded @POST("openid/after_bind") Call<String> openidLogin(
      @Field("open_id") String open_id, @Field("platform_name") String platform_name);

  /**
   * businessType fills a path segment and the RequestBody is sent unchanged; each new subscription
   * to the Observable repeats the POST.
   */
  @POST("ray/order/consume/{businessType}") Observable<String> orderConsume(
      @Path("businessType") String businessType, @Body RequestBody body);

  @POST("alvodex-wudaokou-recommend/evaluation/promote/save") Call<String> postEvaluationData(
      @Body RequestBody body);

  @POST("alvodex-wudaokou-recommend/evaluation/ultimate/save")
  Call<String> postEvaluationDataForeign(@Body RequestBody body);

  /**
   * The body is declared before the path parameter, which is fine because Retrofit binds by
   * annotation and ignores order in the signature.
   */
  @POST("service/teacher/smallclass/{smallCardId}/status") Call<ApiResponse> reportPublicStatus(
      @Body RequestBody body, @Path("smallCardId") long smallCardId);

  /**
   * Combines a raw RequestBody with a report_time query parameter.
   */
  @POST("teaching/callback/absent") Call<String> sendAbsent(@Body RequestBody body,
      @Query("report_time") String report_time);

  /**
   * Sends error_code and error_msg as URL-encoded query strings on a POST with no body.
   */
  @POST("teaching/callback/qcloud/error_info") Call<String> sendErrorInfo(
      @Query("work_order_id") long work_order_id, @Query("error_code") String error_code,
      @Query("error_msg") String error_msg);

  @POST("f_teacher_review/set_review_count") Call<ApiResponse> setDailyCommentNum(
      @Body DailyCommentSetting setting);

  @PUT("comment/foreign/teacher/read_message") Call<ApiResponse> setItemRead(
      @Body ForeignCommentInfo commentInfo);

  /**
   * Writes the int status into the URL path of this PUT, which carries no body.
   */
  @PUT("immediately/course/schedule/online/change/{teacherId}/{liveTeacherStatus}")
  Call<ApiResponse<LiveModel>> setLiveTeacherStatus(@Path("teacherId") long teacherId,
      @Path("liveTeacherStatus") int liveTeacherStatus);

  /**
   * Takes the same parameters as smallClassWithoutValidate; only the last path segment differs.
   */
  @GET("service/teacher/smallclass/{smallclass_id}/validate")
  Call<ApiResponse<SmallClassValidate>> smallClassValidate(
      @Path("smallclass_id") long smallclass_id, @Query("reportTime") String reportTime);

  @GET("service/teacher/smallclass/{smallclass_id}/withoutValidate")
  Call<ApiResponse<SmallClassValidate>> smallClassWithoutValidate(
      @Path("smallclass_id") long smallclass_id, @Query("reportTime") String reportTime);

  /**
   * A POST with only query parameters and an empty body; fishCardValidate sends the same pair with
   * GET.
   */
  @POST("teaching/callback/start_class") Call<String> startClass(
      @Query("work_order_id") long work_order_id, @Query("report_time") String report_time);

  /**
   * workOrderId fills the path and the MedalsSubmitBean is serialized as the body.
   */
  @POST("appraise/{workOrderId}/reporteEvaluation") Call<ApiResponse> submitEvaluation(
      @Path("workOrderId") long workOrderId, @Body MedalsSubmitBean medals);

  /**
   * Adding time uses POST while teacherDelSelectTime uses PUT; both reply with CourseResponse.
   */
  @POST("course/schedule/add/teacher/time") Call<CourseResponse> teacherAddSelectTime(
      @Body TeacherTimeAddRequest request);

  @PUT("course/schedule/teacher/cancel") Call<CourseResponse> teacherDelSelectTime(
      @Body TeacherTimeDelRequest request);

  /**
   * cardId is a path segment while classType and timeStamp are query values; the reply wraps
   * ClassEndTime.
   */
  @GET("service/teacher/classFinishedTime/{cardId}")
  Call<ApiResponse<ClassEndTime>> validateClassEndTime(@Path("cardId") long cardId,
      @Query("classType") String classType, @Query("timeStamp") long timeStamp);

}

package cn.alvodex.teacher.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 老师端课程相关接口
 */
public interface HttpCourse {
  /**
   * 通过课程id获取课件信息
   */
  @GET("teacher/exercise/{courseid}") Call<String> parseCourseInfo(
      @Path("courseid") String courseId);

  /**
   * 通过课程id获取课件信息
   */
  @GET("bebase/lesson/{courseid}/challenge") Call<String> parseLessonInfo(
      @Path("courseid") String courseId);

  /**
   * 检测上课状态
   */
  @GET("teaching/course/status") Call<String> checkCourseStatsu(
      @Query("work_order_id") long work_order_id);
}

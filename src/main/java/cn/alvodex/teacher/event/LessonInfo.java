/*
 * Plain data holder with public mutable fields for one lesson: student, course, teacher and
 * work-order ids, finish state, a CoursePresenter2 finish type and a video-evaluation flag.
 */
package cn.alvodex.teacher.event;

import cn.alvodex.teacher.ui.presenter.CoursePresenter2;

public class LessonInfo {
  public String avatarUrl;
  public String studentName;
  public boolean needVideoEvaluation;
  public String studentId;
  public String courseId;
  public long workOrderId;
  public boolean classFinished;
  public long teacherId;
  public CoursePresenter2.FinishType finishType;
  public String classType;
  public String courseName;
}

package cn.alvodex.teacher.event;

import cn.alvodex.teacher.ui.presenter.CoursePresenter2;

/**
 * Public mutable fields with no checks; object fields start null and the longs start at 0.
 */
public class LessonInfo {
  public String title;
  public String teacherName;
  public boolean canceled;
  public String workOrderId;
  public String courseId;
  public long startTime;
  public boolean finished;
  public long endTime;
  public CoursePresenter2.FinishType status;
  public String reportTime;
  public String remark;
}

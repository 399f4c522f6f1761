/*
 * Presenter contract for the live class screen. It covers course setup and data parsing, roll
 * call, remote courses sent to students over Tencent IM, and ending the class. Context arrives
 * through setBundle, setGradeID and setGradName. Roll-call and remote-window state are reached
 * through the managers that getRollCallStudentsManager and getCourseWindowManager return.
 */
package com.alvodex.teacher.ui.presenter;

import android.os.Bundle;

import cn.selvonia.commons.converter.XsonCallback;

import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.DailyScheduleTime;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.model.RemoteCourseMsg;
import com.alvodex.teacher.model.RemoteFlowMsg;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.model.TeachingCourseGroupRoomInfo;
import com.alvodex.teacher.utils.manager.RemoteCourseWindowManager;
import com.alvodex.teacher.utils.manager.RollCallStudentsManager;
import com.tencent.TIMMessage;

import java.util.List;

public interface CoursePresenter {

    void initDataByJsonList(List<CourseJson> courses);

    void setBundle(Bundle bundle);



    void setGradName(String gradName);

    void setGradeID(int gradeID);

    void setView();

    void parseData(String jsonStr);

    String getServiceResponseTime();

    void prepareCourse(final long periodicId,final String course, final String lastCheckInfo);

    void startClass();

    void beginOnLineCourse();

    void exitRoom();

    void enterRoom();

    String getCourseID();

    int getGradeID();

    String getGradeName();

    void dismissRollCallM();

    void finishCourse(long classId, String record);

    RollCallStudentsManager getRollCallStudentsManager();

    void loadLocalClasses();

    void setSavedCourse(boolean isClicked);

    void initRollCallM();

    /**
     * Overloaded by sendCustomMessage(String), so callers can send either a RemoteActionMsg model
     * or raw text.
     */
    void sendCustomMessage(RemoteActionMsg actionJson);

    void cancelcallStudent();

    void loadCourseDetails(long courseId);

    StudentInfo getRandomStudent(List<StudentInfo> list,StudentInfo addStudent);

    void callStudent(String studentId,long startDate);

    void setPersonalPerformance(StudentInfo studentInfo,float levelPercent);

    void sendCancelCourseData(long startDate);

    void pushRemoteCoutseToStudent(long courseId,TeachingCourseGroupRoomInfo teachingCourseGroup,String courseName, DailyScheduleTime dailyScheduleTime);

    void saveDataAboutRemoteCourse(String teacherID,long courseId,String courseType,String studentID,String courseName);

    void clearDataAboutRemoteCourse();

    void checkCallStudentState();

    /**
     * Carries the page data both as a string and as a RemoteCourseMsg, addressed to toId along
     * with the weight and height values.
     */
    void sendCoursePage(String data,RemoteCourseMsg data2,String toId,int weight,int height);

    RemoteCourseWindowManager getCourseWindowManager();

    void clearStudents();

    void enterRoomSuccess(long periodId,String courseName,long myId,long studentId);

    /**
     * Receives the message text together with its TIMMessage, so both the text and the Tencent IM
     * message object are available.
     */
    void parseMessage(String data,TIMMessage timMessage);

    void clearTapIndexQueue();

    void saveCourseLogEvent(String event);//记录下课行为

    void loadingStudents(int classId);

    void fishCardValidate();

    void fishCardValidateSuccess(int giftcount);

    void sendCustomMessage(String data);

    void startReport();

    /**
     * The result comes back through the XsonCallback instead of a return value.
     */
    void sendAbsent(long startTime, XsonCallback callback);

    /**
     * Flow messages have their own RemoteFlowMsg type, separate from the action and course message
     * types.
     */
    void sendFlowCustomMessage(RemoteFlowMsg data);
}

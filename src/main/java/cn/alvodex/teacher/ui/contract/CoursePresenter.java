/*
 * Declares the teacher-side operations of a live course: starting, beginning, pausing and
 * finishing a class; heartbeat and disconnect checks; logging of start, pause and stop; flow
 * messages, commands, one-to-one messages and page changes sent to students; roll-call lists and
 * random picks; call requests and their cancellation; and queries for the course id, grade, work
 * order, page count and state. Finish bookkeeping goes through setFinishType, setFinishFlag,
 * setClassFinished and onCourseFinished, and teardown through release and onViewDetached.
 * FinishType comes from CoursePresenter2 in the presenter package.
 */
package cn.alvodex.teacher.ui.contract;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.FlowMessage;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.presenter.CoursePresenter2.FinishType;

import java.util.List;

public interface CoursePresenter {
    ObjectAnimator createShakeAnimator(View wrapper, float translationX);

    void startCourse();

    void finishClass();

    void startHeartbeat();

    void beginClass();

    boolean isLastPage();

    void logStartCourse();

    void logStopCourse();

    void logPauseCourse();

    void setFinishType(FinishType finishType);

    void pause();

    void startDisconnectCheck();

    List<Achievement> getAchievements();

    void clearPendingMessages();

    void sendFlowMessage(FlowMessage message);

    void verifyWorkOrder();

    String getCourseId();

    <V> List<V> getFragments();

    String getSendResult();

    void setSaved(boolean isSaved);

    void commitPendingWords();

    void sendCommand(final StudentCommandEvent commandEvent);

    void reportTeacherInfo(int type);

    void reportCourseState(long courseRoomId, int courseState);

    void fetchRollStudents(Long bookId);

    void fetchRoomCount(long courseRoomId);

    boolean hasRollList();

    /**
     * Takes the previous pick as lastRoll together with the candidate list, and returns one
     * ClassMate.
     */
    ClassMate pickRandomRoll(List<ClassMate> mates, ClassMate lastRoll);

    void pollCallState();

    void cancelCall();

    void handleDownline();

    void reportCourseRoom();

    long getWorkOrderId();

    void sendCoursePage(int index);

    void readArguments(Bundle args);
    int getGradeId();

    boolean isSendError();

    int getPageCount();

    boolean isOcrMode();

    void fetchSuperUsers();

    void fetchUnderWheatInterval();

    void fetchRollInterval();

    void requestCall(String studentId, long roomId);

    void sendC2CMessage(String studentId, String msg);

    void addPendingWord(Achievement arg0);

    void setFinishFlag(boolean s);

    /**
     * 课堂是否已结束
     */
    void setClassFinished(boolean isFinished);

    /**
     * 设置课程是否已经结束
     * @param finishLesson 是否已经结束
     */
    void onCourseFinished(boolean finishLesson);


    void release();

    void onViewDetached();

    int getCourseState();

    String getGradeName();

    void logCourseInfo();
}

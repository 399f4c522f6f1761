/*
 * Callbacks a presenter uses to drive a course screen: timers, course fragments and paging, call
 * states, roll call, and start and finish dialogs. Methods that return values let the presenter
 * read state back from the screen: whether entering the room is enabled, the current fragment and
 * position, extra parameters and whether the screen is finishing.
 */
package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.ClassInfo;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.FragmentParameter;
import cn.alvodex.teacher.model.TeachingCourse;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;
import java.util.Map;

public interface MainView extends ErrorView {


    /**
     * Takes seconds, while onCountDown takes milliseconds.
     */
    void setRemainingTime(long seconds);

    void exitCourse();

    void startGroupClass(TeachingCourse teachingCourse);

    void startClass(ClassInfo classInfo);

    void setInteractiveTime(Integer interactive);

    void setFragments(List<BaseCourseFragment> fragments);

    /**
     * Factory the view supplies, building one fragment from its parameter.
     */
    BaseCourseFragment createFragment(FragmentParameter parameter);

    void setMemberCount(long count);

    void showCourseStartDialog(TeachingCourse teachingCourse);

    void dismissCallDialog();

    void showStartClassDialog(ClassInfo classInfo);

    void showFinishableDialog(String content, boolean finishable);

    void updateFragments(List<BaseCourseFragment> courseFragmentList);

    void onCountDown(long milliseconds);

    void showClassmates(List<ClassMate> classMates);

    boolean isEnterRoomEnabled();


    void setPageSize(int pageCount);

    void setCourseTitle(String title);

    void onCallIncoming(String who);

    void showCallError(String message);

    void showNextMember(String memberId);

    void onCallEnded();

    void onCallTick();

    void showFinishAlert(String alertMsg);

    void onCallConnecting();


    void dismissMissionPopup();


    void showSystemTime();

    void onRollStudentFailed();

    void onSmallClassInvalid();

    void onCourseDetailFailed();

    void dismissCourseStartDialog();

    BaseCourseFragment getCurrentFragment();

    int getCurrentPosition();

    void resetRollState();

    void showFirstOneToOneTip();

    void prepareClassroom();

    Map<String, String> getExtraParams();

    /**
     * Has the same signature as Activity.isFinishing, so an implementing Activity satisfies it
     * with its own method.
     */
    boolean isFinishing();
}

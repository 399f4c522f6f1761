/*
 * Declares the callbacks a course screen implements. They cover its view pager of
 * BaseCourseFragment pages and the remote push and remote course dialogs. They also report call
 * states from ringing to hangup and course timing, login and finishing events.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.TeachingCourse;
import com.alvodex.teacher.model.TeachingCourseStudentDetail;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.commons.BaseViewInferface;
import com.alvodex.teacher.ui.dialog.RemotePushDialog;

import java.util.List;

public interface ICourseView extends BaseViewInferface {

    /**
     * Matches the signature of Activity.isFinishing, so an implementing activity satisfies it with
     * its inherited method.
     */
    boolean isFinishing();

    void initViewPager(List<BaseCourseFragment> mCourseFragments);

    void notifyViewPager(List<BaseCourseFragment> mCourseFragments);

    void setViewPagerCurrentItem(int pos, boolean isSmooth);

    void dismissRemoteCourseDialog();

    void dismissRemotePushDialog();

    void showRemotePushDialog(TeachingCourseStudentDetail studentDetail);

    void showRemoteCourseDialog(TeachingCourse course);

    void setHeaderLeftText(String text);

    void callRinging();

    void callSuccess(String roomJson);

    void callFailure(String errorMessage);

    void callAnswered();

    void callHangup();

    void loadCourseDetailsFail();

    void isTimeToStartClass();

    void finishPage();

    void finishError();

    void setSeekBarPageSize(int pageSize);

    void updateRemotePushDialog(String s);

    void showRuPushDialog();

    void showAlvodexFreeDialog();

    void dismissCourseCallDialog();

    /**
     * Returns the RemotePushDialog itself, beside the show, update and dismiss callbacks for it.
     */
    RemotePushDialog getRemotePushDialog();

    void showSystemTimeView();

    /**
     * Receives the course duration as a long.
     */
    void courseDurationTick(long courseDuration);

    void showTimLoginFailDialog();

    BaseCourseFragment getCurrentFragment();

    void showForwardLoginDialog(String message);

    void dismissPopWindow();

    void showTipDialog(String content, boolean showCancel);

    void changeAvDialogStatus();

    void dismissAlvodexDialog();

    void closeChangeAVDialog();

    /**
     * Returns the view pager's current index, the counterpart of setViewPagerCurrentItem.
     */
    int getCurrentViewPagerItem();

    void studentBeiginDownloadCourseResources();
}

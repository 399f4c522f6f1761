/*
 * Shows a full-screen dialog that back presses and outside touches cannot close, with a student's
 * avatar, a blurred copy of it as background and the student's name. A countdown starts when the
 * dialog is shown and stops when it is dismissed. getInstance builds a new dialog on every call
 * and keeps it in a static field, which the timer checks before showing its reminder toast. On
 * show, the entry animation runs with the effect and duration set through withEffect and
 * withDuration. The close button and the end of the countdown both report through the listener
 * given to setOnCloseListener, and neither dismisses the dialog itself.
 */
package com.alvodex.teacher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.service.TeacherConfigService;
import com.alvodex.teacher.model.TeachingCourseStudentDetail;
import com.alvodex.teacher.model.TeachingCourseStudentInfo;
import com.alvodex.teacher.utils.config.ValueMaps;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.alvodex.teacher.views.animation.AnimationType;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.johnpersano.supertoasts.SuperToast;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class RemotePushDialog extends Dialog implements DialogInterface {

    /**
     * Orientation seen by the last getInstance call, shared by all dialogs; a change also clears
     * instance before it is rebuilt.
     */
    private static int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Most recently built dialog; the countdown shows its toast only while this dialog is showing.
     */
    private static volatile RemotePushDialog instance;
    /**
     * Entry animation; stays null until withEffect sets it or the first show picks Slidetop.
     */
    private AnimationType type = null;

    private View mDialogView;
    /**
     * -1 keeps the animator's own duration; any other value is applied as its absolute value.
     */
    private int mDuration = -1;

    private Context context;
    private SuperToast toast;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Ticks since the last reset; reset at 10 when the countdown text is revealed and at
     * TIME_COUNT when the toast shows.
     */
    private long timeCount;
    private final int TIME_COUNT = 30;
    /**
     * 5 minutes plus 10 seconds, i.e. 310,000 ms for the whole countdown.
     */
    private final long TIME_COUNT_DOWN = TimeUnit.MINUTES.toMillis(5L) +
            TimeUnit.SECONDS.toMillis(10L);
    private CountDownTimer countdownTimer;
    private TeachingCourseStudentDetail mStudentDetail;

    private TextView countdownTV;
    private TextView pushPromptTV;

    private OnClickListener listener;

    /**
     * Always constructs a new dialog and replaces the static instance, whether or not the
     * orientation changed; the orientation check only records the new value in mOrientation.
     */
    public static RemotePushDialog getInstance(Context context, TeachingCourseStudentDetail studentDetail) {
        Configuration configuration = context.getResources().getConfiguration();
        int orientation = configuration.orientation;
        if (mOrientation != orientation) {
            mOrientation = orientation;
            instance = null;
        }
        synchronized (RemotePushDialog.class) {
            instance = new RemotePushDialog(context, R.style.dialog_untran, studentDetail);
        }
        return instance;
    }

    /**
     * Layout, data, views and listeners are all set up here, before onCreate runs.
     */
    public RemotePushDialog(Context context, int theme, TeachingCourseStudentDetail studentDetail) {
        super(context, theme);
        init(context, studentDetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen in both directions after the base setup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    private void init(Context context, TeachingCourseStudentDetail studentDetail) {

        mDialogView = View.inflate(context, R.layout.dlg_push_course, null);
        setContentView(mDialogView);

        // Context and student detail must be stored before initData and initViews, which both read
        // them.
        this.context = context;
        this.mStudentDetail = studentDetail;

        initData();
        initViews();
        setListeners();

        // Neither a back press nor an outside touch closes the dialog, so the caller must dismiss
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initData() {
        toast = new SuperToast(context);
        toast.setText(context.getString(R.string.student_may_not_online));
        toast.setDuration(1500);
        // GMT keeps the time zone from shifting the hour when a remaining duration is formatted as
        // a clock time, e.g. 310000 ms prints 00:05:10.
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    private void initViews() {
        SimpleDraweeView sdStudentAvatars = (SimpleDraweeView) mDialogView.findViewById(R.id.sd_student_avatars);
        SimpleDraweeView sdBackground = (SimpleDraweeView) mDialogView.findViewById(R.id.sd_background);
        TextView tvStudentName = (TextView) mDialogView.findViewById(R.id.tv_student_name);
        pushPromptTV = (TextView) mDialogView.findViewById(R.id.tv_push_prompt);
        countdownTV = (TextView) mDialogView.findViewById(R.id.tv_push_countdown_timer);

        int authenticationStatus = TeacherConfigService.getInstance(context).getTeacherIsRehearsal(TeacherApplication.userID());

        // status 3 lets the teacher close the push dialog
        if (authenticationStatus == 3) {
            // Both the close label and the close button become visible; for other statuses they
            // keep the layout's visibility.
            mDialogView.findViewById(R.id.tv_push_close).setVisibility(View.VISIBLE);
            mDialogView.findViewById(R.id.ib_push_close).setVisibility(View.VISIBLE);
        }

        // With no detail or no student info, the avatar, background and name stay as the layout
        // defines them.
        if (mStudentDetail != null) {
            TeachingCourseStudentInfo studentInfo = mStudentDetail.getStudent_info();
            if (studentInfo != null) {
                // An empty figure URL falls back to the default avatar for both the 55x55 avatar
                // and the blurred background.
                if (StringU.isEmpty(studentInfo.getFigure_url())) {
                    sdStudentAvatars.setController(FrescoFactory.resize(ResourceU.getDefaultAvatar(), 55, 55));
                    sdBackground.setController(FrescoFactory.blur(ResourceU.getDefaultAvatar()));
                } else {
                    // 头像
                    sdStudentAvatars.setController(FrescoFactory.resize(studentInfo.getFigure_url(), 55, 55));
                    sdBackground.setController(FrescoFactory.blur(studentInfo.getFigure_url()));
                }
                tvStudentName.setText(studentInfo.getReal_name());
            }
        }
    }

    private void setListeners() {
        setOnShowListener(dialogInterface -> {
            // The chosen effect is stored, so later shows reuse Slidetop unless withEffect changed
            // it.
            if (type == null) {
                type = AnimationType.Slidetop;
            }
            start(type);
        });

        // Only notifies the close listener; dismissing is left to it.
        mDialogView.findViewById(R.id.ib_push_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public RemotePushDialog withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public RemotePushDialog withEffect(AnimationType type) {
        this.type = type;
        return this;
    }

    private void start(AnimationType type) {
        DialogAnimator animator = type.getAnimator();
        // Example: withDuration(-300) gives the animator 300.
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mDialogView);
    }

    @Override
    public void dismiss() {
        // Cancelling the timer first keeps onTick and onFinish from firing after the dialog is
        // gone; a dialog that is not showing is left untouched.
        if (isShowing()) {
            cancelCountDownTimer();
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // Ignored while already showing, so a repeated show does not restart the countdown.
        if (!isShowing()) {
            super.show();
            startCountDownTimer();
        }
    }

    public void setOnCloseListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Views are bound in the constructor, so this works before the dialog is first shown.
     */
    public void updatePrompt(String s) {
        pushPromptTV.setText(s);
    }

    public void startCountDownTimer() {
        // Any running timer is cancelled first so two countdowns never update the same views;
        // timeCount is not reset here.
        cancelCountDownTimer();
        countdownTimer = new CountDownTimer(TIME_COUNT_DOWN, ValueMaps.REMOTE.TIME_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Trace with the countdown text hidden: after 10 ticks it is revealed and the
                // count restarts, then the toast appears every 30 ticks after that.
                if (millisUntilFinished > 0) {
                    timeCount++;
                    countdownTV.setText(simpleDateFormat.format(millisUntilFinished));
                    if (countdownTV.getVisibility() != View.VISIBLE && timeCount == 10) {
                        timeCount = 0;
                        countdownTV.setVisibility(View.VISIBLE);
                    }
                    if (timeCount == TIME_COUNT) {
                        timeCount = 0;
                        // Checks the static instance, the most recently built dialog, which is not
                        // necessarily this one.
                        if (instance != null && instance.isShowing()) {
                            toast.show();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // The end of the countdown does not dismiss the dialog; the close listener decides
                // what happens.
                if (listener != null) {
                    listener.onClick();
                }
            }
        };
        countdownTimer.start();
    }

    public void cancelCountDownTimer() {
        if (countdownTimer != null) {
            // The countdown text is hidden only when a timer existed to cancel.
            countdownTV.setVisibility(View.INVISIBLE);
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * No-argument close callback; as a member type it hides DialogInterface.OnClickListener inside
     * this class.
     */
    public interface OnClickListener {
        void onClick();
    }

}

/*
 * Shows a full-screen call dialog for a student, filled from a TeachingCourseStudentDetail with
 * the student's avatar, a blurred copy as background, and the name. The constructor inflates the
 * layout, fills the views and wires the listeners; each show then runs an entry animation picked
 * by withEffect and timed by withDuration. After startTimer, a countdown calls the listener's
 * onTick every 2 seconds until it is cancelled or 15 minutes pass. Callers move the screen through
 * setPhoneNum, callAnswered and callHangup, and the close button and back key report onCancelCall.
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
import com.alvodex.teacher.model.TeachingCourseStudentDetail;
import com.alvodex.teacher.model.TeachingCourseStudentInfo;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.alvodex.teacher.views.animation.AnimationType;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

public class RemoteCallDialog extends Dialog implements DialogInterface {
    /**
     * Holds the dialog last built by getInstance and is shared by all callers.
     */
    private static volatile RemoteCallDialog instance = null;
    /**
     * Orientation seen on the previous getInstance call; a change clears the held instance before
     * a new one is built.
     */
    private static int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private View mDialogView;
    private OnClickListener listener;

    private AnimationType type = null;
    private TextView callText;

    /**
     * -1 means unset, so start keeps the animator's own duration.
     */
    private int mDuration = -1;
    private View ibCallClose;
    private View tvCallClose;
    private TeachingCourseStudentDetail mStudentDetail;

    public RemoteCallDialog(Context context, int themeResId, TeachingCourseStudentDetail teacherCourseStudentDetail) {
        super(context, themeResId);
        init(context, teacherCourseStudentDetail);
    }

    /**
     * Records the current orientation from the context's configuration, then builds a new dialog
     * with the dialog_untran theme under the class lock and stores it.
     */
    public static RemoteCallDialog getInstance(Context context, TeachingCourseStudentDetail teacherCourseStudentDetail) {
        int ort = context.getResources().getConfiguration().orientation;
        if (mOrientation != ort) {
            mOrientation = ort;
            instance = null;
        }
        synchronized (RemoteCallDialog.class) {
            instance = new RemoteCallDialog(context, R.style.dialog_untran, teacherCourseStudentDetail);
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window fill the screen in both width and height, overriding the size the theme
        // would give.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void init(Context context, TeachingCourseStudentDetail teacherCourseStudentDetail) {
        mDialogView = View.inflate(context, R.layout.dlg_call_course, null);
        this.setContentView(mDialogView);
        mStudentDetail = teacherCourseStudentDetail;
        initViews();
        setListeners();
        // With both turned off, the back key and outside touches never cancel the dialog by
        // themselves; only the listener callbacks and explicit dismiss calls close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        SimpleDraweeView sdStudentAvatars = (SimpleDraweeView) mDialogView.findViewById(R.id.sd_student_avatars);
        SimpleDraweeView sdBackground = (SimpleDraweeView) mDialogView.findViewById(R.id.sd_background);
        TextView tvStudentName = (TextView) mDialogView.findViewById(R.id.tv_student_name);
        callText = (TextView) mDialogView.findViewById(R.id.tv_push_prompt);
        ibCallClose = mDialogView.findViewById(R.id.ib_push_close);
        tvCallClose = mDialogView.findViewById(R.id.tv_push_close);
        // With no detail or no student info, the views keep what the layout shows.
        if (mStudentDetail != null) {
            TeachingCourseStudentInfo student_info = mStudentDetail.getStudent_info();
            if (student_info != null) {
                // An empty figure URL falls back to the default avatar for both the 55 by 55 image
                // and the blurred background, so the two images always match.
                if (StringU.isEmpty(student_info.getFigure_url())) {
                    sdStudentAvatars.setController(FrescoFactory.resize(ResourceU.getDefaultAvatar(), 55, 55));
                    sdBackground.setController(FrescoFactory.blur(ResourceU.getDefaultAvatar()));
                } else {
                    sdStudentAvatars.setController(FrescoFactory.resize(student_info.getFigure_url(), 55, 55));
                    sdBackground.setController(FrescoFactory.blur(student_info.getFigure_url()));
                }
                tvStudentName.setText(student_info.getReal_name());
            }
        }
    }

    private void setListeners() {
        // Runs on every show and defaults to Slidetop when withEffect was never called; that
        // default stays in type for later shows.
        setOnShowListener(dialogInterface -> {
            if (type == null) {
                type = AnimationType.Slidetop;
            }
            start(type);
        });

        mDialogView.findViewById(R.id.ib_push_close).setOnClickListener(view -> {
            if (listener != null)
                listener.onCancelCall();
        });
    }

    public RemoteCallDialog withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public RemoteCallDialog withEffect(AnimationType type) {
        this.type = type;
        return this;
    }

    private void start(AnimationType type) {
        DialogAnimator animator = type.getAnimator();
        // Any value other than -1 is used by its absolute value, so withDuration(-300) animates
        // over 300 ms.
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mDialogView);
    }

    @Override
    public void dismiss() {
        // Only a showing dialog is dismissed, and the call timer stops with it; a second dismiss
        // does nothing.
        if (isShowing()) {
            super.dismiss();
            callStateTimer.cancel();
        }
    }

    @Override
    public void show() {
        // The guard keeps a second show from rerunning the entry animation.
        if (!isShowing())
            super.show();
    }

    /**
     * Each tick reads the listener at that moment, so a listener set after this call still
     * receives ticks.
     */
    public void startTimer() {
        callStateTimer.start();
    }

    // Notifies the listener every 2 seconds for up to 15 minutes
    private CountDownTimer callStateTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(15), TimeUnit.SECONDS.toMillis(2)) {

        // A 15 minute span with a 2 second interval gives about 450 ticks if the timer is never
        // cancelled.
        @Override
        public void onTick(long millisUntilFinished) {
            if (listener != null) {
                listener.onTick();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    public void callRinging() {
    }

    /**
     * Hides both close controls once the call connects.
     */
    public void callAnswered() {
        callText.setText("正在通话中...");
        ibCallClose.setVisibility(View.INVISIBLE);
        tvCallClose.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops the ticks but leaves the dialog open; the caller dismisses it.
     */
    public void callHangup() {
        callText.setText("通话结束");
        ibCallClose.setVisibility(View.INVISIBLE);
        tvCallClose.setVisibility(View.INVISIBLE);
        callStateTimer.cancel();
    }

    public void setPhoneNum(String telephoneNum) {
        // Appending an empty string turns a null number into the text null.
        callText.setText(telephoneNum + "");
    }

    public void setOnCloseListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog is not cancelable, so super.onBackPressed does not close it; the listener is told
     * and dismiss is called here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (listener != null) {
            listener.onCancelCall();
        }
        dismiss();
    }

    public interface OnClickListener {

        void onCancelCall();

        void onTick();
    }
}

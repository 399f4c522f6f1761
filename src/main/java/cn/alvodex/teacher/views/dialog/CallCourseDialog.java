/*
 * Shows a full-screen call dialog with a student's resized avatar, blurred background and name
 * taken from a StudentDetail, and plays an entry animation (Slidetop by default) each time it is
 * shown. The close button and the back key both report to the listener's onCloseRequested. After
 * startCountDown, the timer forwards ticks to the listener's onTick. showCalling and showFinished
 * swap the prompt text and hide the close controls, and showFinished also stops the timer.
 * getInstance stores the dialog it builds in a static field.
 */
package cn.alvodex.teacher.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.model.StudentDetail;
import cn.alvodex.teacher.model.StudentInfo;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

public class CallCourseDialog extends Dialog implements android.content.DialogInterface {
    private View rootView;
    private CallDialogListener listener;
    private TextView promptText;
    private View closeButton;
    private View closeLabel;
    private AnimationType animationType = null;
    /**
     * -1 means the animator keeps its own duration; any other value is used as a duration through
     * its absolute value.
     */
    private int animationOffset = -1;
    /**
     * Ticks every 2 s for up to 15 minutes, about 450 ticks, each forwarded to the listener. Nothing
     * happens at the end.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(15), TimeUnit.SECONDS.toMillis(2)) {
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
    private static volatile CallCourseDialog instance;
    private StudentDetail callInfo;
    /**
     * Last orientation seen by getInstance, shared across all dialogs and starting at portrait.
     */
    private static int orientation = Configuration.ORIENTATION_PORTRAIT;


    public static CallCourseDialog getInstance(Context context, StudentDetail callInfo) {
        // drop the cached instance when the orientation has changed
        int newOrientation = context.getResources().getConfiguration().orientation;
        if (orientation != newOrientation) {
            orientation = newOrientation;
            instance = null;
        }
        // This block replaces instance with a new dialog on every call, so each call returns a
        // fresh dialog whatever the orientation check decided.
        synchronized (CallCourseDialog.class) {
            instance = new CallCourseDialog(context, ResourceIds.Style.dialog_untran, callInfo);
        }
        return instance;
    }

    public CallCourseDialog(Context context, int theme, StudentDetail callInfo) {
        super(context, theme);
        initView(context, callInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to match the parent in both directions.
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    private void initView(Context context, StudentDetail callInfo) {
        rootView = View.inflate(context, ResourceIds.Layout.dlg_call_course, null);
        setContentView(rootView);
        // callInfo must be stored before bindStudentInfo, which reads it.
        this.callInfo = callInfo;
        bindStudentInfo();
        bindListeners();
        // With cancelable false, the framework back handling does nothing, so closing relies on
        // onBackPressed below and the close button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void bindStudentInfo() {
        SimpleDraweeView studentAvatar = (SimpleDraweeView) rootView.findViewById(ResourceIds.Id.sd_student_avatars);
        SimpleDraweeView sdBackground = (SimpleDraweeView) rootView.findViewById(ResourceIds.Id.sd_background);
        TextView studentName = (TextView) rootView.findViewById(ResourceIds.Id.tv_student_name);
        // promptText and the two close views are kept as fields because showCalling, showFinished
        // and setPromptText update them later; those methods need this lookup to have run.
        promptText = (TextView) rootView.findViewById(ResourceIds.Id.tv_push_prompt);
        closeButton = rootView.findViewById(ResourceIds.Id.ib_push_close);
        closeLabel = rootView.findViewById(ResourceIds.Id.tv_push_close);

        // With a null callInfo or student info, the name stays empty and no image controller is
        // set.
        if (callInfo != null) {
            StudentInfo studentInfo = callInfo.getStudent_info();
            if (studentInfo != null) {
                // An empty figure URL falls back to the default figure for both the 55x55 avatar
                // and the blurred background.
                if (StringU.isEmpty(studentInfo.getFigure_url())) {
                    studentAvatar.setController(FrescoFactory.resize(StaticResources.getDefaultFigureUrl(), 55, 55));
                    sdBackground.setController(FrescoFactory.blur(StaticResources.getDefaultFigureUrl()));
                } else {
                    studentAvatar.setController(FrescoFactory.resize(studentInfo.getFigure_url(), 55, 55));
                    sdBackground.setController(FrescoFactory.blur(studentInfo.getFigure_url()));
                }
                studentName.setText(studentInfo.getReal_name());
            }
        }
    }

    private void bindListeners() {
        setOnShowListener(di -> onShown(di));
        rootView.findViewById(ResourceIds.Id.ib_push_close).setOnClickListener(v -> onCloseClick(v));
    }

    private void onShown(DialogInterface di) {
        // The first show fixes the type to Slidetop, and later shows reuse it.
        if (animationType == null) {
            animationType = AnimationType.Slidetop;
        }
        startAnimation(animationType);
    }

    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    private void startAnimation(AnimationType type) {
        DialogAnimator animator = type.getAnimator();
        if (animationOffset != -1) {
            // For example, an offset of -300 yields a 300 ms animation.
            animator.setDuration(Math.abs(animationOffset));
        }
        animator.start(rootView);
    }

    @Override
    public void dismiss() {
        // The timer is cancelled only together with a real dismissal of a showing dialog.
        if (isShowing()) {
            super.dismiss();
            countDownTimer.cancel();
        }
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    public void onTimeTick() {
    }

    /**
     * The countdown is not tied to show; ticks reach the listener only after this is called.
     */
    public void startCountDown() {
        countDownTimer.start();
    }

    public void showCalling() {
        promptText.setText("正在通话中...");
        // INVISIBLE hides the close controls but keeps their layout space, so the rest of the
        // layout does not shift.
        closeButton.setVisibility(View.INVISIBLE);
        closeLabel.setVisibility(View.INVISIBLE);
    }

    public void showFinished() {
        promptText.setText("通话结束");
        closeButton.setVisibility(View.INVISIBLE);
        closeLabel.setVisibility(View.INVISIBLE);
        countDownTimer.cancel();
    }

    public void setPromptText(String text) {
        // The concatenation turns a null argument into the text "null" instead of throwing.
        promptText.setText(text + "");
    }

    public void setListener(CallDialogListener listener) {
        this.listener = listener;
    }

    public interface CallDialogListener {
        void onCloseRequested();

        void onTick();
    }

    @Override
    public void onBackPressed() {
        // Since the dialog is not cancelable, super does not close it; the listener is told first
        // and then dismiss closes the dialog and stops the timer.
        super.onBackPressed();
        if (listener != null) {
            listener.onCloseRequested();
        }
        dismiss();
    }
}

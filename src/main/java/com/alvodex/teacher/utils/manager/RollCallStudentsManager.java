/*
 * Shows a floating roll-call window over other apps that picks a random student, shows their
 * avatar and name, and reads the name aloud through a speech synthesizer. A VS button can add a
 * second random student for a head-to-head. One shared instance comes from getInstance, and speech
 * is set up once in the constructor. Callers set the student pool with setStudentsReplace, then
 * call initNamedWM, which inflates the layout, picks the first student through the course
 * presenter and adds the window. Ratings from the two rating bars are kept in fields and, on
 * dismissal, sent to the presenter as performance scores before being reset.
 */
package com.alvodex.teacher.utils.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.fresco.FrescoFactory;

import com.baidu.tts.answer.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.event.RefreshUserGem;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.presenterimp.CoursePresenterImp;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.StringU;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the synthesizer listener only to log synthesis and playback events for the names it
 * speaks.
 */
public class RollCallStudentsManager implements SpeechSynthesizerListener {

    /**
     * Created on the first getInstance call; the context passed on any later call is not used.
     */
    private static RollCallStudentsManager rollCallStudentsManager;
    private LinearLayout llClassmatesRight;
    /**
     * Pool size captured when the pool is set; below 2 the VS button is hidden, since no second
     * student can be shown.
     */
    private int studentByGroupSize;

    public RollCallStudentsManager(Context context) {
        this.context = context;
        initTts();

        // Starts with an empty list so clearStudentsReplace works even before any pool is set.
        studentReplace = new ArrayList<>();
    }

    public static RollCallStudentsManager getInstance(Context context) {
        if (rollCallStudentsManager == null) {
            rollCallStudentsManager = new RollCallStudentsManager(context);
        }
        return rollCallStudentsManager;
    }

    /**
     * Stores the caller's list itself, so clearStudentsReplace later empties that same list; the
     * size is read only here, so later changes to the list do not update the VS check.
     */
    public void setStudentsReplace(List<StudentInfo> studentsReplace) {
        this.studentReplace = studentsReplace;
        studentByGroupSize = studentsReplace.size();
    }

    public void clearStudentsReplace() {
        studentReplace.clear();
        studentByGroupSize = 0;
    }

    private Context context;

    /**
     * Latest star values from the two rating bars; 0 means not rated, and only non-zero values are
     * reported on dismissal.
     */
    private float ratingLeft = 0;
    private float ratingRight = 0;

    /**
     * Points the synthesizer at the Chinese text and speech model files in the TTS directory, sets
     * speaker and mix mode, authorizes, initializes, then loads the English models.
     */
    private void initTts() {
        String sampleDirPath = FilePathU.getTTSFileName();
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(this);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, sampleDirPath + "/" + "bd_etts_ch_text.dat");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, sampleDirPath + "/" + "bd_etts_ch_speech_female.dat");
        mSpeechSynthesizer.setAppId("YOUR_APP_ID");
        mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        // An auth failure is only logged; initialization below still runs either way.
        if (authInfo.isSuccess()) {
            L.i("auth success");
        } else {
            String errorMsg = authInfo.getTtsError().getDetailMessage();
            L.i("auth failed errorMsg=" + errorMsg);
        }
        mSpeechSynthesizer.initTts(TtsMode.MIX);
        // The load result is only logged, so a failed English model does not stop the window from
        // working.
        int result = mSpeechSynthesizer.loadEnglishModel(sampleDirPath + "/" + "bd_etts_text_en.dat", sampleDirPath + "/" + "bd_etts_speech_female_en.dat");
        L.i("loadEnglishModel result=" + result);
    }

    private SpeechSynthesizer mSpeechSynthesizer;

    @Override
    public void onSynthesizeStart(String utteranceId) {
        L.i("onSynthesizeStart utteranceId=" + utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {

    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        L.i("onSynthesizeFinish utteranceId=" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        L.i("onSpeechStart utteranceId=" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {

    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        L.i(" onSpeechFinish utteranceId=" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        L.i("onError error=(" + speechError.code + ")" + speechError.description + "--utteranceId=" + utteranceId);
    }

    /**
     * Speaks the given text through the shared synthesizer; a negative return is logged and
     * nothing is retried.
     */
    private void speakTTS(String name) {
        L.line(name);
        int result = mSpeechSynthesizer.speak(name);
        if (result < 0) {
            L.i("error,please look up error code in doc or URL:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    private void pauseTTS() {
        mSpeechSynthesizer.pause();
    }

    private void resumeTTS() {
        mSpeechSynthesizer.resume();
    }

    /**
     * Called before the second name is spoken and on dismissal, so leftover speech does not keep
     * playing.
     */
    private void stopTTS() {
        mSpeechSynthesizer.stop();
    }

    /**
     * Non-null only while the window is shown; initNamedWM and dismissNamedWM both use it as that
     * flag.
     */
    private WindowManager windowManagerNamed;
    private View layerUINamed;
    private WindowManager.LayoutParams layerUiLayoutParamsNamed;
    private RatingBar rgClassmateLevelLeft;
    private RatingBar rgClassmateLevelRight;
    private TextView tvClassmatesNameLeft;
    private TextView tvClassmatesNameRight;
    private SimpleDraweeView ibClassmatesRight;
    private SimpleDraweeView ibClassmatesLeft;
    private SimpleDraweeView ibClassmatesVS;
    private ImageButton ibNamedCancel;
    /**
     * Empty until a right-hand student is picked; the VS click acts only while it is empty, so at
     * most one second student per setStudentPopData call.
     */
    private String studentsRightName;
    private StudentInfo studentInfoLeft;
    private StudentInfo studentInfoRight;
    private List<StudentInfo> studentReplace;

    /**
     * 创建悬浮控制窗口
     */
    public void initNamedWM() {
        // Calling again while the window is shown does nothing.
        if (windowManagerNamed == null) {
            windowManagerNamed = (WindowManager) TeacherApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManagerNamed.getDefaultDisplay().getMetrics(dm);
            // dismissNamedWM nulls the view, so each new showing inflates and fills a fresh
            // layout.
            if (layerUINamed == null) {
                initlayerUINamed();
            }

            layerUiLayoutParamsNamed = new WindowManager.LayoutParams();
            // Touches outside the window go to the app beneath, and the window never takes focus,
            // so it does not block the class screen.
            layerUiLayoutParamsNamed.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            // Overlay type by API level: 26 and up use the application overlay type, 19 to 25 the
            // toast type, older versions the phone type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layerUiLayoutParamsNamed.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layerUiLayoutParamsNamed.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layerUiLayoutParamsNamed.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            layerUiLayoutParamsNamed.format = PixelFormat.RGBA_8888;
            //宽高
            setSingleNamedParams();
        }
    }

    /**
     * Binds every view, hides the right panel and caps both rating bars at 3 stars, then fills the
     * left side if a course presenter exists.
     */
    public void initlayerUINamed() {
        layerUINamed = View.inflate(TeacherApplication.context(), R.layout.classmates_call_popowindow, null);
        layerUINamed.setOnTouchListener(new LayerUIOnTouchListener());
        tvClassmatesNameLeft = ((TextView) layerUINamed.findViewById(R.id.tv_classmates_call_popwindow_left));
        rgClassmateLevelLeft = ((RatingBar) layerUINamed.findViewById(R.id.rg_classmates_call_popwindow_left));
        tvClassmatesNameRight = ((TextView) layerUINamed.findViewById(R.id.tv_classmates_call_popwindow_right));
        rgClassmateLevelRight = ((RatingBar) layerUINamed.findViewById(R.id.rg_classmates_call_popwindow_right));
        llClassmatesRight = (LinearLayout) layerUINamed.findViewById(R.id.ll_classmates_call_popwindow_right);
        ibClassmatesLeft = (SimpleDraweeView) layerUINamed.findViewById(R.id.ib_left);
        ibClassmatesRight = (SimpleDraweeView) layerUINamed.findViewById(R.id.ib_right);
        // An empty URL makes setAvator do nothing, so the layout's default images stay.
        setAvator("", ibClassmatesLeft);
        setAvator("", ibClassmatesRight);
        llClassmatesRight.setVisibility(View.GONE);
        ibClassmatesVS = (SimpleDraweeView) layerUINamed.findViewById(R.id.ib_classmates_popwindow_vs);
        ibNamedCancel = (ImageButton) layerUINamed.findViewById(R.id.ib_cancel_named);  //取消悬浮窗
        rgClassmateLevelLeft.setMax(3);
        rgClassmateLevelRight.setMax(3);

        CoursePresenterImp coursePresenter = CourseFragmentActivity.getCoursePresenter();
        if (coursePresenter != null) {
            // studentInfoLeft is not cleared on dismissal, so the left student from the previous
            // showing is passed along with the pool.
            setStudentPopData(coursePresenter.getRandomStudent(studentReplace, studentInfoLeft));
        }
    }

    /**
     * Resets the right side, fills and speaks the left student, and registers the rating and click
     * handlers; run again, it registers the click handlers again.
     */
    public void setStudentPopData(StudentInfo studentInfo) {
        // Clearing the right name lets the VS button pick a second student once more.
        studentsRightName = "";
        this.studentInfoLeft = studentInfo;
        ibClassmatesVS.setImageResource(R.drawable.ib_vs);
        llClassmatesRight.setVisibility(View.GONE);
        String studentsLeftName = CourseU.getStudentsName(studentInfoLeft);
        String imageLeftUrl = studentInfoLeft.getFigure_url();
        setAvator(imageLeftUrl, ibClassmatesLeft);
        rgClassmateLevelLeft.setRating(0);
        tvClassmatesNameLeft.setText(studentsLeftName);
        speakTTS(studentsLeftName);
        // fromUser is ignored, so the setRating(0) calls also reset the stored ratings to 0.
        rgClassmateLevelLeft.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> ratingLeft = rating);
        rgClassmateLevelRight.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> ratingRight = rating);
        // For example, a pool of one student hides VS; two or more show it.
        if (studentByGroupSize < 2) {
            ibClassmatesVS.setVisibility(View.GONE);
        } else {
            ibClassmatesVS.setVisibility(View.VISIBLE);
        }
        // throttleFirst lets the first tap through and drops further taps within 500 ms.
        RxView.clicks(ibClassmatesVS).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ibClassmatesVS.setImageResource(R.drawable.ib_vs_focus);
            stopTTS();
            if (StringU.isEmpty(studentsRightName)) {
                // Widens the window to two-student width before filling the right side.
                setTwoNamedParams();
                CoursePresenterImp coursePresenter = CourseFragmentActivity.getCoursePresenter();
                if (coursePresenter != null) {
                    // The left student is passed so the presenter can pick relative to it; without
                    // a presenter the previous right student is reused.
                    studentInfoRight = coursePresenter.getRandomStudent(studentReplace, studentInfoLeft);
                }
                studentsRightName = CourseU.getStudentsName(studentInfoRight);
                String imageRightUrl = studentInfoRight.getFigure_url();
                setAvator(imageRightUrl, ibClassmatesRight);
                tvClassmatesNameRight.setText(studentsRightName);
                speakTTS(studentsRightName);
                llClassmatesRight.setVisibility(View.VISIBLE);
                rgClassmateLevelRight.setRating(0);
            }
        }, throwable -> BaseException.print(throwable));
        RxView.clicks(ibNamedCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> dismissNamedWM(), throwable -> BaseException.print(throwable));
    }

    /**
     * Does nothing when the window is not shown. Removes it, clears view and manager so the next
     * initNamedWM rebuilds, reports only non-zero ratings (left 2 and right 0 reports only the
     * left), resets both, then posts RefreshUserGem on the event bus.
     */
    public void dismissNamedWM() {
        if (windowManagerNamed != null) {
            windowManagerNamed.removeView(layerUINamed);
            layerUINamed = null;
            windowManagerNamed = null;
            if (CourseFragmentActivity.getCoursePresenter() != null) {
                if (ratingLeft != 0) {
                    CourseFragmentActivity.getCoursePresenter().setPersonalPerformance(studentInfoLeft, ratingLeft);
                }
                if (ratingRight != 0) {
                    CourseFragmentActivity.getCoursePresenter().setPersonalPerformance(studentInfoRight, ratingRight);
                }
            }
            ratingLeft = 0;
            ratingRight = 0;
            OttoManager.getInstance().post(new RefreshUserGem());
            stopTTS();
        }
    }

    /**
     * Loads the image scaled to 50 by 50 through Fresco; an empty URL leaves the current image in
     * place.
     */
    public void setAvator(String imageUrl, SimpleDraweeView ib) {
        if (StringU.isNotEmpty(imageUrl)) {
            ib.setController(FrescoFactory.resize(imageUrl, 50, 50));
        }
    }

    /**
     * Height of the single-student window as a share of its width.
     */
    private static final float NAMED_WINDOW_SCALE = 0.19f;

    /**
     * With a screen height of 1080 and width of 1920: width 540, height (int)(540 × 0.19) = 102, x
     * = (1080 − 540) / 2 = 270, y = (1920 − 102) / 2 = 909. addView is reached only through
     * initNamedWM's guard, since adding an already added view throws.
     */
    private void setSingleNamedParams() {
        float namedWidth = (float) (TeacherApplication.getScreenHeight() * 0.5);
        layerUiLayoutParamsNamed.width = (int) namedWidth;
        layerUiLayoutParamsNamed.height = (int) (namedWidth * NAMED_WINDOW_SCALE);
        layerUiLayoutParamsNamed.gravity = Gravity.LEFT | Gravity.TOP;
        layerUiLayoutParamsNamed.x = (TeacherApplication.getScreenHeight() - layerUiLayoutParamsNamed.width) / 2 ;
        layerUiLayoutParamsNamed.y = (TeacherApplication.getScreenWidth() - layerUiLayoutParamsNamed.height) / 2;
        windowManagerNamed.addView(layerUINamed, layerUiLayoutParamsNamed);
    }

    /**
     * Keeps the height and spans the screen height less a d25 margin on each side; with a 25 px
     * margin and 1080: width 1030, x 25. updateViewLayout needs the view already added by
     * setSingleNamedParams.
     */
    private void setTwoNamedParams() {
        int margADJ = context.getResources().getDimensionPixelSize(R.dimen.d25);
        float namedWidth = TeacherApplication.getScreenHeight() - (margADJ *2);
        layerUiLayoutParamsNamed.width = (int) (namedWidth);
        layerUiLayoutParamsNamed.gravity = Gravity.LEFT | Gravity.TOP;
        layerUiLayoutParamsNamed.x = (TeacherApplication.getScreenHeight() - layerUiLayoutParamsNamed.width) / 2 ;
        layerUiLayoutParamsNamed.y = (TeacherApplication.getScreenWidth() - layerUiLayoutParamsNamed.height) / 2;
        windowManagerNamed.updateViewLayout(layerUINamed, layerUiLayoutParamsNamed);


    }

    /**
     * Drags the window: DOWN records where inside the view the finger landed, and MOVE puts the
     * window's top-left at the raw finger position minus that offset, so the grabbed point stays
     * under the finger.
     */
    private class LayerUIOnTouchListener implements View.OnTouchListener {
        private float lastX;
        private float lastY;
        private float x;
        private float y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            x = event.getRawX();
            y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With top-left gravity, x and y are absolute; grabbed at (40, 10) with the
                    // finger at (500, 300), the window moves to (460, 290).
                    layerUiLayoutParamsNamed.x = (int) (x - lastX);
                    layerUiLayoutParamsNamed.y = (int) (y - lastY);
                    windowManagerNamed.updateViewLayout(layerUINamed, layerUiLayoutParamsNamed);
                    break;
            }
            // Consumes every touch on the window so drags are not passed on.
            return true;
        }
    }
}

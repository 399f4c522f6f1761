/*
 * Runs one listen-and-pick-a-picture exercise: a question with three picture answers, an audio
 * track and an optional full text with numbered annotations. newInstance stores the course JSON,
 * readArguments parses it into testJsonStr and testContent, and bindData parses the question, sets
 * up audio, sizes and fills the three pictures and shows or hides the buttons. Touches feed the
 * gesture detector, and lifting one finger of a two-finger touch finishes the step. Tapping a
 * picture shows a right or wrong icon, plays a sound and reports the choice; an incoming
 * selectImageAnswer command highlights the picture whose answer matches. onDestroyView releases
 * the bitmaps and audio and clears viewReady.
 */
package cn.alvodex.teacher.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.FloatValue;
import cn.alvodex.teacher.event.ToggleState;
import cn.alvodex.teacher.model.Answer;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.Question;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.BitmapUtil;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.views.effect.AnswerHighlighter;
import cn.alvodex.teacher.views.controller.AudioController;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class BListenPictureCourseFragment extends BaseCourseFragment {
    @BindView(R.id.ac_listen_picture)
    AudioController acListenPicture;
    @BindView(R.id.svListenPicture)
    ScrollView svListenPicture;
    @BindView(R.id.ivListenPicturePicture1)
    ImageView ivListenPicturePicture1;
    @BindView(R.id.ivListenPicturePicture2)
    ImageView ivListenPicturePicture2;
    @BindView(R.id.ivListenPicturePicture3)
    ImageView ivListenPicturePicture3;
    @BindView(R.id.ivListenPicturePictureIcon1)
    ImageView ivListenPicturePictureIcon1;
    @BindView(R.id.ivListenPicturePictureIcon2)
    ImageView ivListenPicturePictureIcon2;
    @BindView(R.id.ivListenPicturePictureIcon3)
    ImageView ivListenPicturePictureIcon3;
    @BindView(R.id.tvListenPictureQuestion)
    TextView tvListenPictureQuestion;
    @BindView(R.id.ibAllContent)
    ImageButton ibAllContent;
    @BindView(R.id.tvTest)
    BFAnnotationTextView tvListenPictureContent;
    @BindView(R.id.svListenPictureContent)
    ScrollView svListenPictureContent;
    @BindView(R.id.rlListenPictureRoot)
    RelativeLayout rlListenPictureRoot;
    @BindView(R.id.rlListenPicturePicture1)
    RelativeLayout rlListenPicturePicture1;
    @BindView(R.id.rlListenPicturePicture2)
    RelativeLayout rlListenPicturePicture2;
    @BindView(R.id.rlListenPicturePicture3)
    RelativeLayout rlListenPicturePicture3;

    /**
     * The last item of the test's list, with its answers in display order; bindData reads answers
     * 0 to 2 from it.
     */
    private Question question;
    private String contentText;
    /**
     * Annotation texts keyed by number, parsed from the full text; an empty array hides the
     * annotation button.
     */
    private SparseArray<String> annotations;
    private CourseBean testContent;

    @BindView(R.id.ib_annotation)
    ImageButton ibAnnotation;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;


    /**
     * False until bindData finishes and again after onDestroyView; onUserVisible and onUserHidden
     * do nothing while it is false.
     */
    private boolean viewReady;
    /**
     * True means the next full-text button click shows the text, false means it hides it.
     */
    private boolean textHidden;
    /**
     * The raw test JSON, read by JsonFileWriter in parseTestData and also returned as the page
     * name.
     */
    private String testJsonStr;

    private BFAnnotationTextView.AnnotationListener annotationListener;

    public BListenPictureCourseFragment() {
    }

    /**
     * 创建精听图片课程数据
     */
    public static BListenPictureCourseFragment newInstance(String data) {
        BListenPictureCourseFragment frg = new BListenPictureCourseFragment();
        Bundle args = new Bundle();
        // The key must match the one readArguments reads.
        args.putString("group_test_item_picture", data);
        frg.setArguments(args);
        return frg;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // With no bundle, testContent stays null, and bindData reads testContent without a check.
        if (bundle == null) return;

        String data = bundle.getString("group_test_item_picture");
        if (StringU.isNotEmpty(data)) {
            // The argument is parsed twice: first into the CourseJson wrapper, then its embedded
            // test string into a CourseBean.
            CourseJson json = GsonU.convert(data, CourseJson.class);
            testJsonStr = json.getTestJsonStr();
            testContent = GsonU.convert(json.getTestJsonStr(), CourseBean.class);
        }

    }


    /**
     * Filled by parseTestData; the audio controller is set up only when it is non-null.
     */
    private String audioPath;
    /**
     * Reassigned by each picture decode in bindData, so afterwards it refers to the third
     * picture's bitmap.
     */
    private Bitmap pictureBitmap;

    @Override
    protected int getLayoutId() {
        return com.alvodex.teacher.R.layout.frg_listen_picture_new;
    }

    @Override
    protected void bindData() {
        // Resets per-view state so the full-text toggle starts hidden and the content ScrollView
        // starts out consuming touches.
        textHidden = true;
        touchEnabled = true;
        annotations = new SparseArray<>();

        // The popup remarks must be set before updatePopupButton, which hides ibPopup when there
        // are none.
        pageRemarks = testContent.getPopup();
        createAnnotationListener();

        // Must run before the audio setup and the picture block, because it fills audioPath,
        // question and the annotations.
        parseTestData();
        if (audioPath != null) {
            acListenPicture.setup(context, audioPath);
        }

        //根据屏幕宽度设置图片的宽高
        int width = screenWidth / 4;
        // Each picture tile is a quarter of the screen wide at a 5:8 ratio; for a 1280 px screen
        // width that is 320 by 200, and integer division truncates any remainder.
        int height = width * 5 / 8;
        ViewGroup.LayoutParams rlPicture1Params = rlListenPicturePicture1.getLayoutParams();
        rlPicture1Params.width = width;
        rlPicture1Params.height = height;
        rlListenPicturePicture1.setLayoutParams(rlPicture1Params);

        ViewGroup.LayoutParams rlPicture2Params = rlListenPicturePicture2.getLayoutParams();
        rlPicture2Params.width = width;
        rlPicture2Params.height = height;
        rlListenPicturePicture2.setLayoutParams(rlPicture2Params);

        ViewGroup.LayoutParams rlPicture3Params = rlListenPicturePicture3.getLayoutParams();
        rlPicture3Params.width = width;
        rlPicture3Params.height = height;
        rlListenPicturePicture3.setLayoutParams(rlPicture3Params);


        if (question != null) {
            tvListenPictureQuestion.setText(question.getQuestion());
            // Needs at least three answers; the order is the one set in parseTestData, so after a
            // shuffle picture 1 may be right or wrong.
            pictureBitmap = BitmapUtil.decodeFileSampled((StaticResources.getSavedFilePath((question.getAnswers().get(0).getAnswer()))));
            ivListenPicturePicture1.setImageBitmap(pictureBitmap);
            // result1 to result3 hold "1" or "0" and are read by showAnswerResult when the
            // matching picture is tapped.
            result1 = question.getAnswers().get(0).getResult();
            pictureBitmap = BitmapUtil.decodeFileSampled((StaticResources.getSavedFilePath((question.getAnswers().get(1).getAnswer()))));
            ivListenPicturePicture2.setImageBitmap(pictureBitmap);
            result2 = question.getAnswers().get(1).getResult();
            pictureBitmap = BitmapUtil.decodeFileSampled((StaticResources.getSavedFilePath((question.getAnswers().get(2).getAnswer()))));
            ivListenPicturePicture3.setImageBitmap(pictureBitmap);
            result3 = question.getAnswers().get(2).getResult();
        }

        //判断指令按钮是否可用
        updatePopupButton();

        // viewReady must be true before onUserVisible runs, or that method returns straight away.
        viewReady = true;
        onUserVisible();
        ibAllContent.setVisibility(View.VISIBLE);
    }


    /**
     * 判断指令按钮是否可用
     */
    private void updatePopupButton() {
        ibPopup.setVisibility(ListU.isEmpty(pageRemarks) ? View.GONE : View.VISIBLE);
    }

    private void createAnnotationListener() {
        annotationListener = new BFAnnotationTextView.AnnotationListener() {
            @Override
            public void onAnnotationClick(int orderNumber) {
                // The annotation number is reported offset by 100, so tapping annotation 3 reports
                // 103.
                reportBasicEventWithParam("tap", "handleClick", orderNumber + 100);
            }

            @Override
            public void onTipDismissed() {
                reportBasicEvent("tap", "PopTipViewWasDismissedByUser");
            }
        };
    }

    /**
     * Wires every touch and click stream; the click streams are throttled so repeated taps within
     * the window are dropped.
     */
    @Override
    public void initListeners() {
        //图片Root
        RxView.touches(rlListenPictureRoot, motionEvent -> onIntercept(true))
                .subscribe(motionEvent -> handlePointerTouch(motionEvent), ErrorLogger::reportError);
        //内容Scroll
        RxView.touches(svListenPictureContent, motionEvent -> {
            // While touchEnabled is true, RxView.touches consumes the event and passes it on; once
            // it is false, the touch goes to the ScrollView unhandled and is not emitted.
            return onIntercept(touchEnabled);
        }).subscribe(motionEvent -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // After the first finger-up, later touches go to normal scrolling; only
                        // bindData sets the flag back to true.
                        touchEnabled = false;
                    }

                    gestureDetector.onTouchEvent(motionEvent);
                    // Lifting one finger while two are down ends the current step, the same as on
                    // the root view.
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        finishCurrentStep();
                    }
                }
                , ErrorLogger::reportError);
        //展开全文的显示/隐藏
        RxView.clicks(ibAllContent).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    reportBasicEvent("tap", "ShowFullTextButton");
                    // The annotated text is set again on every click, in both directions of the
                    // toggle, before the visibility changes.
                    tvListenPictureContent.setAnnotatedText(contentText, annotations, annotationListener, false, null);
                            // Flips between shown and hidden on each click, tracked in textHidden
                            // rather than read from the view.
                            if (textHidden) {
                                tvListenPictureContent.setVisibility(View.VISIBLE);
                                textHidden = false;
                            } else {
                                textHidden = true;
                                tvListenPictureContent.setVisibility(View.GONE);
                            }
                        }
                        , ErrorLogger::reportError);
        //所有图片的Scroll
        RxView.touches(svListenPicture, motionEvent -> onIntercept(false))
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        finishCurrentStep();
                    }
                }, ErrorLogger::reportError);
        //指令
        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    showPopup(aVoid);
                }, ErrorLogger::reportError);

        //批注
        RxView.clicks(ibAnnotation).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    showAnnotation(aVoid);
                }, ErrorLogger::reportError);

        //图片选择
        RxView.clicks(ivListenPicturePicture1).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Picture 1 maps to answer index 0, and likewise 2 to 1 and 3 to 2, matching
                    // the order used when the bitmaps were loaded.
                    selectAnswerOne(aVoid);
                }, ErrorLogger::reportError);

        RxView.clicks(ivListenPicturePicture2).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    selectAnswerTwo(aVoid);
                }, ErrorLogger::reportError);

        RxView.clicks(ivListenPicturePicture3).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    selectAnswerThree(aVoid);
                }, ErrorLogger::reportError);
    }


    /**
     * 外层的Root触摸事件
     */
    private void handlePointerTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // getActionMasked() drops the pointer index in the upper bits. This matches whichever
        // pointer lifts while two are down.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    /**
     * 显示指令
     */
    private void showPopup(Void aVoid) {
        showPageRemark(pageRemarks);
    }

    /**
     * 显示批注
     */
    private void showAnnotation(Void aVoid) {
        // Shows every parsed annotation as one numbered list in the tips popup.
        showTipsPopup(CourseHelper.formatNumberedList(annotations), false);
    }

    /**
     * 用户选择第一幅图片
     */
    private void selectAnswerOne(Void aVoid) {
        // The marker goes on the icon overlay, not on the picture itself.
        showAnswerResult(ivListenPicturePictureIcon1, result1, 0);
    }

    /**
     * 用户选择第二幅图片
     */
    private void selectAnswerTwo(Void aVoid) {
        showAnswerResult(ivListenPicturePictureIcon2, result2, 1);
    }

    /**
     * 用户选择第三幅图片
     */
    private void selectAnswerThree(Void aVoid) {
        showAnswerResult(ivListenPicturePictureIcon3, result3, 2);
    }

    /**
     * Decides whether the content ScrollView's touch stream consumes events; see initListeners.
     */
    private boolean touchEnabled;

    //返回值决定触摸事件是否由订阅者处理
    private Boolean onIntercept(boolean ret) {
        // Returns its argument unchanged; used as the predicate of RxView.touches, where true
        // consumes and emits the event and false leaves it to the view.
        return ret;
    }

    @Override
    protected void onSingleTapped() {
    }

    @Override
    protected void onDoubleTapped() {
        // XOR with true flips the flag: true becomes false and false becomes true, and the new
        // value is passed to setCourseFlag.
        speakingEnabled ^= true;
        setCourseFlag(speakingEnabled);
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void initParams() {
    }


    private String result1;
    private String result2;
    private String result3;

    private void parseTestData() {
        try {
            //全文
            contentText = CourseHelper.getNewTree(testContent);
            if (StringU.isNotEmpty(contentText)) {
                contentText = CourseHelper.getNewText(testContent);
            }
            // Annotations are read before removeBracketHeaderLines runs, so they come from the
            // unstripped text.
            annotations = CourseHelper.parseNumberedItems(contentText);
            contentText = RegexHelper.removeBracketHeaderLines(contentText);
            //音频路径
            audioPath = StaticResources.getSavedFilePath(JsonFileWriter.getString(testJsonStr, "audio"));
            //问题、答案列表
            JSONArray arrayQuestion = JsonFileWriter.getJsonArray(testJsonStr, "list");
            if (arrayQuestion != null) {
                for (int i = 0; i < arrayQuestion.length(); i++) {
                    String itemString = arrayQuestion.getString(i);
                    // question and answers are rebuilt for each list item, so after the loop they
                    // hold only the last entry.
                    question = new Question();
                    question.setId(JsonFileWriter.getString(itemString, "id"));
                    question.setQuestion(JsonFileWriter.getString(itemString, "question"));
                    answers = new ArrayList<>();
                    // 添加正确答案
                    JSONArray arrayRightAnswer = JsonFileWriter.getJsonArray(itemString, "right");
                    if (arrayRightAnswer != null) {
                        for (int n = 0; n < arrayRightAnswer.length(); n++) {
                            Answer answer = new Answer();
                            answer.setAnswer(arrayRightAnswer.getString(n));
                            // Right answers are marked "1" and added first, so without a shuffle
                            // they come before the wrong ones marked "0".
                            answer.setResult("1");
                            answers.add(answer);
                        }
                    }
                    // 添加错误答案
                    JSONArray arrayWrongAnswer = JsonFileWriter.getJsonArray(itemString, "wrong");
                    if (arrayWrongAnswer != null) {
                        for (int m = 0; m < arrayWrongAnswer.length(); m++) {
                            Answer answer = new Answer();
                            answer.setAnswer(arrayWrongAnswer.getString(m));
                            answer.setResult("0");
                            answers.add(answer);
                        }
                    }
                    //随机打乱
                    if (!CustomApplication.getInstance().isNetworkAvailable()) {
                        Collections.shuffle(answers);
                    }
                    question.setAnswers(answers);
                }
            }

        } catch (JSONException e) {
            // A parse error is logged and the fields filled so far keep their values; the
            // annotation button is still updated below.
            ErrorLogger.reportError(e);
        }
        updateAnnotationVisibility();
    }

    /**
     * 更新批注按钮的样式
     */
    private void updateAnnotationVisibility() {
        // A null or empty annotation array hides the button.
        boolean hasAnnotations = annotations != null && annotations.size() > 0;
        ibAnnotation.setVisibility(hasAnnotations ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示答案对错，并播放提示
     *
     * @param answerResult 1表示对 0表示错
     */
    private void showAnswerResult(ImageView view, String answerResult, int position) {
        boolean result;
        // Anything other than the exact string "1" is shown and played as wrong.
        if (StringU.equals(answerResult, "1")) {
            result = true;
            view.setImageResource(com.alvodex.teacher.R.drawable.icon_select_right_answer);
        } else {
            result = false;
            view.setImageResource(com.alvodex.teacher.R.drawable.icon_select_wrong_answer);
        }
        // position indexes the same answer list used to load the pictures, so the reported answer
        // belongs to the tapped picture.
        String answer = question.getAnswers().get(position).getAnswer();
        playAnswerSound(result);
        reportSelectAnswer("selectImageAnswer", answer);
    }

    @Override
    public void onDestroyView() {
        // The bitmap is recycled before the image views are cleared, and only if it was not
        // already recycled.
        if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            pictureBitmap.recycle();
        }
        if (ivListenPicturePicture1 != null) {
            ivListenPicturePicture1.setImageBitmap(null);
        }
        if (ivListenPicturePicture2 != null) {
            ivListenPicturePicture2.setImageBitmap(null);
        }
        if (ivListenPicturePicture3 != null) {
            ivListenPicturePicture3.setImageBitmap(null);
        }
        if (ivListenPicturePictureIcon1 != null) {
            ivListenPicturePictureIcon1.setImageBitmap(null);
        }
        if (ivListenPicturePictureIcon2 != null) {
            ivListenPicturePictureIcon2.setImageBitmap(null);
        }
        if (ivListenPicturePictureIcon3 != null) {
            ivListenPicturePictureIcon3.setImageBitmap(null);
        }
        if (acListenPicture != null) {
            // Releases the audio player held by the controller before the view goes away.
            acListenPicture.release();
        }
        pictureBitmap = null;
        // From here on onUserVisible and onUserHidden return early until bindData runs again.
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A mostly vertical downward fling opens the drawing screen: for example from y 100 to
            // y 400 (300 > 150) at 2500 px/s with 40 px of sideways drift. Any other fling goes to
            // the base class.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000) {
                if (Math.abs(e1.getX() - e2.getX()) < 150) {
                    openDrawActivity();
                    return;
                }
            }
            super.onFlingEvent(e1, e2, velocityX, velocityY);
        } catch (Exception e) {
        }
    }

    @Override
    public void onUserVisible() {
        // Only resets the toggle state so the next full-text click shows the text; the text view
        // itself is not changed here.
        if (!viewReady || !userVisible) return;
        textHidden = true;
    }

    @Override
    public void onUserHidden() {
        if (!viewReady) return;
        if (tvListenPictureContent != null) {
            // On hide, the full text is emptied and the view made visible, and the audio is
            // paused.
            tvListenPictureContent.setText("");
            tvListenPictureContent.setVisibility(View.VISIBLE);
        }
        if (acListenPicture != null) {
            acListenPicture.pause();
        }
    }

    @Subscribe
    public void playStatusChange(ToggleState event) {
        // Maps the player's toggle state to a play or pause report.
        reportPlayerEvent(event.getEnabled() ? "play" : "pause");
    }

    @Subscribe
    public void audioPlayPregress(FloatValue event) {
        // Forwards each progress value from the player as a report parameter.
        reportPlayerEventWithParam("progress", event.getValue());
    }

    @Override
    public String getPageName() {
        return testJsonStr;
    }

    /**
     * 执行指令
     */
    @Subscribe
    public void executeStudentCommand(StudentCommandEvent commandEvent) {
        // Commands are ignored while the page is not visible to the user.
        if (!userVisible || commandEvent == null) return;
        String command = commandEvent.getCommand();
        Object o = commandEvent.getParameter();

        // Only String parameters are handled, and any command other than selectImageAnswer does
        // nothing.
        if (o != null && o instanceof String) {
            switch (command) {
                case "selectImageAnswer":
                    // Answers are checked in order 0, 1, 2 and only the first whose answer string
                    // contains the parameter is highlighted; if none match, nothing happens.
                    if (StringU.contains(question.getAnswers().get(0).getAnswer(), (String) o)) {
                        new AnswerHighlighter().highlight(ivListenPicturePicture1);
                    } else if (StringU.contains(question.getAnswers().get(1).getAnswer(), (String) o)) {
                        new AnswerHighlighter().highlight(ivListenPicturePicture2);
                    } else if (StringU.contains(question.getAnswers().get(2).getAnswer(), (String) o)) {
                        new AnswerHighlighter().highlight(ivListenPicturePicture3);
                    }
                    break;
            }
        }
    }

    /**
     * Working list for the question being built in parseTestData; it ends up as the last
     * question's answers.
     */
    private List<Answer> answers;
}

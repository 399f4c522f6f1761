/*
 * Shows one grammar course page: the course JSON from the fragment arguments is parsed into a
 * WordBean, and its explanation and English sentence are shown over a background image. The
 * teacher can step through progressively longer or shorter sentences, open a comparison panel with
 * two to four illustrated entries, open a popup note, or launch a separate activity screen, and
 * most taps are mirrored to students through sendBasicCommandToStudent or
 * sendActivityCommandToStudent. The injected presenter returns its results through the view
 * callbacks addSentence, showContrastIcon, refreshWordContrastView and onSplitFinish. sentenceList
 * and sentenceTag are shared by the sentence buttons, the single-tap handler and the bottom bar,
 * while the comparison panel reuses four fixed slot arrays that refreshView fills for the selected
 * tab.
 */
package com.alvodex.teacher.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerLearningWordCourseComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.CloseContrast;
import com.alvodex.teacher.event.CloseRollcall;
import com.alvodex.teacher.event.MediaOttoPlay;
import com.alvodex.teacher.event.QavRetainOtto;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.Sentence;
import com.alvodex.teacher.model.Word;
import com.alvodex.teacher.model.WordBean;
import com.alvodex.teacher.model.WordContrastList;
import com.alvodex.teacher.modules.LearningWordCourseModule;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.activity.LearningWordModelActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.features.ILearningWordCourseView;
import com.alvodex.teacher.ui.presenter.LearningWordCoursePresenter;
import com.alvodex.teacher.utils.tools.AnimatorU;
import com.alvodex.teacher.utils.tools.CourseU;
import cn.selvonia.commons.tools.DensityU;
import com.alvodex.teacher.utils.tools.FontU;
import cn.alvodex.teacher.util.BitmapUtil;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.utils.tools.ModelRecordU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.alvodex.teacher.views.animation.AnimationType;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

/**
 * 显示新语法
 */
public class LearningNewGrammerFragment extends BaseCourseFragment implements ILearningWordCourseView{

    /**
     * Replaced on each confirmed single tap with a new shake animator and kept only in this field.
     */
    private DialogAnimator animator;
    @BindView(R.id.ib_word)
    ImageButton ibWord;
    @BindView(R.id.ib_contrast)
    ImageButton ibContrast;
    @BindView(R.id.iv_bg)
    SimpleDraweeView ivBg;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;
    @BindView(R.id.fl_word_contrast)
    FrameLayout flWordContrast;
    @BindView(R.id.ib_activity)
    ImageButton ibActivity;
    @BindView(R.id.ll_teacher_guide_change_word)
    LinearLayout llTeacherGuideChangeWord;
    @BindView(R.id.ll_teacher_guide_compare_word)
    LinearLayout llTeacherGuideCompareWord;
    @BindView(R.id.inc_sv)
    ScrollView incSv;
    @BindView(R.id.inc_tv)
    TextView incTv;
    @BindView(R.id.rl_teacher_guide_compare_word)
    RelativeLayout rlTeacherGuideCompareWord;
    @BindView(R.id.rg_word_contrast)
    RadioGroup rgWordContrast;
    @BindView(R.id.ll_teacher_guide_scollview)
    LinearLayout llTeacherGuideScollview;
    @BindView(R.id.fl_aty_word_contrast)
    FrameLayout flAtyWordContrast;
    @BindView(R.id.tv_word_cotrast_title)
    TextView tvWordCotrastTitle;
    @BindView(R.id.tv_aty_word_contrast_back)
    TextView tvAtyWordContrastBack;
    @BindView(R.id.tv_teacher_words_detail)
    TextView tvTeacherWordsDetail;
    @BindView(R.id.rl_teacher_guide)
    RelativeLayout rlTeacherGuide;
    @BindView(R.id.rl_word)
    RelativeLayout rlWord;

    /**
     * Holds the last bitmap decoded in setViewData, and onDestroyView recycles it; the cropped and
     * rounded copies made in setLayoutParam go to a local parameter, not here.
     */
    private Bitmap bitmap = null;
    /**
     * Scratch flag reused by several first-show checks, each made with a different key, so its
     * value only means something right after the check that set it.
     */
    private boolean isFirst = false;
    /**
     * Maps a tab title from infoKey to its comparison entries; refreshWordContrastView replaces it
     * and may set it to null.
     */
    private Map<String,WordContrastList> wordContrastMap;
    private String wordContrastInfo;
    /**
     * Ordered tab titles; the index of a radio button in initRadioButtons is the index into this
     * list passed to refreshView.
     */
    private List<String> infoKey;
    private ArrayAdapter<String> infokeyAdapter;
    private List<Word> words;
    private LayoutInflater layoutInflater;
    private static final String EXTRA_COURSE_JSON = "com.alvodex.teacher.activities.ui.LearningNewGrammerFragment.EXTRA_COURSE_JSON";
    private String mCourseJson;
    /**
     * Index of the selected comparison tab, appended to the names of the tap commands sent from
     * the comparison slots.
     */
    private int optionItem;
    /**
     * Index into sentenceList of the sentence on screen; 0 is the first entry, which hideBottomBtn
     * re-requests from the main English text.
     */
    private int sentenceTag = 0;
    private List<Sentence> sentenceList;
    @BindView(R.id.ib_forward)
    ImageButton ibForward;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R.id.ib_backward)
    ImageButton ibBackward;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    @BindView(R.id.rl_tv_sentence)
    RelativeLayout rlTvSentence;
    @BindView(R.id.sv_frg_word)
    ScrollView svFrgWord;
    /**
     * The comparison layout currently attached to flAtyWordContrast; refreshView removes it before
     * inflating the next one.
     */
    View view = null;
    /**
     * Slot i of these four arrays shows words.get(i); the two-, three- and four-item layouts bind
     * only the first num slots, so slots above num keep views from an earlier layout.
     */
    ImageView[] ivWordImg = new ImageView[4];
    final TextView[] tvWords = new TextView[4];
    final TextView[] tvSentences = new TextView[4];
    ImageView[] ivReflects = new ImageView[4];

    /**
     * Copy of the segments last delivered to onSplitFinish.
     */
    private String [] splitWords;
    private PopupWindow popupWindow;

    @Inject
    LearningWordCoursePresenter learningWordCoursePresenter;

    private WordBean newGrammer;
    /**
     * Size of sentenceList taken in showBottomBtn; it bounds how far ib_backward can advance
     * sentenceTag.
     */
    private int sentenceLength;
    private boolean isPrepared;

    /**
     * Stores the raw JSON under the key "courseJson", which is the key getArgs reads.
     */
    public static LearningNewGrammerFragment newInstance(String courseJson) {
        LearningNewGrammerFragment newThemeFragment = new LearningNewGrammerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseJson", courseJson);
        newThemeFragment.setArguments(bundle);
        return newThemeFragment;
    }



    @Override
    protected void getArgs(Bundle bundle) {
        // The outer CourseJson carries the page's sentences, questions and popup notes, which go
        // into inherited fields, plus a nested test JSON string that is parsed again into
        // newGrammer. initView dereferences newGrammer, so a non-empty nested string is a
        // precondition for showing the page.
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("courseJson");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                mCourseJson = courseJson.getTestJsonStr();
                sentences = courseJson.getSentences();
                questions = courseJson.getQuestions();
                popup = courseJson.getPopup();
            }
            if(!StringU.isEmpty(mCourseJson))
                newGrammer = GsonU.convert(mCourseJson, WordBean.class);
        }

    }

    @Override
    protected int setView() {
        return R.layout.frg_word_new;
    }

    /**
     * Clears and rebuilds the page state from newGrammer; it needs setupComponent to have injected
     * the presenter and getArgs to have set newGrammer.
     */
    @Override
    public void initView() {
        isPrepared = true;
        optionItem = 0;
        sentenceList = new ArrayList<>();
        // The guide overlay is shown only while the first-show record for "word_read_view" plus
        // the user id reports a first time.
        isFirst = isFirstShow("word_read_view" + TeacherApplication.userID());
        if(!isFirst)
            rlTeacherGuide.setVisibility(View.GONE);
        tvWord.setTypeface(FontU.getYinbiaoFont());
        tvSentence.setTypeface(FontU.getYinbiaoFont());
        String explanation = newGrammer.getExplanation();
        String english = newGrammer.getEnglish();
        tvWord.setText(explanation);
        tvSentence.setText(english);
        // sentenceList is created above because the presenter's result arrives through
        // addSentence, which appends to it.
        learningWordCoursePresenter.setSentenceData(newGrammer.getEnglish(), newGrammer.getVoice());

        if(StringU.isNotEmpty(newGrammer.getImage())){
            ivBg.setImageURI(FrescoFactory.file(ResourceU.getResourcePath(newGrammer.getImage())));
        }

        // With both texts empty there is nothing to toggle or practise, so both buttons go; with
        // only the explanation empty just the activity button is hidden.
        if(StringU.isEmpty(explanation)&&StringU.isEmpty(english)){
            ibWord.setVisibility(View.GONE);
            ibActivity.setVisibility(View.GONE);
        }else if(StringU.isEmpty(explanation)){
            ibActivity.setVisibility(View.GONE);
        }

        // The popup button appears only when the course supplied at least one popup entry.
        ibPopup.setVisibility(!ListU.notEmpty(popup) ? View.GONE : View.VISIBLE);

        showQuestionView();

        isPrepared = true;
        visibleToUser();
    }

    /**
     * Appends in arrival order, so the order in which the presenter delivers sentences is the
     * order ib_backward steps through them.
     */
    @Override
    public void addSentence(Sentence sentence) {
        sentenceList.add(sentence);
    }

    @Override
    public void setListener() {
        // When a second finger lifts while two pointers are down, CallStudents is posted on the
        // bus; every event is still handed to the inherited gestureDetector, and returning true
        // keeps the rest of the gesture coming to this view.
        ivBg.setOnTouchListener((view, event) -> {
            if(event.getPointerCount() == 2){
                if(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP){
                    OttoManager.getInstance().post(new CallStudents());
                }
            }
            gestureDetector.onTouchEvent(event);
            return true;
        });

        flWordContrast.setOnTouchListener((view, event) -> {
            if(event.getPointerCount() == 2){
                if(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP){
                    OttoManager.getInstance().post(new CallStudents());
                }
            }
            gestureDetector.onTouchEvent(event);
            return true;
        });

        // throttleFirst drops further taps for 800 ms after one is handled, so a double tap opens
        // the comparison panel once.
        RxView.clicks(ibContrast).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            sendBasicCommandToStudent("tap","WordCompareButton");
            AnimatorU.setBtnAnimator(ibContrast);
            showWordContrastView(wordContrastInfo);
        }, throwable -> BaseException.print(throwable));
        // Leaving the comparison panel restores the main word panel; in a remote course it also
        // resets the activity controls through hideActivityView, and any playing media is stopped.
        RxView.clicks(tvAtyWordContrastBack).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            sendBasicCommandToStudent("tap","BacktoMainWordExplanationButton");
            flWordContrast.setVisibility(View.GONE);
            rlWord.setVisibility(View.VISIBLE);
            if (TeacherApplication.isRemoteCourse()) {
                hideActivityView();
            }
            stopPlayMedia();
        }, throwable -> BaseException.print(throwable));

        // QavRetainOtto is posted before the new screen starts; the bean and its English segments
        // are passed serialized, with modelType "grammer".
        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            sendActivityCommandToStudent("tap","ShowActivityButton");
            OttoManager.getInstance().post(new QavRetainOtto());
            Bundle bundle = new Bundle();
            bundle.putString("word", GsonU.string(newGrammer));
            bundle.putString("split_word",GsonU.string(newGrammer.getEnglishSegments()));
            bundle.putString("modelType","grammer");
            startActivity(LearningWordModelActivity.class,bundle);
        }, throwable -> BaseException.print(throwable));

        // Each guide overlay hides itself on its first touch; returning false lets the view's own
        // touch handling still run.
        rlTeacherGuide.setOnTouchListener((view, motionEvent) -> {
            rlTeacherGuide.setVisibility(View.GONE);
            return false;
        });

        rlTeacherGuideCompareWord.setOnTouchListener((view, motionEvent) -> {
            rlTeacherGuideCompareWord.setVisibility(View.GONE);
            return false;
        });

        llTeacherGuideScollview.setOnTouchListener((view, motionEvent) -> {
            llTeacherGuideScollview.setVisibility(View.GONE);
            return false;
        });
        tvSentence.setOnTouchListener((view, motionEvent) -> false);
        tvSentence.setOnTouchListener((view, motionEvent) -> false);
        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> showPopup(), throwable -> BaseException.print(throwable));
    }

    /**
     * Only the first popup entry is shown. The window's width comes from the inherited
     * screenHeight plus 20 and its height from screenWidth; it is focusable and dismissed by an
     * outside touch, and tapping either the card or its root goes through PopListener.
     */
    public void showPopup() {
        if (!ListU.isEmpty(popup)) {
            sendBasicCommandToStudent("tap","ShowPageRemarkButton");
            int pos = 0;
            View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_expandation, null);
            LinearLayout llExpandation = (LinearLayout) view.findViewById(R.id.ll_popwindow_expadandation);
            TextView tvPopupText = (TextView) view.findViewById(R.id.tv_popwindow_expandation);
            TextView tvName = (TextView) view.findViewById(R.id.tv_expandation_name);
            tvName.setText(popup.get(pos).getTitle());
            tvPopupText.setText(popup.get(pos).getText());
            popupWindow = new PopupWindow(view, screenHeight + 20, screenWidth);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            AnimatorU.setPubbleAnimator(llExpandation);
            llExpandation.setOnClickListener(new PopListener());
            view.setOnClickListener(new PopListener());
        }
    }

    /**
     * tv_word and tv_sentence switch between the explanation pane and the sentence pane, but only
     * when the other pane's text is non-empty. ib_forward shows a shorter sentence and ib_backward
     * a longer one: with sentenceLength 3 and sentenceTag 0, two backward taps show entries 1 and
     * 2 and hide ib_backward, then two forward taps return to 1 and 0 and hide ib_forward.
     */
    @OnClick({R.id.tv_word, R.id.tv_sentence,R.id.ib_forward,R.id.ib_backward,R.id.ib_word})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_word:
                if(svFrgWord.getVisibility() == View.VISIBLE && !StringU.isEmpty(tvSentence.getText().toString())) {
                    sendBasicCommandToStudent("tap","MainWordExplanationText");
                    svFrgWord.setVisibility(View.GONE);
                    rlTvSentence.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_sentence:
                if(rlTvSentence.getVisibility() == View.VISIBLE && !StringU.isEmpty(tvWord.getText().toString())) {
                    sendBasicCommandToStudent("tap","MainWordExplanationText");
                    rlTvSentence.setVisibility(View.GONE);
                    svFrgWord.setVisibility(View.VISIBLE);
                }
                break;
            // Both step buttons switch to the sentence pane even when the index is already at its
            // limit.
            case R.id.ib_forward:
                sendBasicCommandToStudent("tap","MakeSentenceShorterButton");
                AnimatorU.setBtnAnimator(ibForward);
                ibBackward.setVisibility(View.VISIBLE);
                svFrgWord.setVisibility(View.GONE);
                rlTvSentence.setVisibility(View.VISIBLE);
                if(sentenceTag > 0){
                    --sentenceTag;
                    tvSentence.setText(sentenceList.get(sentenceTag).getSentence());
                    tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_27));
                    // Only the first sentence uses the larger size 39 text; every other entry is
                    // set to size 27 just above.
                    if(sentenceTag == 0){
                        tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_39));
                        ibForward.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ib_backward:
                sendBasicCommandToStudent("tap","MakeSentenceLongerButton");
                AnimatorU.setBtnAnimator(ibBackward);
                ibForward.setVisibility(View.VISIBLE);
                svFrgWord.setVisibility(View.GONE);
                rlTvSentence.setVisibility(View.VISIBLE);
                if(sentenceTag < sentenceLength - 1){
                    ++sentenceTag;
                    tvSentence.setText(sentenceList.get(sentenceTag).getSentence());
                    tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_27));
                    if(sentenceTag == sentenceLength - 1)
                        ibBackward.setVisibility(View.GONE);
                }
                break;
            case R.id.ib_word:
                showActivityView();
                break;
        }
    }

    /**
     * Returns early when the bound views are null. Otherwise it swaps the question and word button
     * for the bottom sentence bar and the contrast button.
     */
    private void showActivityView() {
        if(incSv == null||ibWord==null||ibContrast==null)
            return;
        sendBasicCommandToStudent("tap","WordExplanationTextSwitchButton");
        incSv.setVisibility(View.GONE);
        ibWord.setVisibility(View.GONE);
        ibContrast.setVisibility(View.VISIBLE);
        AnimatorU.setBtnAnimator(ibWord);
        showBottomBtn();
        // The contrast button stays visible only if showContrastIcon has already stored comparison
        // data; on the first open that data may arrive later, after checkHaveContrast in
        // showBottomBtn.
        if (StringU.isNotEmpty(wordContrastInfo)) {//比较信息
            ibContrast.setVisibility(View.VISIBLE);
        } else {
            ibContrast.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses showActivityView: it shows the question again, shows the word and activity buttons
     * only if the bean has some text, and resets the sentence bar through hideBottomBtn.
     */
    private void hideActivityView() {
        if (incSv != null&&ibWord!=null&&ibContrast!=null) {
            showQuestionView();
            if(StringU.isEmpty(newGrammer.getExplanation())&&StringU.isEmpty(newGrammer.getEnglish())){
                ibWord.setVisibility(View.GONE);
                ibActivity.setVisibility(View.GONE);
            }else{
                ibWord.setVisibility(View.VISIBLE);
                ibActivity.setVisibility(View.VISIBLE);
            }
            ibContrast.setVisibility(View.GONE);
            hideBottomBtn();
        }
    }

    /**
     * Only the first question of the page is displayed.
     */
    private void showQuestionView() {
        if (ListU.notEmpty(questions)) {
            int pos = 0;
            incSv.setVisibility(View.VISIBLE);
            incTv.setText(questions.get(pos).getQuestion());
        } else {
            incSv.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the main sentence if the list is empty, then one request per extra course sentence.
     * sentenceLength is read right after the requests, so it counts only the sentences addSentence
     * has appended by then: main plus two extras delivered in time gives 3. With no extra
     * sentences, ib_backward stays hidden and sentenceLength keeps its earlier value.
     */
    public void showBottomBtn() {
        if(ListU.isEmpty(sentenceList)){
            learningWordCoursePresenter.setSentenceData(newGrammer.getEnglish(),newGrammer.getVoice());
        }
        if(ListU.notEmpty(sentences)){
            ibBackward.setVisibility(View.VISIBLE);
            for(Sentence sentence:sentences){
                learningWordCoursePresenter.setSentenceData(sentence.getSentence(),sentence.getSentenceVoice());
            }
            sentenceLength = sentenceList.size();
        }
        AnimatorU.slideBottomIn(rlBottomView);
        rlBottomView.setVisibility(View.VISIBLE);
        // The result of the contrast check comes back through showContrastIcon.
        learningWordCoursePresenter.checkHaveContrast(contrastJson);
    }

    /**
     * The first sentence is shown again at size 39 before the list is cleared, so the list must
     * still hold it here. The main sentence is then requested again, so the list restarts with it
     * and the next showBottomBtn appends the extras after it.
     */
    public void hideBottomBtn(){
        sentenceTag = 0;
        tvSentence.setText(sentenceList.get(sentenceTag).getSentence());
        tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_39));
        sentenceList.clear();
        if(ListU.isEmpty(sentenceList)){
            learningWordCoursePresenter.setSentenceData(newGrammer.getEnglish(),newGrammer.getVoice());
        }
        ibForward.setVisibility(View.GONE);
        AnimatorU.slideBottomOut(rlBottomView);
        rlBottomView.setVisibility(View.GONE);
        svFrgWord.setVisibility(View.GONE);
        rlTvSentence.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the Dagger component with a module bound to this view and injects
     * learningWordCoursePresenter, which stays null until this runs.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerLearningWordCourseComponent.builder().appComponent(appComponent).learningWordCourseModule(new LearningWordCourseModule(this)).build().inject(this);
    }

    /**
     * Each double tap flips the inherited isShowSeekbar flag and posts the new state, and also
     * posts CloseRollcall.
     */
    @Override
    protected void onDoubleTapView() {
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
        OttoManager.getInstance().post(new CloseRollcall());
    }

    /**
     * Acts only while the main word panel is showing. With the explanation pane visible the
     * explanation shakes; otherwise the sentence shakes and the voice of the sentence at
     * sentenceTag plays.
     */
    @Override
    protected void onSingleTapConfirmedView() {
        if(rlWord.getVisibility() == View.VISIBLE) {
            sendBasicCommandToStudent("tap","MainWordExplanationImage");
            animator = AnimationType.ShakeUpAndDown.getAnimator();
            animator.setDuration(500);
            if(svFrgWord.getVisibility() == View.VISIBLE) {
                animator.start(tvWord);
            }else
            {
                animator.start(tvSentence);
                play(sentenceList.get(sentenceTag).getSentenceVoice(),null);
            }
        }
    }

    @Override
    public void saveWordInfo(Achievements achievements) {
        CourseFragmentActivity.getCoursePresenter().setAchievementses(achievements);
    }

    /**
     * Recycles the last decoded comparison bitmap once the views are gone; any failure while
     * recycling is printed, not rethrown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            BaseException.print(e);
        }
    }

    /**
     * On a first "detail_words" showing, the guide container appears with the change-word hint,
     * and the compare hint is added only when comparison data exists and "contrast_btn" is also a
     * first showing. Otherwise the container appears, with just the compare hint, only when data
     * exists and "contrast_btn" is a first showing. The comparison text is stored only when isShow
     * is true, so a false result keeps any earlier value.
     */
    @Override
    public void showContrastIcon(boolean isShow, String wordContrast) {
        isFirst = isFirstShow("detail_words" + TeacherApplication.userID());
        if (isFirst) {
            rlTeacherGuideCompareWord.setVisibility(View.VISIBLE);
            if (isShow) {
                boolean First = isFirstShow("contrast_btn" + TeacherApplication.userID());
                if (First) {
                    llTeacherGuideCompareWord.setVisibility(View.VISIBLE);
                    llTeacherGuideChangeWord.setVisibility(View.VISIBLE);

                } else {
                    llTeacherGuideCompareWord.setVisibility(View.GONE);
                    llTeacherGuideChangeWord.setVisibility(View.VISIBLE);
                }
            } else {
                llTeacherGuideCompareWord.setVisibility(View.GONE);
                llTeacherGuideChangeWord.setVisibility(View.VISIBLE);
            }
        } else {
            if (isShow) {
                isFirst = isFirstShow("contrast_btn" + TeacherApplication.userID());
                if (isFirst) {
                    rlTeacherGuideCompareWord.setVisibility(View.VISIBLE);
                    llTeacherGuideCompareWord.setVisibility(View.VISIBLE);
                    llTeacherGuideChangeWord.setVisibility(View.GONE);
                } else {
                    rlTeacherGuideCompareWord.setVisibility(View.GONE);
                }
            }
        }
        if (isShow) {
            wordContrastInfo = wordContrast;
        }
    }

    //比较信息
    public void showWordContrastView(String wordContrastInfo) {
        // initWordContrastView reads the field wordContrastInfo, not this parameter.
        flWordContrast.setVisibility(View.VISIBLE);
        rlWord.setVisibility(View.GONE);
        isFirst = isFirstShow("contrast_view" + TeacherApplication.userID());
        if (isFirst) {
            llTeacherGuideScollview.setVisibility(View.VISIBLE);
        } else {
            llTeacherGuideScollview.setVisibility(View.GONE);
        }
        // The comparison guide follows the first-show record for "contrast_view" plus the user id,
        // and any playing media is stopped before the data is loaded.
        stopPlayMedia();
        initWordContrastView();
    }

    /**
     * Fresh containers are created each time the panel opens; the presenter parses
     * wordContrastInfo and replies through refreshWordContrastView.
     */
    public void initWordContrastView() {
        wordContrastMap = new HashMap<>();
        words = new ArrayList<>();
        infoKey = new ArrayList<>();
        layoutInflater = LayoutInflater.from(activity);
        infokeyAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, infoKey);
        infokeyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        learningWordCoursePresenter.loadingWordContrastInfo(wordContrastInfo);
    }

    @Override
    public void refreshWordContrastView(Map<String, WordContrastList> map, String[] infoKey) {
        this.infoKey.clear();
        wordContrastMap = map;
        if (map == null) {
            onTip(getString(R.string.no_word_contrast));
        }else {
            this.infoKey.addAll(ListU.arrayToList(infoKey));
            initRadioButtons();
        }

    }

    /**
     * Two entries use the two-item layout, three the three-item layout, and any other count the
     * four-item layout. Slots 2 and 3 are bound before slots 0 and 1, and every slot reads words,
     * so words must be refilled before any slot is bound.
     */
    public void refreshView(final int position) {
        if(view != null)
        {
            flAtyWordContrast.removeView(view);
        }
        WordContrastList wordContrastList = wordContrastMap.get(infoKey.get(position));
        String title = wordContrastList.getTitle();
        words.clear();
        words.addAll(wordContrastList.getList());
        int num = words.size();
        if (num == 2) {
            view = layoutInflater.inflate(R.layout.word_contrast_layout_two, null);
        } else if (num == 3) {
            view = layoutInflater.inflate(R.layout.word_contrast_layout_three, null);
            setThirdLayout(num);
        } else {
            view = layoutInflater.inflate(R.layout.word_contrast_layout_four, null);
            setThirdLayout(num);
            setFouthLayout(num);
        }
        setSeclayout(num);
        flAtyWordContrast.addView(view);
        for (int i = 0; i < num; i++) {
            final int pos = i;
            ivWordImg[i].setOnClickListener(view -> {
                sendBasicCommandToStudent("tap","WordExplanationImage"+optionItem+pos);
                words.get(pos).getWord();
                words.get(pos).getEnglish();
                AnimatorU.setImageAnimator(ivWordImg[pos]);
                AnimatorU.setImageAnimator(ivReflects[pos]);
                // While the definition text is hidden, the image tap plays the entry's sentence
                // voice; otherwise it plays the word voice.
                play(tvSentences[pos].getVisibility() == View.GONE ? words.get(pos).getSentenceVoice():words.get(pos).getWordVoice(),null);
            });

            tvWords[i].setOnClickListener(view -> {
                sendBasicCommandToStudent("tap","WordExplanationText"+optionItem+pos);
                words.get(pos).getWord();
                words.get(pos).getEnglish();
                // The word text and the definition text of one slot take turns: tapping the word
                // shows the definition, and tapping the definition shows the word again.
                showWords(pos);
            });

            tvSentences[i].setOnClickListener(view -> {
                sendBasicCommandToStudent("tap","WordExplanationText"+optionItem+pos);
                showSentence(pos);
            });

            tvSentences[i].setTypeface(FontU.getYinbiaoFont());
        }
        if (StringU.isNotEmpty(title)){
            tvWordCotrastTitle.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the title's space in the layout when there is no
            // title.
            tvWordCotrastTitle.setText(" • "+title);
        }else {
            tvWordCotrastTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the word and its parse to the presenter's saveWordInfo.
     */
    public void recordWordInfo(String word,String parse) {

        learningWordCoursePresenter.saveWordInfo(word,parse);
    }


    /**
     * Acts only while the word text is visible: it hides the word and shows that slot's definition
     * text.
     */
    public void  showWords(int pos) {
        if(tvWords[pos].getVisibility() == View.VISIBLE)
        {
            tvWords[pos].setVisibility(View.GONE);
            tvSentences[pos].setVisibility(View.VISIBLE);
        }
    }

    public void showSentence(int pos) {
        if(tvSentences[pos].getVisibility() == View.VISIBLE)
        {
            tvSentences[pos].setVisibility(View.GONE);
            tvWords[pos].setVisibility(View.VISIBLE);
        }
    }


    /**
     * Binds slots 0 and 1, which every comparison layout has, then fills them.
     */
    public void setSeclayout(int num) {
        ivWordImg[0] = (ImageView) view.findViewById(R.id.iv_word_contrast_item_one);
        tvWords[0] = (TextView) view.findViewById(R.id.tv_word_contrast_item_one);

        ivWordImg[1] = (ImageView) view.findViewById(R.id.iv_word_contrast_item_two);
        tvWords[1] = (TextView) view.findViewById(R.id.tv_word_contrast_item_two);

        tvSentences[0] = (TextView) view.findViewById(R.id.tv__word_contrast_item_sentence_one);
        tvSentences[1] = (TextView) view.findViewById(R.id.tv__word_contrast_item_sentence_two);

        ivReflects[0] = (ImageView) view.findViewById(R.id.iv_relect_one);
        ivReflects[1] = (ImageView) view.findViewById(R.id.iv_relect_two);
        setViewData(num, 0);
        setViewData(num, 1);
    }

    /**
     * Binds slot 2; its word text is made scrollable for long entries.
     */
    public void setThirdLayout(int num) {
        ivWordImg[2] = (ImageView) view.findViewById(R.id.iv_word_contrast_item_three);
        tvWords[2] = (TextView) view.findViewById(R.id.tv_word_contrast_item_three);
        tvSentences[2] = (TextView) view.findViewById(R.id.tv__word_contrast_item_sentence_three);
        ivReflects[2] = (ImageView) view.findViewById(R.id.iv_relect_three);
        tvWords[2].setMovementMethod(new ScrollingMovementMethod());
        setViewData(num, 2);
    }

    /**
     * Binds slot 3, which only the four-item layout has.
     */
    public void setFouthLayout(int num) {
        ivWordImg[3] = (ImageView) view.findViewById(R.id.iv_word_contrast_item_four);
        tvWords[3] = (TextView) view.findViewById(R.id.tv_word_contrast_item_four);
        ivReflects[3] = (ImageView) view.findViewById(R.id.iv_relect_four);
        tvSentences[3] = (TextView) view.findViewById(R.id.tv__word_contrast_item_sentence_four);
        setViewData(num, 3);
    }

    /**
     * Creates one radio button per title, with left, middle and right backgrounds for a segmented
     * look: two titles get left and right, three add one middle. A single tab hides the group. The
     * panel always ends on tab 0 with optionItem reset to 0.
     */
    public void initRadioButtons() {
        List<String> titles = new ArrayList<>();
        titles.addAll(infoKey);
        int len = titles.size();
        if(rgWordContrast != null)
            rgWordContrast.removeAllViews();
        final RadioButton[] radioButtons = new RadioButton[len];
        for (int i = 0; i < len; i++) {
            radioButtons[i] = new RadioButton(activity);
            radioButtons[i].setText(titles.get(i));
            radioButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13));
            if (i == 0) {
                radioButtons[i].setBackgroundResource(R.drawable.selector_white_left_style);
            } else if (i == len - 1) {
                radioButtons[i].setBackgroundResource(R.drawable.selector_white_right_style);
            } else {
                radioButtons[i].setBackgroundResource(R.drawable.selector_white_middle_style);
            }
            radioButtons[i].setTextAppearance(activity, R.style.tv_word_contrast_infokey_selection_style);
            radioButtons[i].setButtonDrawable(android.R.color.transparent);
            rgWordContrast.addView(radioButtons[i]);
            final int position = i;
            // A tab tap stops media, renders that tab, records it as optionItem and sends the
            // selected index to students.
            radioButtons[i].setOnClickListener(view -> {
                stopPlayMedia();
                refreshView(position);
                optionItem = position;
                sendBasicCommandToStudent("selectOptions","WordCompareSegmentedControl",position);
            });
        }

        if(len == 1)
            rgWordContrast.setVisibility(View.GONE);
        else
        {
            rgWordContrast.setVisibility(View.VISIBLE);
            radioButtons[0].setChecked(true);
        }
        optionItem = 0;
        refreshView(0);
    }



    /**
     * Decodes a sampled bitmap from the entry's resource path and falls back to the app drawable
     * when decoding returns null. The word text shows the English text, and the other text shows
     * the definition with the phonetic on a new line when one exists, both passed through
     * CourseU.getStringByHtml.
     */
    public void setViewData(int num, int pos) {
        String imageUrl = ResourceU.getResourcePath(words.get(pos).getImage());
        bitmap = BitmapUtil.decodeFileSampled(imageUrl);
        if (bitmap == null) {
            bitmap = BitmapUtil.decodeResource(activity, R.drawable.ic_login_alvodex);
        }
        tvWords[pos].setText(CourseU.getStringByHtml(words.get(pos).getEnglish()));
        String getPhonetic = words.get(pos).getPhonetic();
        if (StringU.isEmpty(getPhonetic)) {
            tvSentences[pos].setText(CourseU.getStringByHtml(words.get(pos).getDefinition()));
        } else {
            tvSentences[pos].setText(CourseU.getStringByHtml(words.get(pos).getDefinition() + "\n" + getPhonetic));
        }
        setLayoutParam(pos, num, bitmap);
    }

    /**
     * Sizes one slot's image from the comparison area. The w value starts from screenHeight minus
     * d140 less widthSpec times d20, and h from screenWidth minus 2×d35 and 2×d10 less heightSpec
     * times d40 and a dip margin. Each is then divided by its spec count. With four items the
     * height sets a square; with three the width sets a square. For example, if the w value were
     * 900 px and d20 were 20 px, three items would each get (900 − 60) / 3 = 280, giving 280×280.
     */
    public void setLayoutParam(int pos, int num, Bitmap bitmap) {
        int slideWidth = getResources().getDimensionPixelSize(R.dimen.d140);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.d10);
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float bottomSpeace = getResources().getDimensionPixelSize(R.dimen.d35);
        float flWordContrastHeight = screenHeight - slideWidth;
        float flWordContrastWidth = screenWidth - 2 * bottomSpeace - marginBottom * 2;
        float heightSpec;
        float widthSpec;
        float marginTop;
        if (num == 4) {
            heightSpec = 2;
            widthSpec = 2;
            marginTop = 5;
        } else if (num == 3) {
            heightSpec = 1;
            widthSpec = 3;
            marginTop = 0;
        } else {
            widthSpec = 2;
            heightSpec = 1;
            marginTop = 0;
        }
        int newrelectHeight = getResources().getDimensionPixelSize(R.dimen.d40);
        ViewGroup.LayoutParams params = ivWordImg[pos].getLayoutParams();
        float w = (flWordContrastHeight - getResources().getDimensionPixelSize(R.dimen.d20) * widthSpec);
        float h = (flWordContrastWidth - newrelectHeight * heightSpec - DensityU.dip2px(activity, marginTop));
        float newHeight = (h / heightSpec);
        float newWidth = (w / widthSpec);
        if (num == 4) {
            newWidth = newHeight;
            bitmap = BitmapUtil.cropCenter(bitmap, (int) newWidth, (int) newHeight, true);
        } else if (num == 3) {
            newHeight = newWidth;
            bitmap = BitmapUtil.cropCenter(bitmap, (int) newWidth, (int) newHeight, true);
        } else {
            // With two items the bitmap is kept at its natural size when smaller in both
            // directions; otherwise only one side is capped, width checked first, and the bitmap
            // is cropped. A 400×300 target with a 350×500 bitmap becomes a 350×300 crop.
            if (bitmapWidth < newWidth && bitmapHeight < newHeight) {
                newHeight = bitmapHeight;
                newWidth = bitmapWidth;
            } else {
                if (bitmapWidth < newWidth) {
                    newWidth = bitmapWidth;
                } else if (bitmapHeight < newHeight) {
                    newHeight = bitmapHeight;
                }
                bitmap = BitmapUtil.cropCenter(bitmap, (int) newWidth, (int) newHeight, true);
            }
            // Only the two-item layout sets both text widths to a third of screenHeight.
            ViewGroup.LayoutParams paramsWords = tvWords[pos].getLayoutParams();
            paramsWords.width = screenHeight / 3;
            tvWords[pos].setLayoutParams(paramsWords);
            ViewGroup.LayoutParams paramsSentence = tvSentences[pos].getLayoutParams();
            paramsSentence.width = screenHeight / 3;
            tvSentences[pos].setLayoutParams(paramsSentence);
        }
        params.width = (int) newWidth;
        params.height = (int) newHeight;
        ivWordImg[pos].setLayoutParams(params);
        // The view shows the cropped bitmap with radius-25 corners, while the reflection below it
        // is built from a scaled copy with radius-20 corners, d40 high and as wide as the image.
        ivWordImg[pos].setImageBitmap(BitmapUtil.toRoundedCorners(bitmap, 25.0f));
        bitmap = BitmapUtil.toRoundedCorners(BitmapUtil.scaleToSize(bitmap, (int) newWidth, (int) newHeight), 20.0f);
        setReflectLayoutParams(ivReflects[pos], newrelectHeight, (int) newWidth);
        ivReflects[pos].setImageBitmap(BitmapUtil.createReflection(bitmap, newrelectHeight));

    }

    public void setReflectLayoutParams(ImageView imageView, int relectHeight, int reflectwidth) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = reflectwidth;
        params.height = relectHeight;
        imageView.setLayoutParams(params);
    }

    /**
     * Bus subscriber: closes the comparison panel if it is open, then always resets the activity
     * controls.
     */
    @Subscribe
    public void closeContrast(CloseContrast closeContrast) {
        if (flWordContrast.getVisibility() == View.VISIBLE) {
            flWordContrast.setVisibility(View.GONE);
            rlWord.setVisibility(View.VISIBLE);
        }
        hideActivityView();
    }

    /**
     * Keys combine a feature name with the user id, so each first-show record is kept per user.
     */
    public boolean isFirstShow(String key) {
        return ModelRecordU.isFirstShow(context,key);
    }

    /**
     * A downward fling opens the drawing screen: more than 150 px down, vertical speed above 2000,
     * and under 150 px sideways. A fling from (100,200) to (180,400) at speed 2500 qualifies; any
     * other fling goes to the base class. Exceptions from either path are swallowed.
     */
    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try{
            if(e2.getY() - e1.getY()>150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150){
                startActivity(DrawActivity.class);
            }else{
                super.onFlingView(e1,e2,velocityX,velocityY);
            }
        }catch(Exception ignored){

        }
    }

    /**
     * Dismisses the popup only while it is showing and tells students it was closed.
     */
    class PopListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (null != popupWindow && popupWindow.isShowing()) {
                sendBasicCommandToStudent("tap","DismissPopView");
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void visibleToUser() {
        if(isViewShown && !isPrepared){

        }
    }

    @Override
    public void inVisibleToUser() {

    }

    /**
     * Sends a newly built MediaOttoPlay with nothing set on it through the inherited ottoToPlay;
     * callers use it before switching content.
     */
    private void stopPlayMedia(){
        MediaOttoPlay mediaOttoPlay = new MediaOttoPlay();
        ottoToPlay(mediaOttoPlay);
    }

    @Override
    public String getCoursePageResource() {
        return mCourseJson;
    }
    @Override
    public void onSplitFinish(String[] words){
        if(words!=null){
            splitWords = new String[words.length];
            System.arraycopy(words, 0, splitWords, 0, words.length);
            Observable.timer(1,TimeUnit.SECONDS).subscribe(aLong -> {
                sendActivityCommandToStudent("splitWord",words);
            }, throwable -> BaseException.print(throwable));

        }
    }
}

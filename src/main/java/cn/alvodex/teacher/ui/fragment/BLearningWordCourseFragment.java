/*
 * Shows one word step of a course: the word with its definition and phonetic, an example sentence,
 * a background image and optional question text. From there the teacher can step through further
 * sentences or open a contrast screen comparing up to four related words. readArguments parses the
 * word and the course test JSON, then bindData fills the main views and, through onUserVisible,
 * asks the injected presenter to split the definition. The presenter's results come back through
 * the DataView callbacks addSentence, onSplitWords, onContrastChecked and onContrastLoaded. Those
 * callbacks and the click handlers from initListeners share the sentence list, the sentence index
 * and the contrast slot arrays, so readArguments must run before bindData, and initContrastViews
 * before onContrastLoaded.
 */
package cn.alvodex.teacher.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.R2;
import cn.alvodex.teacher.callbacks.ReadyProgressCallback;
import cn.alvodex.teacher.injection.component.WordCourseComponentImpl;
import cn.alvodex.teacher.di.WordViewPresenterModule;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.BooleanPreferenceHelper;
import cn.alvodex.teacher.model.ContrastWord;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.PopupItem;
import cn.alvodex.teacher.model.QuestionItem;
import cn.alvodex.teacher.model.Sentence;
import cn.alvodex.teacher.model.WordContrastGroup;
import cn.alvodex.teacher.model.WordInfo;
import cn.alvodex.teacher.ui.contract.WordPresenter;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.presenter.WordPagePresenter;
import cn.alvodex.teacher.ui.view.DataView;
import cn.alvodex.teacher.util.BitmapUtil;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.NameTrimmer;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.alvodex.teacher.util.Typefaces;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

/**
 * 单词环节
 */
public abstract class BLearningWordCourseFragment extends BaseCourseFragment implements DataView {
    @BindView(R2.id.rl_word)
    public RelativeLayout rlWord;
    @BindView(R2.id.iv_bg)
    public SimpleDraweeView ivBg;
    @BindView(R2.id.tv_word)
    public TextView tvWord;
    @BindView(R2.id.tv_sentence)
    public TextView tvSentence;
    @BindView(R2.id.rl_bottom_view)
    public RelativeLayout rlBottomView;
    @BindView(R2.id.ib_activity)
    public ImageButton ibActivity;
    @BindView(R2.id.ib_popup)
    public ImageButton ibPopup;
    @BindView(R2.id.ib_word)
    public ImageButton ibWord;
    @BindView(R2.id.ib_contrast)
    public ImageButton ibContrast;
    @BindView(R2.id.ib_forward)
    public ImageButton ibForward;
    @BindView(R2.id.ib_backward)
    public ImageButton ibBackward;
    /**
     * Scroll panel and text for the first question of the course data; bindQuestions shows it or
     * hides the panel when there are no questions.
     */
    @BindView(R2.id.inc_sv)
    public ScrollView incSv;
    @BindView(R2.id.inc_tv)
    public TextView incTv;
    /**
     * Explanation panel; it and rlTvSentence are shown one at a time, the tvWord and tvSentence
     * click handlers swap them, and onSingleTapped chooses word or sentence audio by which one is
     * visible.
     */
    @BindView(R2.id.sv_frg_word)
    public ScrollView svFrgWord;
    @BindView(R2.id.rl_tv_sentence)
    public RelativeLayout rlTvSentence;
    /**
     * Filled by buildContrastButtons with one RadioButton per contrast key, in the order of
     * contrastKeys.
     */
    @BindView(R2.id.rg_word_contrast)
    public RadioGroup rgWordContrast;
    @BindView(R2.id.ib_word_contrants_popup)
    public ImageButton ibWordContrantsPopup;

    /**
     * Guide overlays; each is shown by a preference check and hidden on its first touch.
     */
    @BindView(R2.id.rl_teacher_guide)
    public RelativeLayout rlTeacherGuide;
    @BindView(R2.id.ll_teacher_guide_scollview)
    public LinearLayout llTeacherGuideScollview;
    @BindView(R2.id.rl_teacher_guide_compare_word)
    public RelativeLayout rlTeacherGuideCompareWord;
    @BindView(R2.id.ll_teacher_guide_change_word)
    public LinearLayout llTeacherGuideChangeWord;
    @BindView(R2.id.tv_teacher_words_detail)
    public TextView tvTeacherWordsDetail;
    @BindView(R2.id.ll_teacher_guide_compare_word)
    public LinearLayout llTeacherGuideCompareWord;

    /**
     * Container into which showContrastPage inflates the two-, three- or four-item layout,
     * replacing the previous one.
     */
    @BindView(R2.id.fl_atyWord_contrast)
    public FrameLayout flAtyWordContrast;
    @BindView(R2.id.tv_atyWord_contrast_back)
    public TextView tvAtyWordContrastBack;
    /**
     * Whole contrast screen; it replaces rlWord while visible and rlWord comes back on the back
     * button or hideContrastView.
     */
    @BindView(R2.id.fl_word_contrast)
    public FrameLayout flWordContrast;
    @BindView(R2.id.tv_word_cotrast_title)
    public TextView tvWordCotrastTitle;

    /**
     * Injected in initParams; getPageName creates a WordPagePresenter itself when this is still
     * null.
     */
    @Inject
    WordPresenter presenter;

    /**
     * Parsed from the "100" argument; bindData and the tap handlers read it without a null check,
     * so that argument is expected.
     */
    private WordInfo wordInfo;
    private List<Sentence> sentenceList;
    /**
     * Raw test JSON taken out of the CourseJson bundle argument; parsed into wordQuestionData and
     * reused by getPageName.
     */
    private String testJson;
    private CourseBean wordQuestionData;
    /**
     * Number of entries in sentenceList, recorded only by bindTwoItemViewsPlaceholder when the
     * course has extra sentences; upper bound for the ibBackward stepping.
     */
    private int sentenceCount;
    private DialogAnimator wordAnimator;
    /**
     * Set only when onContrastChecked reports a contrast; decides whether ibContrast shows and is
     * the input given to parseContrast.
     */
    private String contrastVoice;
    /**
     * Gate for onUserVisible, so the definition is not requested before bindData has filled
     * wordInfo.
     */
    private boolean dataLoaded;
    private boolean guideShown = false;
    /**
     * Position in sentenceList shown in tvSentence; 0 is the word's own example sentence.
     */
    private int sentenceIndex = 0;

    // word contrast
    private Map<String, WordContrastGroup> wordContrastMap;
    /**
     * Words of the selected contrast group; item i is shown in slot i of the contrast view arrays.
     */
    private List<ContrastWord> contrastItems;
    /**
     * Copy of the pieces delivered by onSplitWords, forwarded with the word when ibActivity is
     * clicked.
     */
    private String[] splitWords;
    /**
     * Group names in display order; radio button i and showContrastPage(i) both resolve to
     * contrastKeys.get(i).
     */
    private List<String> contrastKeys;
    private ArrayAdapter<String> contrastAdapter;
    private LayoutInflater layoutInflater;
    /**
     * Popup entries of the selected contrast group; ibWordContrantsPopup passes these to
     * showPageRemark.
     */
    private List<PopupItem> popupItems;

    @Override
    protected void readArguments(Bundle arguments) {
        // With no arguments nothing is parsed, while bindData still reads wordInfo and
        // wordQuestionData.
        if (arguments == null) {
            return;
        }
        String data = arguments.getString("100");
        String bundleJson = arguments.getString("courseJson");

        // An absent or empty value leaves wordInfo as it was.
        if (StringU.isNotEmpty(data)) {
            wordInfo = GsonU.convert(data, WordInfo.class);
        }

        if (StringU.isNotEmpty(bundleJson)) {
            // Two-stage parse: the bundle holds a CourseJson, and its embedded test JSON string is
            // parsed again into the CourseBean.
            testJson = GsonU.convert(bundleJson, CourseJson.class).getTestJsonStr();
            wordQuestionData = GsonU.convert(testJson, CourseBean.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_word_new;
    }

    @Override
    protected void bindData() {
        dataLoaded = true;
        contrastPosition = 0;
        sentenceList = new ArrayList<>();
        popupItems = new ArrayList<>();

        // The key carries the user id, so each user has their own flag; a false result hides the
        // first guide overlay.
        guideShown = isFirstTime("word_read_view" + CustomApplication.getUserId());
        if (!guideShown) {
            rlTeacherGuide.setVisibility(View.GONE);
        }

        // Extra sentences of the course data; bindTwoItemViewsPlaceholder queues them after the
        // example sentence.
        words = wordQuestionData.getSentences();
        // set typeface
        tvWord.setTypeface(Typefaces.getArialTypeface());
        tvSentence.setTypeface(Typefaces.getArialTypeface());

        String part = wordInfo.getPhonetic();
        String description = wordInfo.getDefinition();
        String example = wordInfo.getEnglish();

        // Without a phonetic only the definition is shown; otherwise the tv_word format string
        // combines definition and phonetic.
        if (StringU.isEmpty(part)) {
            tvWord.setText(description);
        } else {
            tvWord.setText(String.format(context.getString(R.string.tv_word), description, StringU.defaultIfEmpty(part, "")));
        }

        tvSentence.setText(example);

        // sentenceList only grows through addSentence; this hands the presenter the example
        // sentence and its voice path as the first entry.
        presenter.saveSentence(wordInfo.getEnglish(), wordInfo.getSentenceVoice());

        // show image
        String image = wordInfo.getImage();
        // The image is read from its local saved path as a Fresco file URI; with no image name the
        // view is left as it was.
        if (StringU.isNotEmpty(image)) {
            ivBg.setImageURI(FrescoFactory.file(StaticResources.getSavedFilePath(image)));
        }

        if (StringU.isEmpty(description)) {
            ibActivity.setVisibility(View.GONE);
            if (StringU.isEmpty(example)) {
                ibWord.setVisibility(View.GONE);
            }
        } else {
            if (CustomApplication.getInstance().isRestrictedSchool()) {
                ibActivity.setVisibility(View.VISIBLE);
            } else {
                ibActivity.setVisibility(View.GONE);
            }
        }

        // onUserVisible follows so that a page already visible requests the split definition right
        // away.
        bindQuestions();
        dataLoaded = true;
        onUserVisible();
        bindPopupButton();
    }

    private void bindPopupButton() {
        // pageRemarks holds the course-level popup; the button shows only when it has items, and
        // its click handler passes the same list to showPageRemark.
        pageRemarks = wordQuestionData.getPopup();
        ibPopup.setVisibility(StringArrayUtil.notEmpty(pageRemarks) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addSentence(Sentence sentence) {
        // Entries keep their call order, so index 0 is the first sentence saved, the example.
        sentenceList.add(sentence);
    }

    @Override
    public void initListeners() {
        // The filter feeds every event to gestureDetector and returns true so all events pass; the
        // subscriber ends the step when one of two fingers lifts.
        RxView.touches(ivBg, event -> {
            gestureDetector.onTouchEvent(event);
            return true;
        }).subscribe(event -> {
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
        }, ErrorLogger::reportError);

        // Same two-finger rule for the contrast container, with the detector fed in the subscriber
        // instead of the filter.
        RxView.touches(flAtyWordContrast, event -> true).subscribe(event -> {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
        }, ErrorLogger::reportError);

        // throttleFirst drops clicks within 800 ms of an accepted one, so a quick double click
        // opens the contrast screen once.
        RxView.clicks(ibContrast).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> { // 弹开WordContrastView
            reportBasicEvent("tap", "WordCompareButton");
            ViewAnimations.bounceView(ibContrast);
            showWordContrast();
        }, ErrorLogger::reportError);

        // Back from the contrast screen: screens swap back, and the explanation view is reset only
        // when the network is available.
        RxView.clicks(tvAtyWordContrastBack).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> { // BackToExplanation
            reportBasicEvent("tap", "BacktoMainWordExplanationButton");
            flWordContrast.setVisibility(View.GONE);
            rlWord.setVisibility(View.VISIBLE);
            if (CustomApplication.getInstance().isNetworkAvailable())
                restoreExplanationView();
            postShowEvent();
        }, ErrorLogger::reportError);

        // Opens the next screen through forwardSaveBundle with the word, its split pieces and the
        // model type "word".
        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            reportActivityEvent("tap", "ShowActivityButton");
            Bundle bundle = new Bundle();
            bundle.putString("word", GsonU.string(wordInfo));
            // splitWords stays null until onSplitWords has run.
            bundle.putString("split_word", GsonU.string(splitWords));
            bundle.putString("modelType", "word");
            forwardSaveBundle(bundle);
        }, ErrorLogger::reportError);

        // Each guide overlay takes every touch and hides itself on the first one.
        RxView.touches(rlTeacherGuide, event -> true).subscribe((event) -> rlTeacherGuide.setVisibility(View.GONE)
                , ErrorLogger::reportError);

        RxView.touches(flWordContrast, event -> {
            gestureDetector.onTouchEvent(event);
            return true;
        }).subscribe(event -> {
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
        }, ErrorLogger::reportError);
        RxView.touches(rlTeacherGuideCompareWord, event -> true).subscribe((event) -> rlTeacherGuideCompareWord.setVisibility(View.GONE)
                , ErrorLogger::reportError);
        RxView.touches(llTeacherGuideScollview, event -> true).subscribe((event) -> llTeacherGuideScollview.setVisibility(View.GONE)
                , ErrorLogger::reportError);

        /*
         * 弹出 popup
         */
        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Course-level popup, as set in bindPopupButton.
            showPageRemark(pageRemarks);
        }, ErrorLogger::reportError);

        /*
         * 弹出 popup
         */
        RxView.clicks(ibWordContrantsPopup).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Popup of the current contrast group, which stays an empty list until
            // showContrastPage has run.
            showPageRemark(popupItems);
        }, ErrorLogger::reportError);

        RxView.clicks(ibWord).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            switchToWordExplanation();
        }, ErrorLogger::reportError);

        // Steps to a shorter sentence by lowering the index, for example with three sentences at
        // index 2: one press shows index 1 at the small text size, a second shows index 0 at the
        // large size and hides this button.
        RxView.clicks(ibForward).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            reportBasicEvent("tap", "MakeSentenceShorterButton");
            ViewAnimations.bounceView(ibForward);
            ibBackward.setVisibility(View.VISIBLE);
            svFrgWord.setVisibility(View.GONE);
            rlTvSentence.setVisibility(View.VISIBLE);
            if (sentenceIndex > 0) {
                sentenceIndex--;
                tvSentence.setText(sentenceList.get(sentenceIndex).getSentence());
                tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_27));

                if (sentenceIndex == 0) {
                    tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_39));
                    ibForward.setVisibility(View.GONE);
                }
            }
        }, ErrorLogger::reportError);

        // Steps to a longer sentence, bounded by sentenceCount - 1; with three sentences, 0 to 1
        // to 2 and the button hides at 2, and with sentenceCount 0 the test 0 < -1 fails so
        // nothing changes.
        RxView.clicks(ibBackward).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            reportBasicEvent("tap", "MakeSentenceLongerButton");
            ViewAnimations.bounceView(ibBackward);
            ibForward.setVisibility(View.VISIBLE);
            svFrgWord.setVisibility(View.GONE);
            rlTvSentence.setVisibility(View.VISIBLE);
            if (sentenceIndex < sentenceCount - 1) {
                sentenceIndex++;
                tvSentence.setText(sentenceList.get(sentenceIndex).getSentence());
                tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_27));
                if (sentenceIndex == sentenceCount - 1) {
                    ibBackward.setVisibility(View.GONE);
                }
            }
        }, ErrorLogger::reportError);

        // Swaps from the explanation panel to the sentence panel only when the sentence text is
        // non-empty, so the screen never switches to a blank panel.
        RxView.clicks(tvWord).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (svFrgWord.getVisibility() == View.VISIBLE) {
                if (StringU.isEmpty(tvSentence.getText().toString())) {
                    return;
                }
                reportBasicEvent("tap", "MainWordExplanationText");
                svFrgWord.setVisibility(View.GONE);
                rlTvSentence.setVisibility(View.VISIBLE);
            }
        }, ErrorLogger::reportError);

        // Reverse swap, done only when the word text is non-empty.
        RxView.clicks(tvSentence).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (rlTvSentence.getVisibility() == View.VISIBLE) {
                if (StringU.isEmpty(tvWord.getText().toString())) {
                    return;
                }
                reportBasicEvent("tap", "MainWordExplanationText");
                rlTvSentence.setVisibility(View.GONE);
                svFrgWord.setVisibility(View.VISIBLE);
            }
        }, ErrorLogger::reportError);
    }

    /**
     * Passes the definition through NameTrimmer.trimAfterChinese before asking the presenter to
     * split it; the pieces arrive in onSplitWords.
     */
    private void requestDefinitionData() {
        String definition = wordInfo.getDefinition();
        definition = NameTrimmer.trimAfterChinese(definition);
        presenter.splitWordPieces(definition);
    }

    /**
     * Returns silently if any of the three views is null; otherwise hides the question and word
     * button, speaks the word, fills the sentence list and shows the bottom bar.
     */
    private void switchToWordExplanation() {
        if (incSv == null || ibWord == null || ibContrast == null) {
            return;
        }
        reportBasicEvent("tap", "WordExplanationTextSwitchButton");
        incSv.setVisibility(View.GONE);
        ibWord.setVisibility(View.GONE);
        ViewAnimations.bounceView(ibWord);
        speakWord(wordInfo.getWord(), wordInfo.getEnglish());
        bindTwoItemViewsPlaceholder();
        // The contrast button appears only once onContrastChecked has stored a contrast voice.
        ibContrast.setVisibility(StringU.isNotEmpty(contrastVoice) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the word screen to its initial state: question text back, buttons per the same rules
     * as bindData, contrast button hidden and sentences reset.
     */
    private void restoreExplanationView() {
        if (incSv == null || ibWord == null || ibContrast == null || wordInfo == null)
            return;
        bindQuestions();
        if (CustomApplication.getInstance().isRestrictedSchool()) {
            ibActivity.setVisibility(StringU.isEmpty(wordInfo.getDefinition()) ? View.GONE : View.VISIBLE);
        } else {
            ibActivity.setVisibility(View.GONE);
        }
        ibWord.setVisibility(StringU.isEmpty(wordInfo.getEnglish()) ? View.GONE : View.VISIBLE);
        ibContrast.setVisibility(View.GONE);
        resetSentenceView();
    }

    /**
     * Only the first question's text is shown, however many the course data has.
     */
    private void bindQuestions() {
        List<QuestionItem> questions = wordQuestionData.getQuestions();
        if (StringArrayUtil.notEmpty(questions)) {
            incSv.setVisibility(View.VISIBLE);
            incTv.setText(questions.get(0).getQuestion());
        } else {
            incSv.setVisibility(View.GONE);
        }
    }

    /**
     * The example is queued again only when the list is empty, so index 0 is always the example;
     * each extra sentence follows, for example one example plus two extras gives sentenceCount 3.
     */
    public void bindTwoItemViewsPlaceholder() {
        if (StringArrayUtil.isEmpty(sentenceList)) {
            presenter.saveSentence(wordInfo.getEnglish(), wordInfo.getSentenceVoice());
        }
        if (StringArrayUtil.notEmpty(words)) {
            ibBackward.setVisibility(View.VISIBLE);
            for (Sentence e : words) {
                presenter.saveSentence(e.getSentence(), e.getSentenceVoice());
            }
            sentenceCount = sentenceList.size();
        }
        ViewAnimations.slideUpFadeInSlow(rlBottomView);
        rlBottomView.setVisibility(View.VISIBLE);
        // onContrastChecked is the DataView callback that takes the contrast result for this
        // lesson.
        presenter.checkContrast(lessonId);
    }

    /**
     * Goes back to index 0 at the large text size, empties the list and queues the example again,
     * so the next switchToWordExplanation appends the extras once more; the bottom bar is hidden
     * and the sentence panel shown.
     */
    public void resetSentenceView() {
        sentenceIndex = 0;
        tvSentence.setText(sentenceList.get(sentenceIndex).getSentence());
        tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_39));
        sentenceList.clear();
        if (StringArrayUtil.isEmpty(sentenceList)) {
            presenter.saveSentence(wordInfo.getEnglish(), wordInfo.getSentenceVoice());
        }
        ibForward.setVisibility(View.GONE);
        ViewAnimations.slideDownFadeOutSlow(rlBottomView);
        rlBottomView.setVisibility(View.GONE);
        svFrgWord.setVisibility(View.GONE);
        rlTvSentence.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initParams() {
        // Builds the dependency component with a module wrapping this fragment and injects the
        // presenter field.
        WordCourseComponentImpl.builder()
                .initialize(new WordViewPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDoubleTapped() {
        // Double tap toggles speakingEnabled and stores the new value through setCourseFlag.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    protected void onSingleTapped() {
        if (rlWord == null)
            return;
        if (rlWord.getVisibility() != View.VISIBLE) { // User is reading other text instead of original word. no response to image clicked.
            return;
        }
        // Speaks the word, shakes the visible text for 500 ms and plays the word voice or the
        // current sentence's voice.
        reportBasicEvent("tap", "MainWordExplanationImage");
        speakWord(wordInfo.getWord(), wordInfo.getEnglish());
        wordAnimator = AnimationType.ShakeUpAndDown.getAnimator();
        wordAnimator.setDuration(500);
        if (svFrgWord.getVisibility() == View.VISIBLE) { // 解释页面
            wordAnimator.start(tvWord);
            String wordPath = wordInfo.getWordVoice();
            playAudioFromPath(wordPath, (ReadyProgressCallback) null);
        } else {
            wordAnimator.start(tvSentence);
            // Bounds check so a list shorter than the index plays nothing.
            if (sentenceIndex < sentenceList.size()) {
                String sentencePath = sentenceList.get(sentenceIndex).getSentenceVoice();
                playAudioFromPath(sentencePath, (ReadyProgressCallback) null);
            }
        }
    }

    public boolean isFirstTime(String key) {
        // The key goes to BooleanPreferenceHelper.consumeBoolean; callers append the user id so
        // flags are kept per user.
        return BooleanPreferenceHelper.consumeBoolean(context, key);
    }

    @Override
    public void onContrastChecked(boolean present, String voice) {
        // First "detail_words" visit: the overlay shows with the change-word hint, plus the
        // compare-word hint only when a contrast exists and the "contrast_btn" flag is true.
        if (guideShown = isFirstTime("detail_words" + CustomApplication.getUserId())) {
            rlTeacherGuideCompareWord.setVisibility(View.VISIBLE);
            if (present) {
                if (isFirstTime("contrast_btn" + CustomApplication.getUserId())) {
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
            // Later visits with a contrast: the overlay shows only the compare-word hint when the
            // "contrast_btn" flag is true, otherwise it is hidden; without a contrast it is left
            // untouched.
            if (present) {
                if (guideShown = isFirstTime("contrast_btn" + CustomApplication.getUserId())) {
                    rlTeacherGuideCompareWord.setVisibility(View.VISIBLE);
                    llTeacherGuideCompareWord.setVisibility(View.VISIBLE);
                    llTeacherGuideChangeWord.setVisibility(View.GONE);
                } else {
                    rlTeacherGuideCompareWord.setVisibility(View.GONE);
                }
            }
        }
        // The voice is kept only when a contrast exists, so an absent result leaves an earlier
        // value in place.
        if (present) {
            contrastVoice = voice;
        }
    }

    /**
     * Swaps to the contrast screen, shows the contrast-view guide when its flag is true, then
     * starts loading the groups.
     */
    public void showWordContrast() {
        flWordContrast.setVisibility(View.VISIBLE);
        rlWord.setVisibility(View.GONE);

        if (guideShown = isFirstTime("contrast_view" + CustomApplication.getUserId())) {
            llTeacherGuideScollview.setVisibility(View.VISIBLE);
        } else {
            llTeacherGuideScollview.setVisibility(View.GONE);
        }

        postShowEvent();
        initContrastViews();
    }

    /**
     * Index of the selected group; item events append it and the item index, for example group 1
     * item 2 gives "WordExplanationImage12".
     */
    private int contrastPosition = 0;
    View contrastView = null;
    /**
     * Four view slots filled by bindTwoItemViews, bindThreeItemViews and bindFourItemViews from
     * the inflated layout; their length caps the items shown at four.
     */
    SimpleDraweeView[] contrastImageViews = new SimpleDraweeView[4];
    final TextView[] contrastWordViews = new TextView[4];
    final TextView[] contrastSentenceViews = new TextView[4];
    SimpleDraweeView[] contrastReflectViews = new SimpleDraweeView[4];

    public void initContrastViews() {
        // A fresh map and fresh lists are made each time the contrast screen opens; parseContrast
        // then uses the stored contrast voice.
        wordContrastMap = new HashMap<>();
        contrastItems = new ArrayList<>();
        contrastKeys = new ArrayList<>();
        layoutInflater = LayoutInflater.from(activity);

        // The adapter is backed by contrastKeys, so clearing and refilling that list in
        // onContrastLoaded changes what it holds.
        contrastAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,
                contrastKeys);
        contrastAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presenter.parseContrast(contrastVoice);
    }

    @Override
    public void onContrastLoaded(Map<String, WordContrastGroup> dataMap, String[] infoKeys) {
        // Keys are cleared first; a null map shows the error and stops, otherwise keys follow the
        // infoKeys order and the buttons are rebuilt.
        contrastKeys.clear();
        wordContrastMap = dataMap;
        if (dataMap == null) {
            showError(getString(R.string.no_word_contrast));
            return;
        }
        contrastKeys.addAll(StringArrayUtil.toList(infoKeys));
        buildContrastButtons();
    }

    public void showContrastPage(int selectedId) {
        // The previously inflated layout is removed so only one contrast page sits in the
        // container.
        if (contrastView != null) {
            flAtyWordContrast.removeView(contrastView);
        }

        // selectedId is a position in contrastKeys, not a view id.
        WordContrastGroup contrastGroup = wordContrastMap.get(contrastKeys.get(selectedId));
        popupItems = contrastGroup.getPopup();
        ibWordContrantsPopup.setVisibility(StringArrayUtil.notEmpty(popupItems) ? View.VISIBLE : View.GONE);

        String title = contrastGroup.getTitle();
        contrastItems.clear();
        contrastItems.addAll(contrastGroup.getList());
        // Layout choice: two items use the two-item layout, three the three-item one, and any
        // other count the four-item one; for example six items give size 4.
        int size = Math.min(contrastItems.size(), contrastImageViews.length);
        if (size == 2) {
            contrastView = layoutInflater.inflate(R.layout.word_contrast_layout_two, null);
        } else if (size == 3) {
            contrastView = layoutInflater.inflate(R.layout.word_contrast_layout_three, null);
            bindThreeItemViews(size);
        } else {
            contrastView = layoutInflater.inflate(R.layout.word_contrast_layout_four, null);
            bindThreeItemViews(size);
            bindFourItemViews(size);
        }
        // Slots 0 and 1 are bound in every case and after the larger slots, so all slots are
        // filled before the view is added.
        bindTwoItemViews(size);
        flAtyWordContrast.addView(contrastView);

        // Each shown item gets listeners: the image speaks and bounces and plays the sentence
        // voice while the definition view is hidden, otherwise the word voice; the word and
        // definition texts flip into each other.
        for (int i = 0; i < size; i++) {
            final int index = i;
            contrastImageViews[i].setOnClickListener(v -> {
                reportBasicEvent("tap", "WordExplanationImage" + contrastPosition + index);
                speakWord(contrastItems.get(index).getWord(), contrastItems.get(index).getEnglish());
                ViewAnimations.bounceImage(contrastImageViews[index]);
                ViewAnimations.bounceImage(contrastReflectViews[index]);
                String url = contrastSentenceViews[index].getVisibility() == View.GONE ? contrastItems.get(index).getSentenceVoice() : contrastItems.get(index).getWordVoice();
                playAudioFromPath(url, (ReadyProgressCallback) null);
            });
            contrastWordViews[i].setOnClickListener(v -> {
                reportBasicEvent("tap", "WordExplanationText" + contrastPosition + index);
                speakWord(contrastItems.get(index).getWord(), contrastItems.get(index).getEnglish());
                showContrastSentence(index);
            });
            contrastSentenceViews[i].setOnClickListener(v -> {
                reportBasicEvent("tap", "WordExplanationText" + contrastPosition + index);
                showContrastWord(index);
            });
            contrastSentenceViews[i].setTypeface(Typefaces.getArialTypeface());
        }

        // The title gets a bullet prefix; INVISIBLE keeps its space in the layout when there is no
        // title.
        if (StringU.isNotEmpty(title)) {
            tvWordCotrastTitle.setVisibility(View.VISIBLE);
            tvWordCotrastTitle.setText(" \u2022 " + title);
        } else {
            tvWordCotrastTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void speakWord(String word, String sentence) {
        // Delegates to recordWordPhrase.
        recordWordPhrase(word, sentence);
    }

    public void showContrastSentence(int index) {
        // Flips only from the visible state, so repeated clicks change nothing more.
        if (contrastWordViews[index].getVisibility() == View.VISIBLE) {
            contrastWordViews[index].setVisibility(View.GONE);
            contrastSentenceViews[index].setVisibility(View.VISIBLE);
        }
    }

    public void showContrastWord(int index) {
        if (contrastSentenceViews[index].getVisibility() == View.VISIBLE) {
            contrastSentenceViews[index].setVisibility(View.GONE);
            contrastWordViews[index].setVisibility(View.VISIBLE);
        }
    }

    public void bindTwoItemViews(int size) {
        // The "sentence" view holds the definition text, as filled in loadContrastItem.
        contrastImageViews[0] = (SimpleDraweeView) contrastView.findViewById(R.id.iv_word_contrast_item_one);
        contrastWordViews[0] = (TextView) contrastView.findViewById(R.id.tv_word_contrast_item_one);

        contrastImageViews[1] = (SimpleDraweeView) contrastView.findViewById(R.id.iv_word_contrast_item_two);
        contrastWordViews[1] = (TextView) contrastView.findViewById(R.id.tv_word_contrast_item_two);

        contrastSentenceViews[0] = (TextView) contrastView.findViewById(R.id.tv__word_contrast_item_sentence_one);
        contrastSentenceViews[1] = (TextView) contrastView.findViewById(R.id.tv__word_contrast_item_sentence_two);

        contrastReflectViews[0] = (SimpleDraweeView) contrastView.findViewById(R.id.iv_relect_one);
        contrastReflectViews[1] = (SimpleDraweeView) contrastView.findViewById(R.id.iv_relect_two);
        loadContrastItem(size, 0);
        loadContrastItem(size, 1);
    }

    public void bindThreeItemViews(int size) {
        contrastImageViews[2] = (SimpleDraweeView) contrastView.findViewById(R.id.iv_word_contrast_item_three);
        contrastWordViews[2] = (TextView) contrastView.findViewById(R.id.tv_word_contrast_item_three);
        contrastSentenceViews[2] = (TextView) contrastView.findViewById(R.id.tv__word_contrast_item_sentence_three);
        contrastReflectViews[2] = (SimpleDraweeView) contrastView.findViewById(R.id.iv_relect_three);
        // Makes the third word's text scrollable.
        contrastWordViews[2].setMovementMethod(new ScrollingMovementMethod());
        loadContrastItem(size, 2);
    }

    public void bindFourItemViews(int size) {
        contrastImageViews[3] = (SimpleDraweeView) contrastView.findViewById(R.id.iv_word_contrast_item_four);
        contrastWordViews[3] = (TextView) contrastView.findViewById(R.id.tv_word_contrast_item_four);
        contrastReflectViews[3] = (SimpleDraweeView) contrastView.findViewById(R.id.iv_relect_four);
        contrastSentenceViews[3] = (TextView) contrastView.findViewById(R.id.tv__word_contrast_item_sentence_four);
        loadContrastItem(size, 3);
    }

    public void buildContrastButtons() {
        // Works on a copy of the keys; backgrounds go left, middle, right by position, for example
        // three keys give left, middle, right.
        List<String> counts = new ArrayList<>();
        counts.addAll(contrastKeys);
        int countSize = counts.size();
        RadioButton[] btn = new RadioButton[countSize];
        if (rgWordContrast != null) {
            rgWordContrast.removeAllViews();
        }
        for (int i = 0; i < countSize; i++) {
            btn[i] = new RadioButton(activity);
            btn[i].setText(counts.get(i));
            btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13));
            if (i == 0) {
                btn[i].setBackgroundResource(R.drawable.selector_white_left_style);
            } else if (i == countSize - 1) {
                btn[i].setBackgroundResource(R.drawable.selector_white_right_style);
            } else {
                btn[i].setBackgroundResource(R.drawable.selector_white_middle_style);
            }
            btn[i].setTextAppearance(activity, R.style.tv_word_contrast_infokey_selection_style);
            btn[i].setButtonDrawable(android.R.color.transparent); // 设置RadioButton按钮区为透明
            rgWordContrast.addView(btn[i]);

            final int pos = i;
            // A click shows that group, records its position and reports it.
            btn[pos].setOnClickListener(v -> {
                postShowEvent();
                showContrastPage(pos);
                contrastPosition = pos;
                reportBasicEventWithParam("selectOptions", "WordCompareSegmentedControl", pos);
            });
        }
        if (countSize == 1) { // Only one contrast group
            if (rgWordContrast != null) {
                rgWordContrast.setVisibility(View.INVISIBLE);
            }
        } else {
            if (rgWordContrast != null) {
                rgWordContrast.setVisibility(View.VISIBLE);
            }
            // With two or more groups the first button starts checked; a single group's control is
            // hidden but still takes its space.
            btn[0].setChecked(true);
        }
        contrastPosition = 0;
        // Always opens the first group after rebuilding.
        showContrastPage(0);
    }

    public void loadContrastItem(int size, int index) {
        // Skips slots beyond the item count, for example one item in the four-item layout leaves
        // slots 1 to 3 untouched.
        if (index >= contrastItems.size())
            return;
        String imgUrl = contrastItems.get(index).getImage();

        Uri backgroundUri = StaticResources.getStaticFileUri(imgUrl);
        // Decodes a sampled bitmap from the saved file, falling back to a bundled drawable when
        // that gives null.
        Bitmap bitmap = BitmapUtil.decodeFileSampled(StaticResources.getSavedFilePath(imgUrl));
        if (bitmap == null) {
            bitmap = BitmapUtil.decodeResource(activity, R.drawable.ic_login_alvodex);
        }

        contrastWordViews[index].setText(CourseHelper.fromHtmlText(contrastItems.get(index).getEnglish()));
        String phonetic = contrastItems.get(index).getPhonetic();
        // Without a phonetic only the definition is shown; otherwise the phonetic follows on the
        // next line, both read as HTML.
        if (StringU.isEmpty(phonetic)) {
            contrastSentenceViews[index].setText(CourseHelper.fromHtmlText(contrastItems.get(index).getDefinition()));
        } else {
            contrastSentenceViews[index].setText(CourseHelper.fromHtmlText(contrastItems.get(index).getDefinition() + "\n" + phonetic));
        }
        layoutContrastItem(backgroundUri, index, size, bitmap);
        try {
            // The bitmap is recycled once layoutContrastItem has used it, and a garbage collection
            // is requested.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
    }

    /**
     * Sizes an image from the screen, for example 1920x1080 with gaps 140, 45, 20 and 40: width
     * (1780 - 20) / 2 = 880, height 950 for two items, and a square image gets 880x880.
     */
    public void layoutContrastItem(Uri url, int index, int size, Bitmap bitmap) {
        int gapText = getResources().getDimensionPixelSize(R.dimen.d140); // 控件间的间隙高度
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float topImage = getResources().getDimensionPixelSize(R.dimen.d45);
        float verticalSpace = getResources().getDimensionPixelSize(R.dimen.d20); // 设置两行间的垂直间距
        // building the layoutParams for image, word and sentence
        float availableWidth = screenWidth - gapText;
        float availableHeight = screenHeight - topImage * 2;
        float widthShrinkRate = 2.0f;
        float heightShrinkRate = 1.0f;
        // Four items halve the height, for example (990 - 40) / 2 = 475, giving a 475x475 box;
        // three items double the spacing and split width by three, (1780 - 40) / 3 = 580, giving
        // 580x580.
        if (size == 4) {
            heightShrinkRate = 2.0f;
        } else if (size == 3) {
            verticalSpace *= 2;
            widthShrinkRate = 3.0f;
        }
        int gapSentence = getResources().getDimensionPixelSize(R.dimen.d40);
        ViewGroup.LayoutParams imageLayoutParams = contrastImageViews[index].getLayoutParams();
        availableHeight = (availableHeight - gapSentence) / heightShrinkRate;
        availableWidth = (availableWidth - verticalSpace) / widthShrinkRate;

        // For two items, images more than 10 px taller than wide get width = height / 4 * 3, for
        // example 950 gives 712; wider ones get height = width / 4 * 3, for example 880 gives 660;
        // near-square ones take the smaller side.
        if (size == 2) {
            if (height - width > 10) {
                availableWidth = availableHeight / 4.0f * 3.0f;
            } else if (width - height > 10) {
                availableHeight = availableWidth / 4.0f * 3.0f;
            } else {
                if (availableWidth > availableHeight) {
                    availableWidth = availableHeight;
                } else {
                    availableHeight = availableWidth;
                }
            }
            ViewGroup.LayoutParams wordLayoutParams = contrastWordViews[index].getLayoutParams();
            wordLayoutParams.width = screenWidth / 3;
            contrastWordViews[index].setLayoutParams(wordLayoutParams);

            ViewGroup.LayoutParams sentenceLayoutParams = contrastSentenceViews[index].getLayoutParams();
            sentenceLayoutParams.width = screenWidth / 3;
            contrastSentenceViews[index].setLayoutParams(wordLayoutParams);
        } else if (availableWidth > availableHeight) {
            availableWidth = availableHeight;
        } else {
            availableHeight = availableWidth;
        }

        imageLayoutParams.width = (int) availableWidth;
        imageLayoutParams.height = (int) availableHeight;
        contrastImageViews[index].setLayoutParams(imageLayoutParams);
        // With no URI the image gets a white background; otherwise Fresco loads the URI.
        if (url == null) {
            contrastImageViews[index].setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            contrastImageViews[index].setImageURI(url);
        }
        // The rounded copy is scaled to the image box; the reflection view is gapSentence tall and
        // as wide as the image.
        Bitmap scaledBitmap = BitmapUtil.toRoundedCorners(BitmapUtil.scaleToSize(bitmap, imageLayoutParams.width, imageLayoutParams.height), (float) getResources().getDimensionPixelSize(R.dimen.d10));
        setViewSize(contrastReflectViews[index], gapSentence, imageLayoutParams.width);

        if (url == null) {
            contrastImageViews[index].setBackgroundColor(getResources().getColor(R.color.transparent85));
        } else {
            contrastReflectViews[index].setImageBitmap(BitmapUtil.createReflection(scaledBitmap, gapSentence));
        }
    }


    /**
     * Takes height before width, unlike the usual width-then-height order.
     */
    public void setViewSize(ImageView view, int height, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public void hideContrastView() {
        // Swaps back only when the contrast screen is showing, but always resets the explanation
        // view.
        if (flWordContrast.getVisibility() == View.VISIBLE) {
            flWordContrast.setVisibility(View.GONE);
            rlWord.setVisibility(View.VISIBLE);
        }
        restoreExplanationView();
    }

    @Override
    protected void bindListeners() {
    }

    /**
     * Click target of the app layer's LearningWordCourseFragment_ViewBinding. The RxView
     * subscriptions in initListeners replace those listeners, so the clicks are handled there.
     */
    public void onViewClick(View view) {
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A downward fling opens the drawing screen, for example from y 100 to y 400 at 2500
            // px/s with 40 px of sideways drift; other flings go to the base class.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onUserVisible() {
        // Both flags are needed: bindData calls this once data is ready, and a later visibility
        // change calls it once the page is shown.
        if (userVisible && dataLoaded) {
            requestDefinitionData();
        }
    }

    @Override
    public void onUserHidden() {
    }

    private void postShowEvent() {
        // Hands a new AudioPlayer to the hosting activity.
        forwardAudioToActivity(new AudioPlayer());
    }

    @Override
    public String getPageName() {
        // Falls back to a WordPagePresenter when nothing was injected, then builds the page name
        // from testJson and lessonId.
        if (presenter == null) {
            presenter = new WordPagePresenter(this);
        }
        return presenter.buildWordPage(testJson, lessonId);
    }

    @Override
    public void onSplitWords(String[] words) {
        // A null result leaves splitWords as it was; otherwise the array is copied and, after one
        // second on the fragment's scheduler, the pieces are reported.
        if (words != null) {
            splitWords = new String[words.length];
            System.arraycopy(words, 0, splitWords, 0, words.length);
            Observable.timer(1, TimeUnit.SECONDS).compose(BLearningWordCourseFragment.this.getSchedulerTransformer()).subscribe(aLong -> {
                reportActivityEventWithParam("splitWord", words);
            }, ErrorLogger::reportError);
        }
    }
}

/*
 * Shows one grammar course card (a Chinese explanation, an English sentence and a picture), with
 * optional questions and a page-remark popup. The teacher can flip the card to page through a
 * chain of sentences and open a panel that contrasts related words. readArguments parses the
 * course JSON into grammerCourse and wordItem, and bindData fills the views from them. The
 * injected WordPresenter answers through the DataView callbacks addSentence, onContrastChecked,
 * onContrastLoaded and onSplitWords. sentenceList, sentenceIndex and wordIndex are shared between
 * those callbacks and the forward and backward buttons, while the contrast panel reuses four fixed
 * view slots for whichever layout it inflates.
 */
package cn.alvodex.teacher.ui.fragment;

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

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.BooleanPreferenceHelper;
import cn.alvodex.teacher.event.HomeEvent;
import cn.alvodex.teacher.event.OrderEvent;
import cn.alvodex.teacher.injection.component.WordCourseComponentImpl;
import cn.alvodex.teacher.di.WordViewPresenterModule;
import cn.alvodex.teacher.model.ContrastWord;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.QuestionItem;
import cn.alvodex.teacher.model.Sentence;
import cn.alvodex.teacher.model.WordContrastGroup;
import cn.alvodex.teacher.model.WordInfo;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.contract.WordPresenter;
import cn.alvodex.teacher.ui.view.DataView;
import cn.alvodex.teacher.util.BitmapUtil;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.alvodex.teacher.util.Typefaces;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.DensityU;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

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
 * Views are bound by ButterKnife through numeric view ids. Implementing DataView lets the
 * presenter built in initParams call back into this fragment.
 */
public class BLearningNewGrammerFragment extends BaseCourseFragment implements DataView {
    @BindView(2131427856)
    RelativeLayout rlBottomView;

    @BindView(2131427480)
    FrameLayout flWordContrast;
    @BindView(2131427496)
    ImageButton ibActivity;
    @BindView(2131427553)
    ScrollView incSv;
    @BindView(2131427554)
    TextView incTv;


    @BindView(2131427723)
    LinearLayout llTeacherGuideScollview;
    @BindView(2131427721)
    LinearLayout llTeacherGuideCompareWord;
    @BindView(2131427720)
    LinearLayout llTeacherGuideChangeWord;
    @BindView(2131427915)
    RelativeLayout rlTeacherGuide;
    @BindView(2131427916)
    RelativeLayout rlTeacherGuideCompareWord;
    @BindView(2131427918)
    RelativeLayout rlTvSentence;
    @BindView(2131428005)
    ScrollView svFrgWord;
    @BindView(2131427838)
    RadioGroup rgWordContrast;
    @BindView(2131428262)
    TextView tvWordCotrastTitle;
    @BindView(2131428066)
    TextView tvAtyWordContrastBack;
    @BindView(2131428215)
    TextView tvSentence;
    @BindView(2131428231)
    TextView tvTeacherWordsDetail;
    @BindView(2131428257)
    TextView tvWord;
    @BindView(2131427536)
    ImageButton ibWord;
    @BindView(2131427505)
    ImageButton ibContrast;
    @BindView(2131427924)
    RelativeLayout rlWord;
    @BindView(2131427569)
    SimpleDraweeView ivBg;
    /**
     * showContrastSet adds the inflated contrast layout to this container and removes it before
     * adding the next one.
     */
    @BindView(2131427471)
    FrameLayout flAtyWordContrast;   //单词对比图片
    @BindView(2131427514)
    ImageButton ibForward;
    @BindView(2131427499)
    ImageButton ibBackward;

    @BindView(2131427524)
    ImageButton ibPopup;


    /**
     * Filled by the component built in initParams, so no presenter call may run before that
     * injection.
     */
    @Inject
    WordPresenter presenter;
    private DialogAnimator animator;
    /**
     * Set only by onContrastChecked when a contrast exists, so an earlier id survives a later
     * negative answer. initContrastData passes it to parseContrast, and switchWordExplanation
     * hides the contrast button while it is empty.
     */
    private String wordSetId;
    /**
     * Used as a scratch result for several different guide-flag lookups, not as one lasting flag.
     */
    private boolean hasGuide = false;
    private CourseBean grammerCourse;
    private List<ContrastWord> contrastWords;
    /**
     * Keyed by group title; onContrastLoaded replaces it wholesale and may set it to null.
     */
    private Map<String, WordContrastGroup> contrastMap;
    private ArrayAdapter<String> titleAdapter;
    /**
     * titleAdapter is built over this list instance, so onContrastLoaded clears and refills it
     * rather than assigning a new list.
     */
    private List<String> contrastTitles;
    private LayoutInflater inflater;
    /**
     * Index of the selected contrast group; it is appended to the tap-event names of the contrast
     * items.
     */
    private int contrastPosition;
    private WordInfo wordItem;
    private String[] splitWords;
    /**
     * Position in sentenceList currently shown in tvSentence, kept between 0 and wordIndex - 1 by
     * the forward and backward buttons; index 0 is drawn with the larger text size.
     */
    private int sentenceIndex = 0;
    /**
     * Number of entries in sentenceList when playSentences last ran; it is the upper bound for the
     * backward button.
     */
    private int wordIndex;
    /**
     * Set true only at the end of bindData, just before onUserVisible is called.
     */
    private boolean isReady;

    /**
     * Grows only through addSentence and is emptied and re-seeded in resetSentences.
     */
    private List<Sentence> sentenceList;

    /**
     * The inner course JSON taken from the CourseJson wrapper; it is parsed twice and also serves
     * as the page name.
     */
    private String courseJson;

    @Override
    protected void readArguments(Bundle argument) {
        if (argument == null) {
            return;
        }
        // The argument holds a CourseJson wrapper, and its test JSON string is the actual course
        // body.
        String json = argument.getString("courseJson");
        if (StringU.isNotEmpty(json)) {
            courseJson = GsonU.convert(json, CourseJson.class).getTestJsonStr();
            // The same inner string is parsed both as a CourseBean (sentences, questions, popup)
            // and, below, as a WordInfo (explanation, English, voice, image).
            grammerCourse = GsonU.convert(courseJson, CourseBean.class);
        }
        // This checks the inner string rather than json, because the wrapper can parse yet still
        // carry an empty inner string; wordItem then stays unset.
        if (StringU.isEmpty(courseJson)) {
            return;
        }
        wordItem = GsonU.convert(courseJson, WordInfo.class);
    }

    /**
     * Stores the raw wrapper JSON under "courseJson", the key readArguments reads back.
     */
    public static BLearningNewGrammerFragment newInstance(String json) {
        BLearningNewGrammerFragment fragment = new BLearningNewGrammerFragment();
        Bundle args = new Bundle();
        args.putString("courseJson", json);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frg_word_new;
    }

    @Override
    protected void bindData() {
        contrastPosition = 0;
        sentenceList = new ArrayList<>();
        // The guide key is the feature name plus the user id, so each user has a separate guide
        // state; when the flag is false the reading guide overlay is hidden.
        hasGuide = hasFeatureFlag("word_read_view" + CustomApplication.getUserId());
        if (!hasGuide) {
            rlTeacherGuide.setVisibility(View.GONE);
        }
        // These course sentences are what playSentences later feeds to the presenter after the
        // card's own sentence.
        words = grammerCourse.getSentences();
        tvWord.setTypeface(Typefaces.getArialTypeface());
        tvSentence.setTypeface(Typefaces.getArialTypeface());
        String chineseText = wordItem.getExplanation();
        String englishText = wordItem.getEnglish();
        // The explanation goes to tvWord and the English sentence to tvSentence; the two views are
        // swapped by tapping either one.
        tvWord.setText(chineseText);
        tvSentence.setText(englishText);
        // The presenter answers through addSentence, which puts the card's own sentence into
        // sentenceList for onSingleTapped and resetSentences to read.
        presenter.saveSentence(englishText, wordItem.getVoice());
        //声音
        if (StringU.isNotEmpty(wordItem.getImage())) {
            String path = StaticResources.getSavedFilePath(wordItem.getImage());
            ivBg.setImageURI(FrescoFactory.file(path));
        }

        // With no English sentence there is nothing to flip to, so both the flip and activity
        // buttons are hidden. Otherwise the activity button depends only on the restricted-school
        // setting, and the flip button keeps its layout state.
        if (StringU.isEmpty(englishText)) {
            ibActivity.setVisibility(View.GONE);
            ibWord.setVisibility(View.GONE);
        } else {
            if (!CustomApplication.getInstance().isRestrictedSchool()) {
                ibActivity.setVisibility(View.GONE);
            } else {
                ibActivity.setVisibility(View.VISIBLE);
            }
        }

        //显示备注
        setupPopupButton();

        //显示问答
        refreshQuestions();

        // isReady must be true before onUserVisible so that its readiness check passes from
        // bindData onward.
        isReady = true;
        onUserVisible();
    }

    @Override
    protected void initParams() {
        // Builds the component with a module that wraps this fragment as the DataView, then
        // injects presenter.
        WordCourseComponentImpl.builder().initialize(new WordViewPresenterModule(this)).build().inject(this);
    }

    //如果有备注信息，则展示按钮，没有备注信息，则隐藏该按钮
    private void setupPopupButton() {
        // pageRemarks comes from the course popup list; both null and empty hide the button.
        pageRemarks = grammerCourse.getPopup();
        ibPopup.setVisibility(StringArrayUtil.notEmpty(pageRemarks) ? View.VISIBLE : View.GONE);
    }

    //初始化的添加句子
    @Override
    public void addSentence(Sentence sentence) {
        sentenceList.add(sentence);
    }

    //设置监听事件
    @Override
    public void initListeners() {
        // When two pointers are down and one lifts, the current step ends. Every event is still
        // passed to gestureDetector, and returning true keeps this view receiving the rest of the
        // gesture.
        ivBg.setOnTouchListener((v, event) -> {
            //双指抬起时结束当前步骤
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
            gestureDetector.onTouchEvent(event);
            return true;
        });
        // The predicate returning true consumes every touch on the bottom bar, so touches do not
        // reach the views beneath it; the subscriber does nothing on purpose.
        RxView.touches(rlBottomView, event -> true).subscribe(event -> {

        }, ErrorLogger::reportError);

        // Same two-finger and gesture handling as the picture, applied to the contrast panel.
        flWordContrast.setOnTouchListener((v, event) -> {
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
            gestureDetector.onTouchEvent(event);
            return true;
        });
        // throttleFirst passes the first click and drops further clicks for 800 ms, which guards
        // against double taps opening the panel twice.
        RxView.clicks(ibContrast)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(v -> {
                reportBasicEvent("tap", "WordCompareButton");
                ViewAnimations.bounceView(ibContrast);
                showContrast(wordSetId);//设置成显示。
            }, ErrorLogger::reportError);
        // Leaving the contrast panel always restores the word card and posts a reload. The word
        // explanation is rebuilt only when the network is available.
        RxView.clicks(tvAtyWordContrastBack)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(v -> {

                reportBasicEvent("tap", "BacktoMainWordExplanationButton");
                flWordContrast.setVisibility(View.GONE);
                rlWord.setVisibility(View.VISIBLE);
                if (CustomApplication.getInstance().isNetworkAvailable()) {
                    showWordExplanation();
                }
                postReloadEvent();
            }, ErrorLogger::reportError);
        // Posts an OrderEvent on the Otto bus, then hands the word, its English segments (both as
        // JSON) and the model type "grammer" to forwardSaveBundle.
        RxView.clicks(ibActivity)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(v -> {
                reportActivityEvent("tap", "ShowActivityButton");
                BusHelper.getBus().post(new OrderEvent());
                Bundle bundle = new Bundle();
                bundle.putString("word", GsonU.string(wordItem));
                bundle.putString("split_word", GsonU.string(wordItem.getEnglishSegments()));
                bundle.putString("modelType", "grammer");
                forwardSaveBundle(bundle);
            }, ErrorLogger::reportError);
        // Each guide overlay hides on its first touch; returning false leaves the touch to the
        // view's normal handling.
        rlTeacherGuide.setOnTouchListener((v, event) -> {
            rlTeacherGuide.setVisibility(View.GONE);
            return false;
        });
        rlTeacherGuideCompareWord.setOnTouchListener((v, event) -> {
            rlTeacherGuideCompareWord.setVisibility(View.GONE);
            return false;
        });
        llTeacherGuideScollview.setOnTouchListener((v, event) -> {
            llTeacherGuideScollview.setVisibility(View.GONE);
            return false;
        });
        //单词顶部按钮功能
        RxView.clicks(ibPopup)  //显示pop
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(v -> showPageRemarkPopup(), ErrorLogger::reportError);
        // Switches from the explanation to the sentence only while the explanation is visible and
        // a sentence exists; the tvSentence handler below is its mirror image.
        RxView.clicks(tvWord)   //显示句子
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(v -> {
                if (svFrgWord.getVisibility() != View.VISIBLE)
                    return;
                if (StringU.isEmpty(tvSentence.getText().toString()))
                    return;
                reportBasicEvent("tap", "MainWordExplanationText");
                svFrgWord.setVisibility(View.GONE);
                rlTvSentence.setVisibility(View.VISIBLE);
            }, ErrorLogger::reportError);
        RxView.clicks(tvSentence)  //显示单词
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(v -> {
                if (rlTvSentence.getVisibility() != View.VISIBLE)
                    return;
                if (StringU.isEmpty(tvWord.getText().toString()))
                    return;
                reportBasicEvent("tap", "MainWordExplanationText");
                rlTvSentence.setVisibility(View.GONE);
                svFrgWord.setVisibility(View.VISIBLE);
            }, ErrorLogger::reportError);
        RxView.clicks(ibWord)   //翻面
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(v -> switchWordExplanation(), ErrorLogger::reportError);
        // Steps sentenceIndex down toward 0. For example, with wordIndex 3 and sentenceIndex 2,
        // one tap shows entry 1 at size 27, and a second shows entry 0 at size 39 and hides this
        // button. The backward button is made visible on every tap.
        RxView.clicks(ibForward)  //句子下一个
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(v -> {
                reportBasicEvent("tap", "MakeSentenceShorterButton");
                ViewAnimations.bounceView(ibForward);
                ibBackward.setVisibility(View.VISIBLE);
                svFrgWord.setVisibility(View.GONE);
                rlTvSentence.setVisibility(View.VISIBLE);
                if (sentenceIndex > 0) {
                    sentenceIndex -= 1;
                    tvSentence.setText(sentenceList.get(sentenceIndex).getSentence());
                    tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.text_size_27));
                    if (sentenceIndex == 0) {
                        tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.text_size_39));
                        ibForward.setVisibility(View.GONE);
                    }
                }
            }, ErrorLogger::reportError);
        // Steps sentenceIndex up to wordIndex - 1. With wordIndex 3, taps go 0→1→2, and at 2 this
        // button hides. Any move away from 0 switches to the smaller size 27.
        RxView.clicks(ibBackward)  // 句子上一个
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(v -> {
                reportBasicEvent("tap", "MakeSentenceLongerButton");
                ViewAnimations.bounceView(ibBackward);
                ibForward.setVisibility(View.VISIBLE);
                svFrgWord.setVisibility(View.GONE);
                rlTvSentence.setVisibility(View.VISIBLE);
                if (sentenceIndex < wordIndex - 1) {
                    sentenceIndex += 1;
                    tvSentence.setText(sentenceList.get(sentenceIndex).getSentence());
                    tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.text_size_27));
                    if (sentenceIndex == wordIndex - 1) {
                        ibBackward.setVisibility(View.GONE);
                    }
                }
            }, ErrorLogger::reportError);

    }

    @Override
    protected void onDoubleTapped() {
        // A double tap toggles speakingEnabled and stores the new value with setCourseFlag.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    protected void onSingleTapped() {
        // A single tap acts only while the word card is shown. It shakes whichever text is
        // visible, and when the sentence is visible it also plays the voice of
        // sentenceList[sentenceIndex].
        if (rlWord.getVisibility() != View.VISIBLE) return;
        reportBasicEvent("tap", "MainWordExplanationImage");
        animator = AnimationType.ShakeUpAndDown.getAnimator();
        animator.setDuration(500L);
        if (svFrgWord.getVisibility() == View.VISIBLE) {
            animator.start(tvWord);
        } else {
            animator.start(tvSentence);
            playAudioFromPath(sentenceList.get(sentenceIndex).getSentenceVoice(), null);
        }
    }

    /**
     * 是否有对比信息
     *
     * @param isExist    是否存在对比信息
     * @param wordSetId1 对比的单词集
     */
    @Override
    public void onContrastChecked(boolean isExist, String wordSetId1) {
        // With the detail_words flag set, the compare overlay always shows the change-word hint,
        // and shows the compare-word hint only when a contrast exists and the contrast_btn flag is
        // set. Without that flag and with a contrast, the overlay shows only the compare-word
        // hint, if contrast_btn is set. Without the flag and without a contrast, no guide view
        // changes.
        hasGuide = hasFeatureFlag("detail_words" + CustomApplication.getUserId());
        if (hasGuide) {
            rlTeacherGuideCompareWord.setVisibility(View.VISIBLE);
            if (isExist) {
                if (hasFeatureFlag("contrast_btn" + CustomApplication.getUserId())) {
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
            if (isExist) {
                hasGuide = hasFeatureFlag("contrast_btn" + CustomApplication.getUserId());
                if (hasGuide) {
                    rlTeacherGuideCompareWord.setVisibility(View.VISIBLE);
                    llTeacherGuideCompareWord.setVisibility(View.VISIBLE);
                    llTeacherGuideChangeWord.setVisibility(View.GONE);
                } else {
                    rlTeacherGuideCompareWord.setVisibility(View.GONE);
                }
            }
        }
        if (isExist) wordSetId = wordSetId1;
    }

    //隐藏单词页面，显示单词对比页面并请求对比数据
    public void showContrast(String wordSetId1) {

        // The contrast data is requested with the wordSetId field set by onContrastChecked.
        flWordContrast.setVisibility(View.VISIBLE);
        rlWord.setVisibility(View.GONE);
        // The scroll guide is shown or hidden by the contrast_view flag for this user.
        hasGuide = hasFeatureFlag("contrast_view" + CustomApplication.getUserId());
        if (hasGuide) {
            llTeacherGuideScollview.setVisibility(View.VISIBLE);
        } else {
            llTeacherGuideScollview.setVisibility(View.GONE);
        }
        postReloadEvent();
        initContrastData();
    }

    /**
     * The slots are sized for the four-item layout, the largest one; showContrastSet fills at most
     * four of them from the newly inflated layout.
     */
    ImageView[] contrastImages = new ImageView[4];
    final TextView[] contrastWordTexts = new TextView[4];
    final TextView[] contrastSentenceTexts = new TextView[4];
    ImageView[] contrastReflectImages = new ImageView[4];
    /**
     * Holds the currently inflated contrast layout, so showContrastSet can remove it before
     * inflating another.
     */
    View contrastView = null;

    /**
     * 初始化对比View的信息，开始请求数据。
     */
    public void initContrastData() {
        // Every opening of the panel starts from fresh containers; parseContrast replies through
        // onContrastLoaded.
        contrastMap = new HashMap<>();
        contrastWords = new ArrayList<>();
        contrastTitles = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
        titleAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, contrastTitles);
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presenter.parseContrast(wordSetId);
    }

    @Override
    public void onContrastLoaded(Map<String, WordContrastGroup> wordWithContrast, String[] contrastTitles) {
        // The titles are cleared before the null check, so a null result also leaves no titles
        // behind; only a non-null map rebuilds the radio buttons.
        this.contrastTitles.clear();
        contrastMap = wordWithContrast;
        if (wordWithContrast == null) {
            showError(getString(R.string.no_word_contrast));
            return;
        }
        this.contrastTitles.addAll(StringArrayUtil.toList(contrastTitles));
        setupRadioButtons();
    }

    //根据选中的对比组加载对应布局，初始化各项并设置点击事件
    public void showContrastSet(int setPosition) {
        // Removing the previous layout keeps only one contrast layout inside flAtyWordContrast at
        // a time.
        if (contrastView != null) {
            flAtyWordContrast.removeView(contrastView);
        }
        // The group is found by its title, so contrastTitles must hold keys of contrastMap in tab
        // order.
        WordContrastGroup wordContrastGroup = contrastMap.get(contrastTitles.get(setPosition));
        String title = wordContrastGroup.getTitle();
        contrastWords.clear();
        contrastWords.addAll(wordContrastGroup.getList());
        // A group of 6 words gives min(6, 4) = 4 items; a group of 1 gives 1 and still uses the
        // two-item layout.
        int itemCount = Math.min(contrastWords.size(), contrastImages.length);
        // One or two items use the two-item layout, three items get their own layout, and four or
        // more use the four-item layout, showing the first four. Items 2 and 3 are looked up and
        // bound before items 0 and 1, but always after
        // contrastView is inflated, since the lookups run on it.
        if (itemCount <= 2) {
            contrastView = inflater.inflate(R.layout.word_contrast_layout_two, null);//双条
        } else if (itemCount == 3) {
            contrastView = inflater.inflate(R.layout.word_contrast_layout_three, null);//三条
            initItemThree(itemCount);
        } else {
            contrastView = inflater.inflate(R.layout.word_contrast_layout_four, null);//多条
            initItemThree(itemCount);
            initItemFour(itemCount);
        }

        initItemViews(itemCount);
        flAtyWordContrast.addView(contrastView);
        for (int i = 0; i < itemCount; i++) {
            // Each listener captures its own final copy of i, so it always acts on the item it was
            // attached to.
            final int position = i;
            contrastImages[i].setOnClickListener(v -> {
                reportBasicEvent("tap", "WordExplanationImage" + contrastPosition + position);
                String word = contrastWords.get(position).getWord();
                String english = contrastWords.get(position).getEnglish();
                ViewAnimations.bounceImage(contrastImages[position]);
                ViewAnimations.bounceImage(contrastReflectImages[position]);
                // While the definition is hidden the tap plays the sentence voice; while the
                // definition is visible it plays the word voice.
                if (contrastSentenceTexts[position].getVisibility() == View.GONE) {
                    playAudioFromPath(contrastWords.get(position).getSentenceVoice(), null);
                } else {
                    playAudioFromPath(contrastWords.get(position).getWordVoice(), null);
                }
            });
            contrastWordTexts[i].setOnClickListener(v -> {
                reportBasicEvent("tap", "WordExplanationText" + contrastPosition + position);
                String chinese = contrastWords.get(position).getWord();
                String english = contrastWords.get(position).getEnglish();
                // A tap on the word text swaps it for the definition, and a tap on the definition
                // (below) swaps back, so the two handlers together act as a toggle.
                showWordText(position);
            });
            contrastSentenceTexts[i].setOnClickListener(v -> {
                reportBasicEvent("tap", "WordExplanationText" + contrastPosition + position);
                showSentenceText(position);
            });
            contrastSentenceTexts[i].setTypeface(Typefaces.getArialTypeface());
        }

        // An empty title makes the view INVISIBLE rather than GONE, so the layout keeps the
        // title's space.
        if (StringU.isNotEmpty(title)) {
            tvWordCotrastTitle.setVisibility(View.VISIBLE);
            tvWordCotrastTitle.setText(" • " + title);
        } else {
            tvWordCotrastTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void showWordText(int position) {
        // Acts only when the word text is visible; otherwise the tap changes nothing.
        if (contrastWordTexts[position].getVisibility() == View.VISIBLE) {
            contrastWordTexts[position].setVisibility(View.GONE);
            contrastSentenceTexts[position].setVisibility(View.VISIBLE);
        }
    }

    public void showSentenceText(int position) {
        if (contrastSentenceTexts[position].getVisibility() == View.VISIBLE) {
            contrastSentenceTexts[position].setVisibility(View.GONE);
            contrastWordTexts[position].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slots 0 and 1 exist in every layout. Item 1 is bound only when there are at least two words,
     * so a one-word group fills just slot 0.
     */
    public void initItemViews(int itemCount) {
        contrastImages[0] = (ImageView) contrastView.findViewById(R.id.iv_word_contrast_item_one);
        contrastWordTexts[0] = (TextView) contrastView.findViewById(R.id.tv_word_contrast_item_one);
        contrastImages[1] = (ImageView) contrastView.findViewById(R.id.iv_word_contrast_item_two);
        contrastWordTexts[1] = (TextView) contrastView.findViewById(R.id.tv_word_contrast_item_two);

        contrastSentenceTexts[0] = (TextView) contrastView.findViewById(R.id.tv__word_contrast_item_sentence_one);
        contrastSentenceTexts[1] = (TextView) contrastView.findViewById(R.id.tv__word_contrast_item_sentence_two);

        contrastReflectImages[0] = (ImageView) contrastView.findViewById(R.id.iv_relect_one);
        contrastReflectImages[1] = (ImageView) contrastView.findViewById(R.id.iv_relect_two);
        bindContrastItem(itemCount, 0);
        if (itemCount > 1) {
            bindContrastItem(itemCount, 1);
        }
    }

    /**
     * Fills slot 2. Its word text gets a ScrollingMovementMethod so that long text scrolls inside
     * its box instead of overflowing.
     */
    public void initItemThree(int itemCount) {
        contrastImages[2] = (ImageView) contrastView.findViewById(R.id.iv_word_contrast_item_three);
        contrastWordTexts[2] = (TextView) contrastView.findViewById(R.id.tv_word_contrast_item_three);
        contrastSentenceTexts[2] = (TextView) contrastView.findViewById(R.id.tv__word_contrast_item_sentence_three);

        contrastReflectImages[2] = (ImageView) contrastView.findViewById(R.id.iv_relect_three);
        contrastWordTexts[2].setMovementMethod(new ScrollingMovementMethod());
        bindContrastItem(itemCount, 2);
    }

    public void initItemFour(int itemCount) {
        contrastImages[3] = (ImageView) contrastView.findViewById(R.id.iv_word_contrast_item_four);
        contrastWordTexts[3] = (TextView) contrastView.findViewById(R.id.tv_word_contrast_item_four);
        contrastReflectImages[3] = (ImageView) contrastView.findViewById(R.id.iv_relect_four);
        contrastSentenceTexts[3] = (TextView) contrastView.findViewById(R.id.tv__word_contrast_item_sentence_four);
        bindContrastItem(itemCount, 3);
    }

    //出现对比底下的小按钮
    public void setupRadioButtons() {
        // Builds one radio button per group title from a copy of the titles. With 3 titles the
        // backgrounds are left, middle and right; with 1 title the left style applies and the
        // group is hidden.
        List<String> tabItems = new ArrayList<>();
        tabItems.addAll(contrastTitles);
        int size = tabItems.size();
        if (rgWordContrast != null) {
            rgWordContrast.removeAllViews();
        }
        RadioButton[] btnItems = new RadioButton[size];
        for (int i = 0; i < size; i++) {
            btnItems[i] = new RadioButton(activity);
            btnItems[i].setText(tabItems.get(i));
            btnItems[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13));
            if (i == 0) {
                btnItems[i].setBackgroundResource(R.drawable.selector_white_left_style);
            } else if (i == size - 1) {
                btnItems[i].setBackgroundResource(R.drawable.selector_white_right_style);
            } else {
                btnItems[i].setBackgroundResource(R.drawable.selector_white_middle_style);
            }
            btnItems[i].setTextAppearance(activity, R.style.tv_word_contrast_infokey_selection_style);
            // A transparent button drawable hides the radio circle, leaving the background
            // selector as the only visual state.
            btnItems[i].setButtonDrawable(android.R.color.transparent);
            rgWordContrast.addView(btnItems[i]);
            final int position = i;
            // The handler draws the chosen set before updating contrastPosition, so items in the
            // new set read the updated index when they are later tapped.
            btnItems[i].setOnClickListener(v -> {
                postReloadEvent();
                showContrastSet(position);
                contrastPosition = position;
                reportBasicEventWithParam("selectOptions", "WordCompareSegmentedControl", position);
            });
        }
        if (size == 1) { //等于1的时候，隐藏按钮
            rgWordContrast.setVisibility(View.GONE);
        } else {               //默认都是第一个。
            rgWordContrast.setVisibility(View.VISIBLE);
            btnItems[0].setChecked(true);
        }
        // Opening the panel always starts on the first group, whatever was selected before.
        contrastPosition = 0;
        showContrastSet(0);
    }

    //给单词对比展示页面赋值，对各种控件进行初始化
    public void bindContrastItem(int count, int index) {
        // The picture is decoded with sampling from its saved path, and the bundled logo is used
        // when decoding yields null.
        Bitmap bitmap = BitmapUtil.decodeFileSampled(StaticResources.getSavedFilePath(
                contrastWords.get(index).getImage()));
        if (bitmap == null) {
            bitmap = BitmapUtil.decodeResource(activity, R.drawable.ic_login_alvodex);
        }
        contrastWordTexts[index].setText(CourseHelper.fromHtmlText(contrastWords.get(index).getEnglish()));
        String phonetic = contrastWords.get(index).getPhonetic();
        // Without a phonetic the definition stands alone; with one, the phonetic follows on a new
        // line. Both go through the HTML text helper.
        if (StringU.isEmpty(phonetic)) {
            contrastSentenceTexts[index].setText(CourseHelper.fromHtmlText(contrastWords.get(index).getDefinition()));
        } else {
            contrastSentenceTexts[index].setText(CourseHelper.fromHtmlText(contrastWords.get(index).getDefinition() + "\n" + phonetic));
        }
        layoutContrastImage(index, count, bitmap);
        // The source bitmap is recycled only after layoutContrastImage has used it; any error from
        // recycling is reported, not thrown.
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
    }

    //对原始图片对应的放大比例的宽高进行处理，然后裁剪，设置图片，然后对应反转，再设置倒影。
    public void layoutContrastImage(int index, int count, Bitmap originalBitmap) {
        // The available area is screenWidth minus d140 across, and screenHeight minus twice d35
        // and twice d10 down. Four items use a 2 x 2 grid with 5 dp extra, three items use three
        // columns, and fewer use two columns in one row.
        Bitmap bitmap = originalBitmap;
        int sidePadding = getResources().getDimensionPixelSize(R.dimen.d140);
        int midPadding = getResources().getDimensionPixelSize(R.dimen.d10);
        float picWidth = originalBitmap.getWidth();
        float picHeight = originalBitmap.getHeight();
        float titlePadding = getResources().getDimensionPixelSize(R.dimen.d35);
        float areaWidth = screenWidth - sidePadding;
        float areaHeight = screenHeight - titlePadding * 2f - midPadding * 2;
        float scaleWidth = 2f;
        float extra = 0f;
        float scaleHeight = 1f;
        if (count == 4) {
            extra = 5f;
            scaleHeight = 2f;
        } else if (count == 3) {
            scaleWidth = 3f;
        }
        int reflectionHeight = getResources().getDimensionPixelSize(R.dimen.d40);
        ViewGroup.LayoutParams lp = contrastImages[index].getLayoutParams();
        int spaceWidth = getResources().getDimensionPixelSize(R.dimen.d20);
        // For example, with areaHeight 600 px, reflectionHeight 40 and 5 dp = 10 px, four items
        // give (600 - 80 - 10) / 2 = 255 px, and the image becomes a centre-cropped 255 x 255
        // square.
        float imgHeight = (areaHeight - reflectionHeight * scaleHeight - DensityU.dip2px(activity, extra)) / scaleHeight;
        // With areaWidth 1000 and spaceWidth 20, two columns give (1000 - 40) / 2 = 480 px, and
        // three columns give (1000 - 60) / 3 ≈ 313 px, which is used as the square side.
        float imgWidth = (areaWidth - spaceWidth * scaleWidth) / scaleWidth;
        if (count == 4) {
            imgWidth = imgHeight;
            bitmap = BitmapUtil.cropCenter(originalBitmap, (int) imgHeight, (int) imgHeight, true);
        } else if (count == 3) {
            imgHeight = imgWidth;
            bitmap = BitmapUtil.cropCenter(originalBitmap, (int) imgWidth, (int) imgWidth, true);
        } else {
            //原图比可用区域小时保持原图，否则超出的边裁剪到可用区域的大小
            if (!(picWidth < imgWidth) || !(picHeight < imgHeight)) {
                if (!(picWidth < imgWidth)) {
                    picWidth = imgWidth;
                    if (!(picHeight < imgHeight)) {
                        picHeight = imgHeight;
                    }
                } else {
                    picHeight = imgHeight;
                }
                bitmap = BitmapUtil.cropCenter(originalBitmap, (int) picWidth, (int) picHeight, true);
            }
            imgWidth = picWidth;
            imgHeight = picHeight;
            ViewGroup.LayoutParams textLp = contrastWordTexts[index].getLayoutParams();
            // In the one- and two-item layouts, the text views are limited to a third of the
            // screen width.
            textLp.width = screenWidth / 3;
            contrastWordTexts[index].setLayoutParams(textLp);
            contrastSentenceTexts[index].getLayoutParams().width = screenWidth / 3;
            contrastSentenceTexts[index].setLayoutParams(textLp);
        }
        // The image view takes the final cell size; the reflection below it uses the same width
        // and reflectionHeight as its height.
        int width = (int) imgWidth;
        int height = (int) imgHeight;
        lp.width = width;
        lp.height = height;
        contrastImages[index].setLayoutParams(lp);
        // The main picture has a corner radius of 25, and the reflection is scaled to the same
        // size with a radius of 20 before the reflection is drawn.
        contrastImages[index].setImageBitmap(BitmapUtil.toRoundedCorners(bitmap, 25.0F));
        Bitmap reflect = BitmapUtil.scaleToSize(bitmap, width, height);
        reflect = BitmapUtil.toRoundedCorners(reflect, 20.0F);
        setViewSize(contrastReflectImages[index], reflectionHeight, width);
        contrastReflectImages[index].setImageBitmap(BitmapUtil.createReflection(reflect, reflectionHeight));
    }

    /**
     * The parameters are ordered height, then width, unlike the width-first order of the layout
     * params it sets.
     */
    public void setViewSize(ImageView iv, int height, int width) {
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = width;
        lp.height = height;
        iv.setLayoutParams(lp);
    }

    public boolean hasFeatureFlag(String order) {
        // Every caller appends the user id to the name, so flags are kept per user; the lookup
        // goes to BooleanPreferenceHelper with this fragment's context.
        return BooleanPreferenceHelper.consumeBoolean(context, order);
    }

    /**
     * This Otto handler closes the contrast panel if it is open and always restores the word card
     * through showWordExplanation.
     */
    @Subscribe
    public void closeContrast(HomeEvent homeEvent) {
        if (flWordContrast.getVisibility() == View.VISIBLE) {
            flWordContrast.setVisibility(View.GONE);
            rlWord.setVisibility(View.VISIBLE);
        }
        showWordExplanation();
    }

    //隐藏问答和翻面按钮，播放句子并显示对比按钮
    private void switchWordExplanation() {
        // The guard skips the flip when the bound views are not available.
        if (incSv == null || ibWord == null || ibContrast == null) return;
        reportBasicEvent("tap", "WordExplanationTextSwitchButton");
        incSv.setVisibility(View.GONE);
        ibWord.setVisibility(View.GONE);
        ibContrast.setVisibility(View.VISIBLE);
        ViewAnimations.bounceView(ibWord);
        // playSentences also asks the presenter to check for a contrast. The line after it then
        // decides the contrast button from the wordSetId known at that moment.
        playSentences();
        ibContrast.setVisibility(StringU.isNotEmpty(wordSetId) ? View.VISIBLE : View.GONE);
    }

    //切换翻转，并且显示回去原本的单词页面。
    private void showWordExplanation() {
        if (incSv == null || ibWord == null || ibContrast == null)
            return;
        // Brings back the word card as bindData left it, except that the flip button is shown
        // whenever an English sentence exists.
        refreshQuestions();
        String chinese = wordItem.getExplanation();
        if (StringU.isEmpty(wordItem.getEnglish())) {
            ibWord.setVisibility(View.GONE);
            ibActivity.setVisibility(View.GONE);
        } else {
            ibWord.setVisibility(View.VISIBLE);
            if (!CustomApplication.getInstance().isRestrictedSchool()) {
                ibActivity.setVisibility(View.GONE);
            } else {
                ibActivity.setVisibility(View.VISIBLE);
            }
        }
        // Restoring the card always hides the contrast button; resetSentences then returns to the
        // first sentence and hides the bottom bar.
        ibContrast.setVisibility(View.GONE);
        resetSentences();
    }

    //刷新问题
    private void refreshQuestions() {
        List<QuestionItem> questions = grammerCourse.getQuestions();
        // Only the first question is shown; a null or empty list hides the question area.
        if (StringArrayUtil.notEmpty(questions)) {
            incSv.setVisibility(View.VISIBLE);
            incTv.setText(questions.get(0).getQuestion());
        } else {
            incSv.setVisibility(View.GONE);
        }
    }

    //播放句子
    public void playSentences() {
        // When sentenceList is empty, the card's own sentence is saved again first, so it stays
        // the first entry.
        if (StringArrayUtil.isEmpty(sentenceList)) {
            presenter.saveSentence(wordItem.getEnglish(), wordItem.getVoice());
        }
        if (StringArrayUtil.notEmpty(words)) {
            ibBackward.setVisibility(View.VISIBLE);
            for (Sentence sentence : words) {
                presenter.saveSentence(sentence.getSentence(), sentence.getSentenceVoice());
            }
            // wordIndex is read right after the saves, so it counts whatever addSentence has added
            // to sentenceList by then.
            wordIndex = sentenceList.size();
        }
        ViewAnimations.slideUpFadeInSlow(rlBottomView);
        rlBottomView.setVisibility(View.VISIBLE);
        // The answer comes back through onContrastChecked, which sets wordSetId and the guide
        // overlays.
        presenter.checkContrast(lessonId);
    }

    public void resetSentences() {
        sentenceIndex = 0;
        // sentenceList must be non-empty here, because entry 0 is shown before the list is cleared
        // and re-seeded for the next playSentences.
        tvSentence.setText(sentenceList.get(sentenceIndex).getSentence());
        tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.text_size_39));
        sentenceList.clear();
        if (StringArrayUtil.isEmpty(sentenceList)) {
            presenter.saveSentence(wordItem.getEnglish(), wordItem.getVoice());
        }
        ibForward.setVisibility(View.GONE);
        ViewAnimations.slideDownFadeOutSlow(rlBottomView);
        rlBottomView.setVisibility(View.GONE);
        svFrgWord.setVisibility(View.GONE);
        rlTvSentence.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // 被覆盖，实现下滑手势
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 &&
                Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
                return;
            }
            super.onFlingEvent(e1, e2, velocityX, velocityY);    //其余手势交给父类处理
        } catch (Exception e) {
        }
    }

    @Override
    public void onUserVisible() {
        if (this.userVisible && !this.isReady) {

        }
    }

    @Override
    public void onUserHidden() {

    }

    @Override
    protected void bindListeners() {

    }

    private void postReloadEvent() {
        // Each reload hands a new AudioPlayer to forwardAudioToActivity.
        AudioPlayer player = new AudioPlayer();
        forwardAudioToActivity(player);
    }

    //点击后关闭弹框
    class PopupDismissListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dismisses only a popup that exists and is showing, so repeated taps after dismissal
            // do nothing.
            if (null != popupWindow && popupWindow.isShowing()) {
                reportBasicEvent("tap", "DismissPopView");
                popupWindow.dismiss();
            }
        }
    }

    /**
     * The most recently created remark popup, read by PopupDismissListener.
     */
    private PopupWindow popupWindow;

    //有备注信息时，弹框显示页面备注
    public void showPageRemarkPopup() {
        // Only the first remark's title and text are shown. The popup is focusable and closes on
        // an outside touch, and a tap on either the panel or its background dismisses it.
        if (StringArrayUtil.isEmpty(pageRemarks)) {
            return;
        }
        reportBasicEvent("tap", "ShowPageRemarkButton");
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.popwindow_expandation, null);
        LinearLayout ll = (LinearLayout) popupView.findViewById(R.id.ll_popwindow_expadandation);
        TextView tvExpandation = (TextView) popupView.findViewById(R.id.tv_popwindow_expandation);
        TextView tv_expandation_name = (TextView) popupView.findViewById(R.id.tv_expandation_name);
        tv_expandation_name.setText(pageRemarks.get(0).getTitle());
        tvExpandation.setText(pageRemarks.get(0).getText());
        // The width is 20 px wider than the screen and the height is the full screen height,
        // centred.
        popupWindow = new PopupWindow(popupView, screenWidth + 20, screenHeight);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        ViewAnimations.zoomIn(ll);
        ll.setOnClickListener(new PopupDismissListener());
        popupView.setOnClickListener(new PopupDismissListener());
    }


    @Override
    public String getPageName() {
        // The inner course JSON serves as the page name.
        return courseJson;
    }

    @Override
    public void onSplitWords(String[] words) {
        // A null array is ignored. Otherwise the words are copied into splitWords and reported as
        // a splitWord event after a one-second timer.
        if (words != null) {
            splitWords = new String[words.length];
            System.arraycopy(words, 0, splitWords, 0, words.length);
            Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
                reportActivityEventWithParam("splitWord", words);
            }, ErrorLogger::reportError);
        }
    }


}

/*
 * Shows one listening-test page. readArguments unpacks the test JSON from the fragment arguments,
 * and bindData turns it into a pager of article pages, an optional structure pager, an optional
 * picture, an audio controller and a row of buttons. When the test has questions, the article
 * pager gets one extra bold page in front, so its positions run one ahead of currentIndex, which
 * indexes articleTexts and the structure pager. The listeners convert between the two numberings.
 * The label tvLefttext switches between the article pager and the structure pane, and
 * setStructureVisible keeps the two from showing together.
 */
package cn.alvodex.teacher.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.adapter.IconPagerFragmentAdapter;
import cn.alvodex.teacher.adapter.ViewPagerAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.FloatValue;
import cn.alvodex.teacher.event.GroupEvent;
import cn.alvodex.teacher.event.ToggleState;
import cn.alvodex.teacher.model.AudioListItem;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.FragmentInfo;
import cn.alvodex.teacher.model.QuestionItem;
import cn.alvodex.teacher.model.Question;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.util.BitmapLoader;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.ui.activity.BAudioBigImageActivity;
import cn.alvodex.teacher.ui.activity.BLearningVideoQuestionActivity;
import cn.alvodex.teacher.ui.activity.DrawActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.views.controller.AudioController;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BListenAudioTestFragment extends BaseCourseFragment {

	/**
	 * Set in bindData when the test lists any questions. It adds the leading question page to the
	 * article pager and shifts every article pager position by one.
	 */
	private boolean hasQuestions;
	@BindView(R.id.ib_all_content)
	ImageButton ibAllContent;
	@BindView(R.id.tv_lefttext)
	TextView      tvLefttext;
	@BindView(R.id.vp_article)
	ViewPager     vpArticle;
	@BindView(R.id.ic_rl_structure)
	RelativeLayout incRlStructure;
	@BindView(R.id.vp_structure)
	ViewPager incVpStructure;
	@BindView(R.id.ib_question)
	ImageButton ibQuestion;
	@BindView(R.id.iv_listen_audio_image)
	SimpleDraweeView ivListenAudioImage;
	@BindView(R.id.ac_listen_audio)
	AudioController  acListenAudio;
	@BindView(R.id.indicator_icon)
	IconPageIndicator iconPagerIndicator;
	@BindView(R.id.vp_structure_indicator)
	CirclePageIndicator vpStructureIndicator;
	@BindView(R.id.rl_listen_audio_root)
	RelativeLayout rlListenAudioRoot;
	@BindView(R.id.ib_activity)
	ImageButton     ibActivity;
	@BindView(R.id.ib_annotation)
	ImageButton ibAnnotation;
	@BindView(R.id.ib_popup)
	ImageButton ibPopup;

	//是否有图片 是否有结构化
	private boolean hasImage;
	private boolean hasStructure;

	/**
	 * Built in bindData over articleViews. The annotation button later appends pages to that same
	 * list and then notifies this adapter.
	 */
	private IconPagerFragmentAdapter articleAdapter;
	private ViewPagerAdapter structureAdapter;

	/**
	 * Filled only when the test has no texts list and a structure tree exists. Each entry is one
	 * paragraph of the tree, and structureFragments holds one page per entry in the same order.
	 */
	private List<BaseCourseFragment> structureFragments;
	private List<String>             structureTexts;
	private List<View>               articleViews;
	/**
	 * Text of each article page after the question page, indexed by currentIndex. The activity
	 * button sends the entry for the current page.
	 */
	private List<String>             articleTexts;
	/**
	 * Numbered items parsed from the tree text. The same map is passed to every article view and
	 * structure page, so their annotation markers share one numbering.
	 */
	private SparseArray<String> annotations;
	private BFAnnotationTextView.AnnotationListener annotationListener;

	private String articleText;//短文内容
	private String testJson;
	//听力材料
	private String audioUrl;
	//听力界面的图片
	private String imageUrl;

	private Bitmap imageBitmap;
	private CourseBean testData;
	private List<Question> questionItems;
	/**
	 * True from the end of bindData until onDestroyView, so onUserHidden only pauses the
	 * controller while it is set up.
	 */
	private boolean audioReady;
	private boolean scrollEnabled;
	/**
	 * Index into articleTexts and the structure pager, not into the article pager. With a question
	 * page it is the pager position minus one, so it is -1 on the question page.
	 */
	private int     currentIndex;

	/**
	 * The JSON is stored under "group_test_item_audio", the key readArguments reads back. It must
	 * be present, because bindData reads testData without a null check.
	 */
	public static BListenAudioTestFragment newInstance(String jsonResult) {
		BListenAudioTestFragment fragment = new BListenAudioTestFragment();
		Bundle args = new Bundle();
		args.putString("group_test_item_audio", jsonResult);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void readArguments(Bundle arguments) {
		if (arguments == null) {
			return;
		}
		// When the argument is missing or empty, testData stays unset. The inner test JSON is kept
		// in testJson as well as parsed, because bindData reads the audio, image and list keys
		// straight from it and getPageName returns it.
		String jsonResult = arguments.getString("group_test_item_audio");
		if (StringU.isNotEmpty(jsonResult)) {
			CourseJson courseJson = GsonU.convert(jsonResult, CourseJson.class);
			testJson = courseJson.getTestJsonStr();
			testData = GsonU.convert(testJson, CourseBean.class);
		}
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.frg_listen_audio_new;
	}


	@Subscribe
	public void excuteStudentCommand(StudentCommandEvent studentCommand) {
		if (!userVisible) {
		} else {
			if (studentCommand == null) {
			}
		}
	}

	@Override
	protected void bindListeners() {

	}


	@Override
	protected void onDoubleTapped() {
		// Double tap flips the inherited speaking flag and passes the new value to setCourseFlag.
		speakingEnabled = !speakingEnabled;
		setCourseFlag(speakingEnabled);
	}

	@Override
	public String getPageName() {
		return testJson;
	}

	@Override
	public void initListeners() {
		// A predicate returning false leaves the touch unconsumed, so the structure pane still
		// handles it while the detector sees the same events. The root and the icon indicator
		// below return true and consume theirs. The article pager consumes its touches only while
		// scrollEnabled is true.
		RxView.touches(incRlStructure, motionEvent -> false).subscribe(event -> {
			gestureDetector.onTouchEvent(event);
			//双指操作时一根手指抬起，结束当前步骤
			if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
				finishCurrentStep();
			}
		}, ErrorLogger::reportError);
		RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(v -> {
			reportActivityEvent("tap", "ShowActivityButton");
			Bundle bundle = new Bundle();
			// Sends the text of the current article page. hide_spell is set when the test has no
			// structure tree.
			bundle.putString("article", articleTexts.get(currentIndex));
			bundle.putBoolean("hide_spell", !hasStructure);
			forwardStateBundle(bundle);
		}, ErrorLogger::reportError);
		RxView.clicks(ibQuestion).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(v -> {
			reportBasicEvent("tap", "ShowQuestionButton");
			Bundle bundle = new Bundle();
			// The parsed list items are serialized back to JSON for the question screen.
			bundle.putString("question", GsonU.string(questionItems));
			openActivity(BLearningVideoQuestionActivity.class, bundle);
		}, ErrorLogger::reportError);
		RxView.clicks(ivListenAudioImage).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(v -> {
			if (!hasImage) {
				return;
			}
			// Opening the full-size picture reports zoom 1, and closeBigImg reports 0 on a
			// GroupEvent.
			reportBasicEventWithParam("tap", "ChangePictureZoom", 1);
			BAudioBigImageActivity.start(activity, imageUrl);
		}, ErrorLogger::reportError);
		RxView.clicks(tvLefttext).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(v -> {
			// The label's current text decides the mode. While it reads the structure string, the
			// pane opens and the label turns into the passage string. Otherwise the pane closes,
			// which scrolls the article pager back to currentIndex and restores the structure
			// label.
			if (StringU.equals(tvLefttext.getText().toString(), getResources().getString(R.string.tv_structure))) {
				reportBasicEvent("tap", "LogicTreeButton");
				showStructureView();
			} else {
				setStructureVisible(false);
				reportBasicEvent("tap", "LogicTreeButton");
			}
			ibAllContent.setVisibility(View.GONE);
		}, ErrorLogger::reportError);
		RxView.touches(rlListenAudioRoot, motionEvent -> true).subscribe(event -> {
			gestureDetector.onTouchEvent(event);
			//双指操作时一根手指抬起，结束当前步骤
			if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
				finishCurrentStep();
			}
		}, ErrorLogger::reportError);
		// The pager swallows touches until the first finger-up in it or in one of its scroll
		// views. After that they pass through.
		RxView.touches(vpArticle, motionEvent -> scrollEnabled)
		      .subscribe(event -> {
			      if (event.getAction() == MotionEvent.ACTION_UP) {
				      scrollEnabled = false;
			      }
			      gestureDetector.onTouchEvent(event);
			      //双指操作时一根手指抬起，结束当前步骤
			      if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
				      finishCurrentStep();
			      }
		      }, ErrorLogger::reportError);
		RxView.touches(iconPagerIndicator, motionEvent -> true).subscribe(event -> {
			gestureDetector.onTouchEvent(event);
			//双指操作时一根手指抬起，结束当前步骤
			if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
				finishCurrentStep();
			}
		}, ErrorLogger::reportError);
		// Only reports the newly selected page. Index bookkeeping and button updates happen in
		// IndicatorPageListener on the indicator.
		vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				reportBasicEventWithParam("gotoScrollPage", "ArticleContentScrollView", position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		iconPagerIndicator.setOnPageChangeListener(new IndicatorPageListener());
		// Shows the article pager, restores the structure label and shrinks the picture from its
		// 4:3 size to the small centred box. The button hides itself after use.
		RxView.clicks(ibAllContent).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(o -> {
			updateIndicatorVisibility();
			ibAllContent.setVisibility(View.GONE);
			reportBasicEvent("tap", "ShowFullTextButton");
			vpArticle.setVisibility(View.VISIBLE);
			updateStructureTab();
			layoutImageSmall();
		}, ErrorLogger::reportError);
		RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe((o) -> {
			showPageRemark(pageRemarks);
		}, ErrorLogger::reportError);
		RxView.clicks(ibAnnotation).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(o -> {
			// Each line of the numbered annotation list becomes another regular-weight page
			// appended to articleViews. Every click appends a further full set, since nothing here
			// removes the earlier ones.
			addArticleViews(Arrays.asList(CourseHelper.formatNumberedList(annotations).split("\n")), false);
			articleAdapter.notifyDataSetChanged();
		}, ErrorLogger::reportError);
	}

	@Override
	protected void bindData() {
		hasImage = false;        //是否有图片
		hasStructure = false;//是否有结构化
		// Only bindData sets this to true. The first finger-up in the pager or a scroll view
		// clears it for the rest of the view's life.
		scrollEnabled = true;
		// Lists are recreated here, so each call of bindData starts its pages and annotations from
		// empty.
		currentIndex = 0;
		structureTexts = new ArrayList<>();
		structureFragments = new ArrayList<>();
		articleViews = new ArrayList<>();
		articleTexts = new ArrayList<>();
		annotations = new SparseArray<>();
		createAnnotationListener();
		//问题
		List<String> questions = new ArrayList<>();
		//短文列表
		List<String> articles = new ArrayList<>();
		pageRemarks = testData.getPopup();
		List<QuestionItem> testQuestions = testData.getQuestions();
		if (ListU.notEmpty(testQuestions)) {
			hasQuestions = true;
			// The loop stops at the first null item, so later questions are dropped. Each kept
			// question is prefixed with the localized question label.
			for (QuestionItem questionItem : testQuestions) {
				if (questionItem == null) {
					break;
				}
				questions.add(getString(R.string.question) + ":" + questionItem.getQuestion());
			}
		}
		List<String> topics = testData.getTexts();
		// The structure tree is preferred. Without it, the plain text from getNewText takes its
		// place and hasStructure stays false, and both go through the same annotation parsing and
		// header-line removal.
		String newTree = CourseHelper.getNewTree(testData);
		if (StringU.isNotEmpty(newTree)) {
			hasStructure = true;
		} else {
			newTree = CourseHelper.getNewText(testData);
			hasStructure = false;
		}
		// Annotations are parsed before bracket header lines are stripped, so the parse sees the
		// full text.
		annotations = CourseHelper.parseNumberedItems(newTree);
		newTree = RegexHelper.removeBracketHeaderLines(newTree);
		// When the test has its own texts list, each entry becomes one article page, and the tree
		// text serves only for annotations. No structure fragments are built then, even if a tree
		// exists, and articleText stays unset.
		if (topics == null) {
			if (hasStructure) {
				articleText = newTree;
				// Blank paragraphs are dropped. Each kept paragraph goes into both structureTexts
				// and articleTexts, so the structure pager and the article pages after the
				// question page line up index for index.
				String[] array = CourseHelper.splitOnDoubleSlash(articleText);
				for (String paragraph : array) {
					if (StringU.isNotEmpty(paragraph.trim())) {
						structureTexts.add(paragraph);
						articleTexts.add(paragraph);
						articles.add(paragraph);
					}
				}
				createStructureFragments();
			} else {
				articleText = newTree;
				articleTexts.add(articleText);
				articles.add(articleText);
			}
		} else {
			for (String topic : topics) {
				articleTexts.add(topic);
				articles.add(topic);
			}
		}
		// All questions are joined with newlines into a single bold page placed first, while an
		// empty list adds nothing. If the first question item is null, hasQuestions is still true
		// and that page holds an empty string.
		addArticleViews(hasQuestions ? Collections.singletonList(TextUtils.join("\n", questions)) : questions, true);
		addArticleViews(articles, false);
		// The audio and image entries are read from the raw test JSON and mapped to saved local
		// file paths.
		String audio = JsonFileWriter.getString(testJson, "audio");
		if (StringU.isNotEmpty(audio)) {
			audioUrl = StaticResources.getSavedFilePath(audio);
		}
		String image = JsonFileWriter.getString(testJson, "image");
		if (StringU.isNotEmpty(image)) {
			imageUrl = StaticResources.getSavedFilePath(image);
			// The decoded bitmap is kept in imageBitmap so onDestroyView can recycle it.
			imageBitmap = BitmapLoader.decodeFileSafe(imageUrl);
			ivListenAudioImage.setImageBitmap(imageBitmap);
			hasImage = true;
			layoutImageRatio();
		} else {
			ivListenAudioImage.setVisibility(View.GONE);
			hasImage = false;
			layoutArticleWithoutImage();
		}
		// The list array is parsed as AudioListItem entries. Whether it is empty decides if the
		// question button shows on article pages.
		questionItems = GsonU.getListByKey(testJson, "list", new TypeToken<List<AudioListItem>>() {
		}.getType());
		checkItems();
		acListenAudio.setup(context, audioUrl);
		audioReady = true;
		onUserVisible();
		// The adapter is created after the question and article views are added. The pager setup
		// that follows shows page 0 with the buttons for that page, and updateActivityButton then
		// runs once more on the same state.
		articleAdapter = new IconPagerFragmentAdapter(articleViews, hasQuestions);
		setupArticlePager();
		updateActivityButton();
		updatePopupButton();
	}

	private void createAnnotationListener() {
		annotationListener = new BFAnnotationTextView.AnnotationListener() {
			@Override
			public void onAnnotationClick(int number) {
				// Annotation numbers are reported offset by 100, so number 3 is reported as 103.
				reportBasicEventWithParam("tap", "handleClick", number + 100);
			}

			@Override
			public void onTipDismissed() {
				reportBasicEvent("tap", "PopTipViewWasDismissedByUser");
			}
		};
	}

	private void updateStructureTab() {
		// Returns quietly when the label view is not bound.
		if (tvLefttext == null) {
			return;
		}
		tvLefttext.setText(getResources().getString(R.string.tv_structure));
		tvLefttext.setTextColor(getResources().getColor(R.color.shit_yellow));
		updateStructureLabel();
	}

	private void updatePassageTab() {
		tvLefttext.setText(getResources().getString(R.string.tv_passage));
		tvLefttext.setTextColor(getResources().getColor(R.color.white));
		updateStructureLabel();
	}

	private void layoutArticleWithoutImage() {
		// Without a picture, the article pager is sized to the full screen and inset by the d60
		// top margin and the d30 side margins.
		int marginTop = getResources().getDimensionPixelSize(R.dimen.d60);
		int marginLeft = getResources().getDimensionPixelSize(R.dimen.d30);
		int marginRight = getResources().getDimensionPixelSize(R.dimen.d30);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		layoutParams.setMargins(marginLeft, marginTop, marginRight, 0);
		vpArticle.setLayoutParams(layoutParams);
	}

	private void setupArticlePager() {
		// The offscreen limit equals the page count at setup, so the pager keeps every one of
		// those pages attached instead of recreating them while paging.
		vpArticle.setOffscreenPageLimit(articleViews.size());
		vpArticle.setAdapter(articleAdapter);
		vpArticle.setCurrentItem(0);
		iconPagerIndicator.setViewPager(vpArticle);
		updateButtonsForPage(0);
		// The full-content button starts visible whenever there is at least one page.
		ibAllContent.setVisibility(articleViews.size() > 0 ? View.VISIBLE : View.GONE);
	}

	private void updateButtonsForPage(int currentPage) {
		// On the question page every content button is hidden. On article pages each one reappears
		// by its own rule.
		if (currentPage == 0 && hasQuestions) {
			ibQuestion.setVisibility(View.GONE);
			ibActivity.setVisibility(View.GONE);
			tvLefttext.setVisibility(View.GONE);
			ibAnnotation.setVisibility(View.GONE);
		} else {
			ibQuestion.setVisibility(ListU.notEmpty(questionItems) ? View.VISIBLE : View.GONE);
			updateActivityButton();
			updateAnnotationButton();
			updateStructureLabel();
		}
		vpArticle.invalidate();
	}

	private void updateActivityButton() {
		if (CustomApplication.getInstance().isRestrictedSchool()) {
			// The button is shown only in restricted-school mode, and then only if there is
			// article text or a texts list.
			ibActivity.setVisibility(StringU.isEmpty(articleText) && testData.getTexts() == null ? View.GONE : View.VISIBLE);
		} else {
			ibActivity.setVisibility(View.GONE);
		}
	}

	private void updatePopupButton() {
		ibPopup.setVisibility(ListU.notEmpty(pageRemarks) ? View.VISIBLE : View.GONE);
	}

	private void updateAnnotationButton() {
		// Visible only when at least one annotation was parsed.
		ibAnnotation.setVisibility(annotations != null && annotations.size() > 0 && annotations.size() > 0 ? View.VISIBLE : View.GONE);
	}

	private void updateStructureLabel() {
		tvLefttext.setVisibility(hasStructure ? View.VISIBLE : View.GONE);
	}

	private void updateIndicatorVisibility() {
		// The icon indicator is shown only with two or more pages.
		iconPagerIndicator.setVisibility(articleViews.size() > 1 ? View.VISIBLE : View.GONE);
	}

	private void layoutImageSmall() {
		int width = getResources().getDimensionPixelSize(R.dimen.d206);
		int height = getResources().getDimensionPixelSize(R.dimen.d138);
		int marginTop = getResources().getDimensionPixelSize(R.dimen.d60);
		// Equal left and right margins centre the box horizontally. With screenWidth 1280 and a
		// width of 206, each margin is 537.
		int marginLeft = (screenWidth - width) / 2;
		int marginRight = (screenWidth - width) / 2;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.setMargins(marginLeft, marginTop, marginRight, 0);
		ivListenAudioImage.setLayoutParams(params);
	}

	/**
	 * 图片显示的宽高采用4：3
	 */
	private void layoutImageRatio() {
		int marginTop = getResources().getDimensionPixelSize(R.dimen.d60);
		int marginBottom = getResources().getDimensionPixelSize(R.dimen.d60);
		// Height fills the screen between the two margins, and width follows at 4:3 with integer
		// division. With screenHeight 800, screenWidth 1280 and 60-pixel margins, height is 680,
		// width is 2720 / 3 = 906, and each side margin is (1280 - 906) / 2 = 187.
		int height = screenHeight - marginTop - marginBottom;
		int width = height * 4 / 3;
		int marginLeft = (screenWidth - width) / 2;
		int marginRight = (screenWidth - width) / 2;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.setMargins(marginLeft, marginTop, marginRight, 0);
		ivListenAudioImage.setLayoutParams(params);
	}

	/**
	 * isBold selects the larger bold text used for the question page; otherwise regular text is
	 * used.
	 */
	private void addArticleViews(List<String> dataList, boolean isBold) {
		if (ListU.notEmpty(dataList)) {
			for (String s : dataList) {
				View view = LayoutInflater.from(context).inflate(R.layout.article_view, null);
				BFAnnotationTextView articleTextView = (BFAnnotationTextView) view.findViewById(R.id.tv_article);
				if (isBold) {
					articleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_25));
					articleTextView.setTypeface(Typeface.DEFAULT_BOLD);
				} else {
					articleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_21));
					articleTextView.setTypeface(Typeface.DEFAULT);
				}
				ScrollView scrollView = (ScrollView) view.findViewById(R.id.sv_article);
				// The scroll view passes every event to the gesture detector first. It consumes
				// touches only while scrollEnabled is true, and it shares that flag with the
				// article pager's listener.
				scrollView.setOnTouchListener((v, event) -> {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						scrollEnabled = false;
					}
					gestureDetector.onTouchEvent(event);
					return scrollEnabled;
				});
				// Bracket header lines and inline markup are stripped before display, and the
				// shared annotation map and listener are attached.
				articleTextView.setAnnotatedText(RegexHelper.removeInlineMarkup(RegexHelper.removeBracketHeaderLines(s)), annotations, annotationListener, false, null);
				articleViews.add(view);
			}
		}
	}

	private void scrollToCurrentPage() {
		if (vpArticle == null) {
			return;
		}
		// Maps currentIndex back to a pager position by adding the question page, so index 2
		// becomes position 3, and jumps there without animation.
		vpArticle.setCurrentItem(hasQuestions ? currentIndex + 1 : currentIndex, false);
		acListenAudio.clearPause();
	}

	private void checkItems() {
		if (ListU.isEmpty(questionItems)) {
			return;
		}
	}

	@Override
	public void onPause() {
		// Only a controller that is playing is paused.
		if (acListenAudio != null && acListenAudio.isPlaying()) {
			acListenAudio.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// Releases the picture bitmap and the audio controller before the views go. audioReady is
		// cleared so a later onUserHidden leaves the released controller alone.
		if (imageBitmap != null && !imageBitmap.isRecycled()) {
			imageBitmap.recycle();
		}
		if (null != ivListenAudioImage) {
			ivListenAudioImage.setImageBitmap(null);
		}
		if (acListenAudio != null) {
			acListenAudio.release();
		}
		imageBitmap = null;
		audioReady = false;
		super.onDestroyView();
	}

	@Override
	public void onUserVisible() {

	}

	@Override
	public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		//向下滑动超过150、Y方向速度足够大且X方向偏移小于150时打开画板
		try {
			// Opens the drawing screen on a fast downward swipe: more than 150 px down, vertical
			// speed above 4500, and less than 150 px sideways. Any other fling goes to the base
			// class.
			if (e2.getY() - e1.getY() > 150.0F && Math.abs(velocityY) > 4500.0F
					&& Math.abs(e1.getX() - e2.getX()) < 150.0F) {
				openActivity(DrawActivity.class);
			} else {
				super.onFlingEvent(e1, e2, velocityX, velocityY);
			}
		} catch (Exception e) {
			//忽略手势处理中的异常
		}
	}

	@Override
	public void onUserHidden() {
		if (!audioReady) {
			return;
		}
		if (acListenAudio != null) {
			acListenAudio.pause();
		}
	}

	@Override
	protected void onSingleTapped() {

	}

	@Subscribe
	public void playStatusChange(ToggleState toggleState) {
		// Reports play or pause according to the toggle event's state.
		reportPlayerEvent(toggleState.getEnabled() ? "play" : "pause");
	}

	@Subscribe
	public void audioPlayPregress(FloatValue floatValue) {
		reportPlayerEventWithParam("progress", floatValue.getValue());
	}

	@Subscribe
	public void closeBigImg(GroupEvent groupEvent) {
		reportBasicEventWithParam("tap", "ChangePictureZoom", 0);
	}

	private void showStructureView() {
		// The structure pane opens at currentIndex, the page matching the current article page.
		// Its dots show only when there is more than one structure page.
		setStructureVisible(true);
		updatePassageTab();
		vpStructureIndicator.setOnPageChangeListener(new StructureGuidePageChangeListener());
		vpStructureIndicator.setVisibility(structureFragments.size() > 1 ? View.VISIBLE : View.GONE);
		incVpStructure.setCurrentItem(currentIndex, false);
	}

	private void setStructureVisible(boolean visibleStructure) {
		if (incRlStructure == null) {
			return;
		}
		incRlStructure.setVisibility(visibleStructure ? View.VISIBLE : View.GONE);
		vpStructureIndicator.setVisibility(visibleStructure ? View.VISIBLE : View.GONE);
		// The structure pager shows only if there is any article page. The icon indicator is
		// hidden while the pane is open, or when there is at most one article page.
		incVpStructure.setVisibility(visibleStructure && articleViews.size() > 0 ? View.VISIBLE : View.GONE);
		iconPagerIndicator.setVisibility(visibleStructure || articleViews.size() <= 1 ? View.GONE : View.VISIBLE);
		vpArticle.setVisibility(visibleStructure ? View.GONE : View.VISIBLE);
		// Closing the pane returns the article pager to the page matching currentIndex and resets
		// the label to the structure text.
		if (!visibleStructure) {
			scrollToCurrentPage();
			updateStructureTab();
		}
	}

	public void createStructureFragments() {
		// Existing fragments are cleared before rebuilding, so repeated calls do not stack pages.
		if (structureFragments != null) {
			structureFragments.clear();
		}
		int size = structureTexts.size();
		for (int i = 0; i < size; i++) {
			String text = structureTexts.get(i);
			if (StringU.isEmpty(text)) {
				continue;
			}
			BLearningStructureFragment fragment;
			// Only the last paragraph gets true for the third FragmentInfo flag. bindData already
			// drops blank paragraphs, so i matches the pager position.
			if (i == size - 1) {
				fragment = BLearningStructureFragment.newInstance(new FragmentInfo(text, i, true, true, annotations));
			} else {
				fragment = BLearningStructureFragment.newInstance(new FragmentInfo(text, i, false, true, annotations));
			}
			structureFragments.add(fragment);
		}
		structureAdapter = new ViewPagerAdapter(getChildFragmentManager(), structureFragments);
		incVpStructure.setAdapter(structureAdapter);
		// The offscreen limit equals the page count, so every structure page stays attached.
		incVpStructure.setOffscreenPageLimit(structureFragments.size());
		vpStructureIndicator.setViewPager(incVpStructure);
	}

	class IndicatorPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Subtracts the question page: with questions, position 0 gives -1 and position 3
			// gives 2.
			currentIndex = hasQuestions ? position - 1 : position;
			updateButtonsForPage(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	public class StructureGuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			currentIndex = position;
			// Adds the question page back when reporting, so the event uses the same numbering as
			// article pager page changes. With questions, structure page 0 is reported as 1.
			reportBasicEventWithParam("gotoScrollPage", "ArticleContentScrollView", hasQuestions ? position + 1 : position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}
}

/*
 * Plays a two-actor picture dialog inside a course page. The course JSON from the arguments yields
 * the dialog data, the actor image pairs and the page remarks, and bindData loads the blurred
 * background and the actor list before onUserVisible starts the first actor. Each actor's script
 * is revealed one segment at a time in a flow layout, with a continue button after each segment
 * but the last; after the last one, a one-second timer shows the full text and plays the actor's
 * audio. When the right-hand actor's audio is ready the answer button appears, and tapping it runs
 * the same reveal for the left-hand actor, after which the activity and tips buttons are updated.
 */
package cn.alvodex.teacher.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.callbacks.ReadyProgressCallback;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.DialogActorBean;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.FrescoImages;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.alvodex.teacher.views.widgets.XCFlowLayout;
import cn.selvonia.commons.fresco.BlurPostprocessor;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BLearningPictureDialogFragment extends BaseCourseFragment {

	/**
	 * Recycled in onDestroyView if it is set and not already recycled.
	 */
	private Bitmap cachedBitmap = null;

	@BindView(R.id.iv_bg)
	SimpleDraweeView ivBg;

	@BindView(R.id.iv_avatar_right)
	SimpleDraweeView ivAvatarRight;

	@BindView(R.id.rl_root_right)
	RelativeLayout rlRootRight;

	@BindView(R.id.iv_avatar_left)
	SimpleDraweeView ivAvatarLeft;

	@BindView(R.id.rl_root_left)
	RelativeLayout rlRootLeft;

	@BindView(R.id.tv_answer)
	TextView tvAnswer;

	@BindView(R.id.tv_tips)
	TextView tvTips;

	@BindView(R.id.ib_activity)
	ImageButton ibActivity;

	@BindView(R.id.flowlayout_right)
	XCFlowLayout flowlayoutRight;

	@BindView(R.id.flowlayout_left)
	XCFlowLayout flowlayoutLeft;

	@BindView(R.id.ib_popup)
	ImageButton ibPopup;

	/**
	 * One shared set of 5-pixel margins on wrap-content size, passed for every sentence view and
	 * continue button added to either flow layout.
	 */
	private ViewGroup.MarginLayoutParams childMargins;
	/**
	 * Raw dialog JSON, read for the background and actor list and returned as the page name.
	 */
	private String testJson;
	/**
	 * Entries of the form name:image, searched by findActorImage.
	 */
	private String[] actorNames;
	/**
	 * Dialog entries: index 0 fills the right side and index 1 the left side.
	 */
	private List<DialogActorBean> actors;
	private CourseBean courseData;
	/**
	 * Set once bindData has parsed everything; onUserVisible does nothing before that.
	 */
	private boolean dataLoaded;
	/**
	 * Keeps onUserVisible from restarting the dialog until bindData clears it again.
	 */
	private boolean actorLoaded;
	private PopupWindow notesPopup;

	/**
	 * Text already revealed on the left side, each segment followed by a space; null until the
	 * first segment is appended.
	 */
	private StringBuilder leftSentences;

	private StringBuilder rightSentences;
	/**
	 * Pixel value of dimen d9, used as bottom padding on sentence views and as left, top and right
	 * padding on continue buttons.
	 */
	private int paddingPx;
	@Override protected void initParams() {

	}

	public static BLearningPictureDialogFragment newInstance(String courseJson) {
		BLearningPictureDialogFragment f = new BLearningPictureDialogFragment();
		Bundle args = new Bundle();
		args.putString("courseJson", courseJson);
		f.setArguments(args);
		return f;
	}

	/**
	 * Leaves every field unset when the bundle or its course JSON is missing or empty. The actor
	 * string has its braces stripped and is split on commas, so each array entry is one name:image
	 * pair.
	 */
	@Override protected void readArguments(Bundle bundle) {
		if (bundle == null) return;
		String courseJson = bundle.getString("courseJson");
		if (!StringU.isNotEmpty(courseJson)) return;
		CourseJson courseJsonData = GsonU.convert(courseJson, CourseJson.class);
		testJson = courseJsonData.getTestJsonStr();
		String actorsData = courseJsonData.getActors();
		actorNames = StringU.split(RegexHelper.removeBraces(actorsData), ",");
		courseData = GsonU.convert(testJson, CourseBean.class);
	}

	@Override protected int getLayoutId() {
		return R.layout.frg_learning_picture_dialog_new;
	}

	/**
	 * Must run after readArguments, since it reads courseData and testJson; it resets actorLoaded
	 * so the following onUserVisible call can start the dialog, which happens only if the page is
	 * already visible.
	 */
	@Override protected void bindData() {
		actorLoaded = false;
		pageRemarks = courseData.getPopup();
		initLayoutParams();
		String bgUrl = StaticResources.getSavedFileUrl(JsonFileWriter.getString(testJson, "background"));
		ivBg.setController(FrescoImages.loadBlurredController(bgUrl, new BlurPostprocessor(4)));
		actors = GsonU.getListByKey(testJson, "list", new TypeToken<List<DialogActorBean>>() {}.getType());
		dataLoaded = true;
		onUserVisible();
		updateTipsText();
		updatePopupButton();
	}

	private void updatePopupButton() {
		ibPopup.setVisibility(ListU.notEmpty(pageRemarks) ? View.VISIBLE : View.GONE);
	}

	private void updateTipsText() {
		tvTips.setText(getResources().getString(R.string.tips));
	}

	private void initLayoutParams() {
		paddingPx = getResources().getDimensionPixelSize(R.dimen.d9);
		childMargins = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		childMargins.leftMargin = 5;
		childMargins.rightMargin = 5;
		childMargins.topMargin = 5;
		childMargins.bottomMargin = 5;
	}

	@Override public void initListeners() {
		// Returning true from consumeTouch makes the background take every touch event, which then
		// reaches both the gesture detector and the two-finger check.
		RxView.touches(ivBg, BLearningPictureDialogFragment::consumeTouch).subscribe(this::handleMultiTouch, ErrorLogger::reportError);
		// throttleFirst lets the first click through and drops further clicks for 800 ms, so a
		// quick double tap cannot start an action twice.
		RxView.clicks(ibActivity).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(this::onActivityClick, ErrorLogger::reportError);
		RxView.clicks(tvAnswer).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(this::onAnswerClick, ErrorLogger::reportError);
		RxView.clicks(tvTips).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(this::onTipsClick, ErrorLogger::reportError);
		RxView.clicks(ibPopup).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(this::onPopupClick, ErrorLogger::reportError);
	}

	private static Boolean consumeTouch(MotionEvent motionEvent) {
		return true;
	}

	/**
	 * When the second of two fingers lifts, the current step is finished; single-finger touches
	 * only reach the gesture detector.
	 */
	private void handleMultiTouch(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		if (ev.getPointerCount() == 2 && ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP){
			finishCurrentStep();
		}
	}

	/**
	 * Forwards the whole actor list as JSON under the key dialog.
	 */
	private void onActivityClick(Void event) {
		reportActivityEvent("tap", "ShowActivityButton");
		Bundle bundle = new Bundle();
		bundle.putString("dialog", GsonU.string(actors));
		forwardExtraBundle(bundle);
	}

	/**
	 * Starts the left actor (entry 1) and hides the answer button so that actor is not started
	 * again.
	 */
	private void onAnswerClick(Void event) {
		reportBasicEvent("tap", "ShowAnswerSentenceButton");
		playSentence(1);
		setAnswerVisible(false);
	}

	private void onTipsClick(Void event) {
		showTips();
	}

	private void onPopupClick(Void event) {
		showPageRemark(pageRemarks);
	}

	@Override protected void onSingleTapped() {
	}

	//弹出说明
	public void showTips() {
		// The popup is slightly wider than the screen and full height, focusable and closed by
		// outside touches; a tap on either the content panel or the surrounding view goes through
		// TipsDismissListener. Its text is the notes of all actors joined.
		reportBasicEvent("tap", "VideoDialogTipsButton");
		LayoutInflater inflater2 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popupWinView2 = inflater2.inflate(R.layout.popwindow_tips, null);
		final LinearLayout llPopwindowExpadandation = (LinearLayout) popupWinView2.findViewById(R.id.ll_popwindow_expadandation);
		TextView tvPopwindowExperience = (TextView) popupWinView2.findViewById(R.id.tv_popwindow_expandation);
		tvPopwindowExperience.setText(CourseHelper.joinNoteTexts(actors));
		TextView tvTipName = (TextView) popupWinView2.findViewById(R.id.tv_tip_name);
		tvTipName.setText(getResources().getString(R.string.notes));
		//创建PopuWindow实例
		notesPopup = new PopupWindow(popupWinView2, screenWidth + 20, screenHeight);
		notesPopup.setOutsideTouchable(true);
		notesPopup.setFocusable(true);
		//显示PopuWindow
		notesPopup.showAtLocation(popupWinView2, Gravity.CENTER, 0, 0);
		//给弹框添加一个动画
		ViewAnimations.zoomIn(llPopwindowExpadandation);
		final TipsDismissListener l = new TipsDismissListener();
		llPopwindowExpadandation.setOnClickListener(l);
		popupWinView2.setOnClickListener(l);
	}

	/**
	 * Reads notesPopup at click time, so it closes whichever popup was shown last and does nothing
	 * if that one is already hidden.
	 */
	class TipsDismissListener implements View.OnClickListener {
		@Override public void onClick(View v) {

			if (notesPopup != null && notesPopup.isShowing()) {
				reportBasicEvent("tap", "hideDialogNotesView");
				notesPopup.dismiss();
			}
		}
	}

	/**
	 * Each double tap flips speakingEnabled and passes the new value to setCourseFlag.
	 */
	@Override protected void onDoubleTapped() {
		speakingEnabled = !speakingEnabled;
		setCourseFlag(speakingEnabled);
	}

	private void playSentence(final int pos) {
		// Returns without changes when the entry has no script segments. For pos 0 the right side
		// is filled, and tapping its avatar replays the audio, then updates the activity button if
		// the left side is already visible or shows the answer button if not; any other pos shows
		// the left side, whose avatar replay updates the activity button.
		final DialogActorBean actor = actors.get(pos);
		List<String> scripts = CourseHelper.parseScriptSegments(GsonU.string(actor));
		if (ListU.isEmpty(scripts)) {
			return;
		}
		final String audio = actor.getAudio();
		if (pos == 0) {
			playRightSentences(scripts, audio);
			String url2 = findActorImage(actor.getActor(), StaticResources.getDefaultActorPath0());
			loadAvatar(ivAvatarRight, url2);
			RxView.clicks(ivAvatarRight).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
				reportBasicEventWithParam("tap", "ActorImageViewId", audio);
				playAudioFromPath(audio, new ReadyProgressCallback() {
					@Override public void onReady() {
						if (isRightVisible()) {
							updateActivityButton();
						} else {
							setAnswerVisible(true);
						}
					}

					@Override public void onProgress(int percent) {
					}
				});
			});
		} else {
			rlRootLeft.setVisibility(View.VISIBLE);
			playLeftSentences(scripts, audio);
			String url1 = findActorImage(actor.getActor(), StaticResources.getDefaultActorPath1());
			loadAvatar(ivAvatarLeft, url1);
			RxView.clicks(ivAvatarLeft).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
				reportBasicEventWithParam("tap", "ActorImageViewId", audio);
				playAudioFromPath(audio, new ReadyProgressCallback() {
					@Override public void onReady() {
						updateActivityButton();
					}

					@Override public void onProgress(int percent) {
					}
				});
			});
		}

	}

	// actor entries are "name:image" pairs
	private String findActorImage(String actorName, String defaultValue) {
		// The last entry whose unquoted name equals actorName wins; with no match, null is passed
		// on so getStaticUrlOrDefault falls back using actorName and defaultValue. For example,
		// entries Tom:t.png and Ann:a.png with actorName Ann give a.png.
		String url2 = null;
		if (actorNames != null) {
			for (String actor : actorNames) {
				String[] poses = StringU.split(actor, ":");
				if (StringU.equals(RegexHelper.removeQuotes(poses[0]), actorName)) {
					url2 = poses[1];
				}
			}
		}
		url2 = StaticResources.getStaticUrlOrDefault(url2, actorName, defaultValue);
		return url2;
	}

	private void loadAvatar(final SimpleDraweeView avatar, final String url) {
		avatar.setController(FrescoImages.loadController(url, 28, 28));
	}

	interface AnswerPlayCallback {
		void showAnswerPlay();
	}

	private void playRightSentences(final List<String> scripts, final String audio) {
		// The first segment is removed before it is shown; the rest of the list is then shared by
		// every continue click, and each click consumes its head.
		String scriptFirst = scripts.get(0);
		scripts.remove(0);
		showRightSentence(scriptFirst, scripts, audio);
	}

	private void showRightSentence(final String scriptFirst, final List<String> scripts, final String audio) {
		// Trace for segments A, B: A is shown large and the buffer becomes "A ", followed by a
		// continue button; its click rebuilds the layout as "A " small plus B large and, with
		// nothing left, starts the one-second timer, after which the layout shows "A B " small and
		// the callback plays the audio.
		appendSentence(true, scriptFirst, null);
		if (scripts.size() > 0) {
			// The button needs no explicit removal: the next appendSentence clears the whole
			// layout before rebuilding it.
			final ImageButton ibContinue = new ImageButton(activity);
			ibContinue.setBackgroundResource(R.color.transparent);
			ibContinue.setImageResource(R.drawable.icon_sentence_next);
			ibContinue.setPadding(paddingPx, paddingPx, paddingPx, 0);
			flowlayoutRight.addView(ibContinue, childMargins);
			RxView.clicks(ibContinue).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
				reportBasicEvent("tap", "ShowNextSentenceButton");
				String item = scripts.get(0);
				scripts.remove(0);
				showRightSentence(item, scripts, audio);
			});
		} else {
			// The timer runs on a new thread but the subscriber is observed on the main thread
			// because it changes views.
			delayObservable().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
				ViewAnimations.zoomIn(flowlayoutRight);
				appendSentence(true, null, () -> playAudioFromPath(audio, new ReadyProgressCallback() {
					@Override public void onReady() {
						setAnswerVisible(true);
					}

					@Override public void onProgress(int percent) {

					}
				}));
			});
		}
	}

	private void playLeftSentences(final List<String> scripts, final String audio) {
		String scriptFirst = scripts.get(0);
		scripts.remove(0);
		showLeftSentence(scriptFirst, scripts, audio);
	}

	private void showLeftSentence(final String scriptFirst, final List<String> scripts, final String audio) {
		// Mirrors showRightSentence on the left layout; at the end the audio's ready callback
		// updates the activity and tips buttons instead of showing the answer button.
		appendSentence(false, scriptFirst, null);
		if (scripts.size() > 0) {
			final ImageButton ibContinue = new ImageButton(activity);
			ibContinue.setBackgroundResource(R.color.transparent);
			ibContinue.setImageResource(R.drawable.icon_sentence_next);
			ibContinue.setPadding(paddingPx, paddingPx, paddingPx, 0);
			flowlayoutLeft.addView(ibContinue, childMargins);
			RxView.clicks(ibContinue).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
				reportBasicEvent("tap", "ShowNextSentenceButton");
				String item = scripts.get(0);
				scripts.remove(0);
				showLeftSentence(item, scripts, audio);
			});
		} else {
			delayObservable().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
				ViewAnimations.zoomIn(flowlayoutLeft);
				appendSentence(false, null, () -> playAudioFromPath(audio, new ReadyProgressCallback() {
					@Override public void onReady() {
						updateActivityButton();
					}

					@Override public void onProgress(int percent) {
					}
				}));
			});
		}
	}

	private boolean isRightVisible() {
		// True once the left side has been made visible by playSentence with a nonzero position.
		return rlRootLeft.getVisibility() == View.VISIBLE;
	}

	private void setAnswerVisible(boolean enable) {
		if (tvAnswer == null) return;
		tvAnswer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	private void updateActivityButton() {
		// Acts only while the button is still gone and there are at least two actors, and then
		// shows it only for a restricted school; the tips button is checked either way.
		if (ibActivity == null) return;
		if (ibActivity.getVisibility() == View.GONE && actors.size() > 1) {
			if (CustomApplication.getInstance().isRestrictedSchool()) {
				ibActivity.setVisibility(View.VISIBLE);
			} else {
				ibActivity.setVisibility(View.GONE);
			}
		}
		updateTipsButton();
	}

	private void updateTipsButton() {
		// A gone label becomes visible when the joined notes are non-empty and invisible
		// otherwise, so later calls skip the join unless the label is made gone again.
		if (tvTips.getVisibility() == View.GONE) {
			String noteTexts = CourseHelper.joinNoteTexts(actors);
			tvTips.setVisibility(StringU.isNotEmpty(noteTexts) ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private void appendSentence(boolean isRight, String script, AnswerPlayCallback callback) {
		// Rebuilds one side from scratch: the layout is cleared, the buffered earlier text is
		// added as one view, the new segment as another, and the segment is then appended to the
		// buffer with a trailing space. With a null script it only shows the buffered text and
		// fires the callback, which never happens while the buffer is still null. Nothing changes
		// while the fragment has no activity.
		if (activity == null) {
			return;
		}
		if (isRight) {
			if (flowlayoutRight != null) {
				flowlayoutRight.removeAllViews();
			}
			if (rightSentences != null) {
				TextView anchor = buildSentenceView(rightSentences);
				if (anchor == null) { return; }
				flowlayoutRight.addView(anchor, childMargins);
				if (script == null && callback != null) { callback.showAnswerPlay(); }
			}
			if (script != null) {
				flowlayoutRight.addView(buildTextView(script), childMargins);
			}
			if (rightSentences == null) {
				rightSentences = new StringBuilder();
			}
			rightSentences.append(script).append(" ");

		} else {
			if (flowlayoutLeft != null) {
				flowlayoutLeft.removeAllViews();
			}
			if (leftSentences != null) {
				TextView anchor = buildSentenceView(leftSentences);
				if (anchor == null) { return; }
				flowlayoutLeft.addView(anchor, childMargins);
				if (script == null && callback != null) { callback.showAnswerPlay(); }
			}
			if (script != null) {
				flowlayoutLeft.addView(buildTextView(script), childMargins);
			}
			if (leftSentences == null) {
				leftSentences = new StringBuilder();
			}
			leftSentences.append(script).append(" ");
		}
	}

	private Observable<Long> delayObservable() {
		// Emits one value after one second, the pause before the final text and audio.
		return Observable.timer(1, TimeUnit.SECONDS);
	}

	private TextView buildSentenceView(StringBuilder sentences) {
		// Returns null without an activity; the text_size_25 dimension is applied as pixels so it
		// is not scaled a second time.
		if (activity == null) { return null; }
		int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_25);
		TextView leftAnchor = new TextView(activity);
		leftAnchor.setText(sentences);
		leftAnchor.setTextColor(Color.WHITE);
		leftAnchor.setPadding(0, 0, 0, paddingPx);
		leftAnchor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		return leftAnchor;
	}

	private TextView buildTextView(String script) {
		// Same white, bottom-padded style as buildSentenceView but with text_size_32, used for the
		// newest segment.
		int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_32);
		TextView txt = new TextView(activity);
		txt.setText(script);
		txt.setTextColor(Color.WHITE);
		txt.setPadding(0, 0, 0, paddingPx);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		return txt;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		try {
			if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
				cachedBitmap.recycle();
			}
		} catch (Exception e) {
			ErrorLogger.reportError(e);
		}
	}

	@Override public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {
			// A fling counts as a downward swipe when it moves more than 150 px down at over 2000
			// px/s vertically while drifting less than 150 px sideways; that opens the draw
			// activity, anything else goes to the superclass, and exceptions from either path are
			// dropped.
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

	@Override public void onUserHidden() {

	}

	@Override protected void bindListeners() {

	}

	@Override public void onUserVisible() {
		// Runs only when data is loaded, the page is visible, the views are bound and the dialog
		// has not started; both buffers are cleared so the revealed text starts empty, then entry
		// 0 starts.
		if (!(dataLoaded && userVisible && rlRootRight != null && !actorLoaded)) { return; }
		leftSentences = null;
		rightSentences = null;
		playSentence(0);
		actorLoaded = true;
	}

	@Override public String getPageName() {
		// The raw dialog JSON doubles as the page name.
		return testJson;
	}

}

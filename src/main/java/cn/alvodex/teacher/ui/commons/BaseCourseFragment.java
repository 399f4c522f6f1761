/*
 * Base class for course page fragments. It turns taps and flings into subclass hooks, and it
 * routes audio to whichever course or learning host activity holds the fragment. It also reports
 * student template actions through the course activity's presenter. Every template action takes
 * its index from one static counter shared by all instances, so numbering runs across pages until
 * resetSequence sets it back to zero. Visibility changes drive onUserVisible and onUserHidden. Two
 * popups, a page remark and a tips panel, close through click listeners that also report the
 * dismiss tap. Short cue sounds play from app assets on one MediaPlayer.
 */
package cn.alvodex.teacher.ui.commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.callbacks.ReadyProgressCallback;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.model.PopupItem;
import cn.alvodex.teacher.model.Sentence;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.activity.BCourseActivity;
import cn.alvodex.teacher.ui.activity.BLearningArticleModelActivity;
import cn.alvodex.teacher.ui.activity.BLearningPicDialogModelActivity;
import cn.alvodex.teacher.ui.activity.BLearningVideoQuestionActivity;
import cn.alvodex.teacher.ui.activity.BLearningWordModelActivity;
import cn.alvodex.teacher.ui.activity.DrawActivity;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import java.util.List;

/**
 * 课程相关fragment父类
 */
public abstract class BaseCourseFragment extends BaseFragment {
    /**
     * Static, so all course fragments draw from one counter; nextSequence hands out the value
     * before incrementing, so the first index after a reset is 0.
     */
    private static int sequenceCounter = 0;
    protected List<Sentence> words;
    public boolean speakingEnabled = false;
    public long lastTapTime = 0;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    public boolean userVisible = false;
    /**
     * Asset names opened through AssetManager.openFd by playAssetSound, not file paths.
     */
    public final String startSoundFile = "speaking_start.mp3";
    public final String endSoundFile = "speaking_end.mp3";

    public GestureDetector gestureDetector;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Request code sent with the DrawActivity intent from openDrawActivity.
     */
    protected static int drawRequestCode = 0x110;
    protected String lessonId;
    protected List<PopupItem> pageRemarks;

    /**
     * Kept as fields so the dismiss listeners can check isShowing and close the most recently
     * opened popup of each kind.
     */
    private PopupWindow remarkPopup;
    private PopupWindow tipsPopup;
    /**
     * Holds at most one cue sound; playAssetSound releases the previous player before creating a
     * new one.
     */
    private MediaPlayer soundPlayer;

    public BaseCourseFragment() {
        super();
        // Read once from the application at construction; both popups are sized from these two
        // values, with 20 added to the width.
        screenWidth = CustomApplication.getScreenHeight();
        screenHeight = CustomApplication.getScreenWidth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlvodexLog.logInfo("当前Fragment：" + this.getClass().getCanonicalName());

        // The tap and fling hooks fire only for touch events that a subclass passes to
        // gestureDetector.onTouchEvent.
        gestureDetector = new GestureDetector(context, new CourseGestureListener());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called from CourseGestureListener on a double tap; the listener then reports the tap as
     * consumed.
     */
    protected abstract void onDoubleTapped();

    protected abstract void onSingleTapped();

    /**
     * Casts the host without a check, so under any other host this throws ClassCastException; with
     * no host attached it returns null.
     */
    protected BCourseActivity getCourseActivity() {
        return (BCourseActivity) getActivity();
    }

    public void playAudio(final AudioPlayer audio) {
        playAudioWithCallback(audio, null);
    }

    /**
     * Resolves the saved path through StaticResources.getSavedFilePath and wraps it with source
     * type 0; playAnswerSound uses type 1 for its bundled names.
     */
    public void playAudioFromPath(final String filePath, final ReadyProgressCallback callback) {
        AudioPlayer audioPlayer = new AudioPlayer();
        audioPlayer.setSourceType(0);
        audioPlayer.setFilePath(StaticResources.getSavedFilePath(filePath));
        playAudioWithCallback(audioPlayer, callback);
    }

    /**
     * The progress listener calls onReady and then onProgress on every update, so onReady repeats
     * with each tick. A null callback leaves the listener silent but still plays; a null audio is
     * only logged and nothing is forwarded.
     */
    public void playAudioWithCallback(final AudioPlayer audio, final ReadyProgressCallback callback) {
        if (audio != null) {
            audio.setProgressListener(progress -> {
                if (callback != null) {
                    callback.onReady();
                    callback.onProgress(progress);
                }
            });
            forwardAudioToActivity(audio);
        } else {
            AlvodexLog.logInfo("音频资源为空");
        }

    }

    /**
     * Dispatches by the host's concrete type. The course activity receives the audio through
     * stopAudio, each of the four learning-model activities through postEvent, and any other host
     * is ignored. It reads the inherited activity field rather than getActivity.
     */
    public void forwardAudioToActivity(AudioPlayer audio) {
        if (activity == null) {
            return;
        }
        if (activity instanceof BCourseActivity) {
            getCourseActivity().stopAudio(audio);
        } else if (activity instanceof BLearningWordModelActivity) {
            BLearningWordModelActivity fl = (BLearningWordModelActivity) activity;
            fl.postEvent(audio);
        } else if (activity instanceof BLearningArticleModelActivity) {
            BLearningArticleModelActivity fl = (BLearningArticleModelActivity) activity;
            fl.postEvent(audio);
        } else if (activity instanceof BLearningPicDialogModelActivity) {
            BLearningPicDialogModelActivity fl = (BLearningPicDialogModelActivity) activity;
            fl.postEvent(audio);
        } else if (activity instanceof BLearningVideoQuestionActivity) {
            BLearningVideoQuestionActivity fl = (BLearningVideoQuestionActivity) activity;
            fl.postEvent(audio);
        }
    }

    public void setLessonId(String id) {
        lessonId = id;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
    }

    /**
     * true picks the right-answer sound, false the wrong-answer sound.
     */
    public void playAnswerSound(boolean flag) {
        AudioPlayer ap = new AudioPlayer();
        ap.setFilePath(flag ? "wordtestright.mp3" : "wordtestwrong.mp3");
        ap.setSourceType(1);
        playAudio(ap);
    }

    /**
     * Unlike the other report methods, this one checks network availability first.
     * sendTemplateAction still applies the course-state check, so both must pass.
     */
    public void reportBasicEvent(String action, String command) {
        if (!CustomApplication.getInstance().isNetworkAvailable()) {
            return;
        }
        sendTemplateAction("basic", action, command, null);
    }

    public void reportBasicEventWithParam(String action, String command, Object param) {
        if (!isTemplateEnabled()) {
            return;
        }
        sendTemplateAction("basic", action, command, param);
    }

    /**
     * command goes into the command slot and controlId into the control slot; the WithParam
     * variant sends a parameter but no control id.
     */
    public void reportActivityEvent(String command, String controlId) {
        if (!isTemplateEnabled()) {
            return;
        }
        sendTemplateAction("activity", command, controlId, null);
    }

    public void reportActivityEventWithParam(String command, Object param) {
        if (!isTemplateEnabled()) {
            return;
        }
        sendTemplateAction("activity", command, null, param);
    }

    public void reportPlayerEvent(String command) {
        if (!isTemplateEnabled()) {
            return;
        }
        sendTemplateAction("player", command, null, null);
    }

    public void reportPlayerEventWithParam(String command, Object param) {
        if (!isTemplateEnabled()) {
            return;
        }
        sendTemplateAction("player", command, null, param);
    }

    /**
     * The chosen answer travels as the command of a selectAnswer action.
     */
    public void reportSelectAnswer(String answer, Object param) {
        if (!isTemplateEnabled()) {
            return;
        }
        sendTemplateAction("selectAnswer", answer, null, param);
    }


    /**
     * Builds a templateAction StudentCommandEvent and sends it through the course presenter. Empty
     * strings and a null param are left unset rather than written. The index is drawn only after
     * the state check passes, so skipped actions leave no gap in the numbering.
     */
    public void sendTemplateAction(String actionType, String command, String controlId, Object param) {
        if (!isTemplateEnabled()) {
            return;
        }
        StudentCommandEvent studentCommandEvent = new StudentCommandEvent();
        studentCommandEvent.setType("templateAction");
        studentCommandEvent.setIndex(nextSequence());
        if (StringU.isNotEmpty(actionType)) {
            studentCommandEvent.setSubType(actionType);
        }
        if (StringU.isNotEmpty(command)) {
            studentCommandEvent.setCommand(command);
        }
        if (StringU.isNotEmpty(controlId)) {
            studentCommandEvent.setControlId(controlId);
        }
        if (param != null) {
            studentCommandEvent.setParameter(param);
        }
        // isTemplateEnabled returned true only for a BCourseActivity host, so this cast holds
        // here.
        BCourseActivity activity = getCourseActivity();
        activity.getPresenter().sendCommand(studentCommandEvent);
    }

    /**
     * Template actions go out only when the presenter's course state is 2. Returns false for a null
     * host, for the learning-model hosts (they have no presenter and no course state) and for any
     * host not listed here.
     */
    private boolean isTemplateEnabled() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BCourseActivity ||
                activity instanceof BLearningWordModelActivity ||
                activity instanceof BLearningArticleModelActivity ||
                activity instanceof BLearningPicDialogModelActivity ||
                activity instanceof BLearningVideoQuestionActivity) {
            return activity instanceof BCourseActivity && getCourseActivity().getPresenter().getCourseState() == 2;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches set userVisible before calling the hook, so a hook can read the new value.
        if (isVisibleToUser) {
            userVisible = true;
            // params is created in loadData and may still be null if the hint arrives first;
            // otherwise it is emptied each time the page becomes visible.
            if (params != null) {
                params.clear();
            }
            onUserVisible();
        } else {
            userVisible = false;
            onUserHidden();
        }
    }

    public abstract void onUserVisible();

    public abstract void onUserHidden();

    public abstract String getPageName();

    public void playSpeakingStart() {
        playAssetSound(startSoundFile);
    }

    public void playSpeakingEnd() {
        playAssetSound(endSoundFile);
    }

    /**
     * Releases any previous player first, so cues never overlap. Any exception is printed and
     * swallowed. If openFd fails, soundPlayer stays null.
     */
    public void playAssetSound(String assetFile) {
        try {
            AssetManager assetManager = CustomApplication.getAppContext().getAssets();
            releasePlayer();

            AssetFileDescriptor fileDescriptor = assetManager.openFd(assetFile);
            soundPlayer = new MediaPlayer();
            soundPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            soundPlayer.prepare();
            soundPlayer.start();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * reset then release frees the native player, and nulling the field makes the next call skip
     * this block. Audio focus is abandoned, with a null listener, only when a player existed.
     */
    public void releasePlayer() {
        if (soundPlayer != null) {
            soundPlayer.reset();
            soundPlayer.release();
            soundPlayer = null;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(null);
        }
    }


    /**
     * Post-increment: after resetSequence, successive calls return 0, 1, 2.
     */
    public static int nextSequence() {
        sequenceCounter++;
        return sequenceCounter - 1;
    }

    public static void resetSequence() {
        sequenceCounter = 0;
    }

    /**
     * Only the first annotation's title and text are shown. An empty list returns before the tap
     * is reported.
     */
    protected void showPageRemark(List<PopupItem> annotations) {
        if (ListU.isEmpty(annotations)) {
            return;
        }
        reportBasicEvent("tap", "ShowPageRemarkButton");
        LayoutInflater flater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = flater.inflate(R.layout.popwindow_expandation, null);
        LinearLayout pop_root = (LinearLayout) view.findViewById(R.id.ll_popwindow_expadandation);
        TextView pop_title = (TextView) view.findViewById(R.id.tv_expandation_name);
        TextView pop_tips = (TextView) view.findViewById(R.id.tv_popwindow_expandation);
        //下面自定义内容
        pop_title.setText(annotations.get(0).getTitle());
        pop_tips.setText(annotations.get(0).getText());
        // Centered popup, sized to the stored width plus 20 by the stored height; focusable and
        // outside-touchable so it takes touches.
        remarkPopup = new PopupWindow(view, screenWidth + 20, screenHeight);
        remarkPopup.setOutsideTouchable(true);
        remarkPopup.setFocusable(true);
        remarkPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        ViewAnimations.zoomIn(pop_root);
        // The content root and the outer view both close the popup through the same listener,
        // which also reports the dismiss tap.
        pop_root.setOnClickListener(new DismissPopClickListener());
        view.setOnClickListener(new DismissPopClickListener());
    }

    /**
     * notesMode picks which tap name is reported on open and on dismiss; the title is always the
     * notes string resource.
     */
    public void showTipsPopup(String text, boolean notesMode) {
        reportBasicEvent("tap", notesMode ? "VideoDialogTipsButton" : "ShowAnnotationButton");
        LayoutInflater flater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = flater.inflate(R.layout.popwindow_tips, null);
        LinearLayout pop_root = (LinearLayout) view.findViewById(R.id.ll_popwindow_expadandation);
        TextView pop_title = (TextView) view.findViewById(R.id.tv_tip_name);
        TextView pop_tips = (TextView) view.findViewById(R.id.tv_popwindow_expandation);
        //下面自定义内容
        pop_title.setText(getResources().getString(R.string.notes));
        pop_tips.setText(text);
        tipsPopup = new PopupWindow(view, screenWidth + 20, screenHeight);
        tipsPopup.setOutsideTouchable(true);
        tipsPopup.setFocusable(true);
        tipsPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        ViewAnimations.zoomIn(pop_root);
        pop_root.setOnClickListener(new AnnotationClickListener(notesMode));
        view.setOnClickListener(new AnnotationClickListener(notesMode));
    }

    /**
     * Shows or hides the course activity's seek bar; valid only under a BCourseActivity host.
     */
    public void setCourseFlag(boolean flag) {
        BCourseActivity activity = getCourseActivity();
        activity.showSeekBar(flag);
    }

    public void openDrawActivity() {
        Intent intent = new Intent(activity, DrawActivity.class);
        // Started from the fragment, so the result returns to this fragment's onActivityResult.
        startActivityForResult(intent, drawRequestCode);
    }

    /**
     * Forwards detector callbacks to the fragment's hooks.
     */
    class CourseGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            BaseCourseFragment.this.onDoubleTapped();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            BaseCourseFragment.this.onSingleTapped();
            // Returns the default result, false, after the hook runs.
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            onFlingEvent(e1, e2, velocityX, velocityY);
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * Empty by default; subclasses override it to react to flings.
     */
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

    }

    /**
     * Any RESULT_OK turns the course activity one page on, whatever the requestCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            BCourseActivity courseActivity = getCourseActivity();
            courseActivity.turnPage(1);
        }
    }

    public void finishCurrentStep() {
        getCourseActivity().loadCourse();
    }

    public void openCourseItem(String page) {
        getCourseActivity().showFinishableDialog(page, false);
    }

    /**
     * 将传来的状态信息传给activity
     */
    public void forwardStateBundle(Bundle bundle) {
        getCourseActivity().restoreState(bundle);
    }

    /**
     * The crossed names are as written: forwardSaveBundle calls createState, while
     * forwardExtraBundle calls saveState.
     */
    public void forwardSaveBundle(Bundle bundle) {
        getCourseActivity().createState(bundle);
    }

    public void forwardExtraBundle(Bundle bundle) {
        getCourseActivity().saveState(bundle);
    }

    /**
     * mode goes to turnPage unchanged.
     */
    public void forwardModeToActivity(int mode) {
        getCourseActivity().turnPage(mode);
    }

    /**
     * s1 is stored as the word and s2 as the phrase. Either one empty drops the call, and under
     * hosts other than the course activity nothing is queued.
     */
    public void recordWordPhrase(String s1, String s2) {
        if (StringU.isEmpty(s1) || StringU.isEmpty(s2)) {
            return;
        }
        Achievement achievement = new Achievement();
        achievement.setPhrase(s2);
        achievement.setWord(s1);
        if (getActivity() instanceof BCourseActivity) {
            getCourseActivity().getPresenter().addPendingWord(achievement);
        }

    }

    /**
     * Acts, and reports, only while remarkPopup is showing, so a click after it has closed sends
     * no event.
     */
    class DismissPopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (remarkPopup != null && remarkPopup.isShowing()) {
                reportBasicEvent("tap", "DismissPopView");
                remarkPopup.dismiss();
            }
        }
    }

    class AnnotationClickListener implements View.OnClickListener {
        /**
         * Mode of the popup this listener was made for, so the dismiss tap is reported under the
         * matching name.
         */
        boolean isNotesMode;

        public AnnotationClickListener(boolean isNotesMode) {
            this.isNotesMode = isNotesMode;
        }

        @Override
        public void onClick(View v) {
            if (tipsPopup != null && tipsPopup.isShowing()) {
                reportBasicEvent("tap", isNotesMode ? "hideDialogNotesView" : "AnnotationBackground");
                tipsPopup.dismiss();
            }
        }
    }
}

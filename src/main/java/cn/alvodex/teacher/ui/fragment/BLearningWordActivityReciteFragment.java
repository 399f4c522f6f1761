/*
 * Shows a word's picture with the word itself hidden and lets the user record a recitation. The
 * word is revealed along with a score that arrives as a student command on the Otto bus. The word
 * JSON from the arguments is parsed in bindData. Clicks go to the injected presenter, and
 * ControlView callbacks move recordState between idle, recording and waiting. The word text
 * follows that cycle: hidden at bind, when recording starts and when recording stops, and shown on
 * a reset to idle, on a score and on a -1 result. The active and recording flags control score
 * handling, hint hiding and sentence replay.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.callbacks.ReadyProgressCallback;
import cn.alvodex.teacher.injection.component.LearningComponentImpl;
import cn.alvodex.teacher.di.GrabOrderViewPresenterModule;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.MessageEvent;
import cn.alvodex.teacher.model.ParameterInfo;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.model.WordInfo;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.ui.view.ControlView;
import cn.alvodex.teacher.ui.activity.BLearningWordModelActivity;
import cn.alvodex.teacher.ui.contract.ActivityView;
import cn.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import cn.alvodex.teacher.views.widgets.ReadScoreView;
import com.alvodex.teacher.views.widgets.VoiceLineView;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

/**
 * 单词背诵界面
 */
public class BLearningWordActivityReciteFragment extends BaseWordActivityFragment implements ControlView {
    @BindView(R.id.iv_frg_spell)
    SimpleDraweeView ivFrgSpell;
    @BindView(R.id.tv_frg_spell)
    TextView tvFrgSpell;
    @BindView(R.id.ib_record)
    ImageButton ibRecord;
    @BindView(R.id.rl_frg_spell)
    RelativeLayout rlFrgSpell;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_voice_remind)
    TextView tvVoiceRemind;
    @BindView(R.id.read_vlv)
    VoiceLineView readVlv;
    /**
     * Removed as a whole by updateVoiceRemind when the no-record tip applies.
     */
    @BindView(R.id.rl_read_sentence_bottom)
    RelativeLayout rlReadSenterceBottom;
    /**
     * Created in bindData and added to rlFrgSpell, so it is null whenever the word JSON fails to
     * parse.
     */
    ReadScoreView scoreBar;
    /**
     * Injected by initParams; null until then, and every click and stop path calls it.
     */
    @Inject
    ActivityView presenter;

    /**
     * The JSON is stored under "WORD_INFO", the key readArguments reads, and is parsed only in
     * bindData.
     */
    public static BLearningWordActivityReciteFragment newInstance(String wordInfo) {
        BLearningWordActivityReciteFragment fragment = new BLearningWordActivityReciteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WORD_INFO", wordInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            wordText = arguments.getString("WORD_INFO");
        }
    }

    @Override
    protected void bindData() {
        // A failed parse returns early, leaving scoreBar null and active false, so score commands
        // and replay stay off.
        wordInfo = GsonU.convert(wordText, WordInfo.class);
        if (wordInfo == null) {
            return;
        }
        // The image value is resolved to a locally saved file and loaded through Fresco as a file
        // URI.
        String pinyinId = wordInfo.getImage();
        String savedFilePath = StaticResources.getSavedFilePath(pinyinId);
        ivFrgSpell.setImageURI(FrescoFactory.file(savedFilePath));
        scoreBar = new ReadScoreView(context);
        rlFrgSpell.addView(scoreBar);
        tvFrgSpell.setText(wordInfo.getEnglish());
        // The word is set but kept INVISIBLE, so only the picture shows until a score, a -1 result
        // or resetToIdle reveals it.
        tvFrgSpell.setVisibility(View.INVISIBLE);
        // Set after scoreBar is created, so a command that passes the active check always has a
        // bar to update.
        active = true;
        updateVoiceRemind();
    }

    /**
     * 如果模板是安卓版则无法录音时做出适当提示
     */
    private void updateVoiceRemind() {
        // Not in auto-login while the network is reported available: the recording area is removed
        // and the no-record tip is shown larger; otherwise the recite prompt is shown smaller.
        if (!CustomApplication.getInstance().isAutoLogin() && CustomApplication.getInstance().isNetworkAvailable()) {
            rlReadSenterceBottom.setVisibility(View.GONE);
            showRemind(R.string.android_no_record_tip);
            // getDimension returns pixels, so COMPLEX_UNIT_PX stops them from being scaled again.
            tvVoiceRemind.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_12));
        } else {
            showRemind(R.string.recite_en);
            tvVoiceRemind.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_10));
        }
    }

    /**
     * 显示提示文字
     *
     * @param resId String ID
     */
    private void showRemind(int resId) {
        tvVoiceRemind.setVisibility(View.VISIBLE);
        tvVoiceRemind.setText(resId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_recite;
    }

    @Override
    public void initListeners() {
        // throttleFirst lets the first click through and drops the rest for 500 ms, so one quick
        // double tap makes one presenter call.
        RxView.clicks(ibRecord)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(this::onRecordClicked, ErrorLogger::reportError);
        RxView.clicks(readVlv)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(this::onVoiceLineClicked, ErrorLogger::reportError);
        // Returning true for every event consumes the gesture, so later events such as a second
        // finger lifting still arrive.
        RxView.touches(llImg, BLearningWordActivityReciteFragment::acceptLayoutTouch)
                .subscribe(this::onLayoutTouched, ErrorLogger::reportError);
        RxView.touches(tvFrgSpell, BLearningWordActivityReciteFragment::acceptSpellTouch)
                .subscribe(this::onSpellTouched, ErrorLogger::reportError);
    }

    private boolean recording;//录音状态
    private boolean active;//活动状态
    private int recordState = 0;// 0: idle, 1: recording, 2: waiting

    /**
     * 响应录音按钮点击事件
     *
     * @param aVoid a {@link Void}
     */
    private void onRecordClicked(Void aVoid) {
        // Ignored while the application reports the network as available; recordState is
        // unchanged.
        if (CustomApplication.getInstance().isNetworkAvailable()) {
            return;
        }
        // Branches on the state the ControlView callbacks last set: idle resumes the presenter,
        // recording stops and plays, and waiting stops playback and then resumes after a delay.
        switch (recordState) {
            case 0:
                presenter.onResume();
                break;
            case 1:
                presenter.stopRecordAndPlay();
                break;
            case 2:
                // Raised before stopping playback so that an onReplayReady arriving before the
                // next onRecordStarted skips the sentence audio.
                recording = true;
                presenter.stopPlayback();
                // presenter.onResume follows stopPlayback by 300 ms, on the schedulers given by
                // getSchedulerTransformer.
                Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .compose(getSchedulerTransformer())
                        .subscribe(this::onDelayFinished, ErrorLogger::reportError);
                break;
        }
    }

    /**
     * 开始录音
     *
     * @param aLong Long
     */
    private void onDelayFinished(Long aLong) {
        presenter.onResume();
    }

    /**
     * 响应音波图点击事件
     *
     * @param aVoid a {@link Void}
     */
    private void onVoiceLineClicked(Void aVoid) {
        if (CustomApplication.getInstance().isNetworkAvailable()) {
            return;
        }
        // recordState is left alone here; only the ControlView callbacks change it.
        presenter.stopRecordAndPlay();
        ibRecord.setVisibility(View.VISIBLE);
        readVlv.setVisibility(View.GONE);
    }

    /**
     * Always true, so llImg consumes each touch.
     */
    private static Boolean acceptLayoutTouch(MotionEvent event) {
        return true;
    }

    /**
     * 为了方便手势关闭页面
     *
     * @param motionEvent MotionEvent
     */
    private void onLayoutTouched(MotionEvent motionEvent) {
        // getActionMasked() drops the pointer index, so this matches whichever pointer lifts while
        // exactly two fingers are down; that gesture closes the page.
        if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            ((BLearningWordModelActivity) activity).postCloseEvent();
        }
    }

    private static Boolean acceptSpellTouch(MotionEvent event) {
        return true;
    }

    /**
     * The same two-finger lift check as onLayoutTouched, on the word text; the cast requires the
     * host to be a BLearningWordModelActivity.
     */
    private void onSpellTouched(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            ((BLearningWordModelActivity) activity).postCloseEvent();
        }
    }

    @Override
    protected void onSingleTapped() {

    }


    @Override
    protected void onDoubleTapped() {

    }

    @Override
    protected void initParams() {
        // Hands this fragment to the module and injects presenter.
        LearningComponentImpl.builder().sViewPresenterModule(new GrabOrderViewPresenterModule(this)).build().inject(this);
    }

    @Override
    public void onRecordStarted() {
        ibRecord.setVisibility(View.GONE);
        readVlv.setVisibility(View.VISIBLE);
        // The word is hidden again while recording.
        tvFrgSpell.setVisibility(View.INVISIBLE);
        showRemind(R.string.voice_remind);
        playSpeakingStart();
        // Cleared so that a later onReplayReady may play the sentence audio.
        recording = false;
        recordState = 1;
    }

    @Override
    public void resetToIdle() {
        playSpeakingEnd();
        // Set to 0 before resetRecordButton, whose guard acts only in the idle state.
        recordState = 0;
        resetRecordButton();
        postHideRemind();
        resetRecordIcon();
        // The word is revealed when recording returns to idle; the null check covers a call after
        // unbind.
        if (tvFrgSpell != null) {
            tvFrgSpell.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopped() {
        // Plays no end sound and leaves the word hidden, unlike resetToIdle.
        recordState = 0;
        resetRecordButton();
        postHideRemind();
    }

    @Override
    public void onRecordWaiting() {
        // With state 2, resetRecordButton leaves the views unchanged; the next click takes the
        // waiting branch.
        recordState = 2;
        resetRecordButton();
    }

    @Override
    public void onReplayReady() {
        // The idle reset happens even when inactive; playback below also needs recording false and
        // a parsed word.
        recordState = 0;
        resetRecordButton();
        resetRecordIcon();
        if (!active) {
            return;
        }
        if (recording) {
            return;
        }
        if (wordInfo == null) {
            return;
        }
        // Sentence audio with no progress callback; the cast picks the ReadyProgressCallback
        // overload.
        playAudioFromPath(wordInfo.getSentenceVoice(), (ReadyProgressCallback) null);
    }

    private void postHideRemind() {
        // Skipped after onPause or unbind; runOnUiThread runs immediately on the UI thread and
        // queues otherwise.
        if (active && tvVoiceRemind != null) {
            activity.runOnUiThread(this::hideRemind);
        }
    }

    /**
     * 隐藏提示文字
     */
    private void hideRemind() {
        // INVISIBLE keeps the hint's layout space.
        tvVoiceRemind.setVisibility(View.INVISIBLE);
    }

    /**
     * 重置录音按钮状态
     */
    private void resetRecordButton() {
        // Only when idle and bound; readVlv shares ibRecord's binding lifetime, so one null check
        // serves both.
        if (ibRecord != null && recordState == 0) {
            ibRecord.setVisibility(View.VISIBLE);
            readVlv.setVisibility(View.GONE);
            ibRecord.setImageResource(R.drawable.ib_recorder);
        }
    }

    /**
     * 重置录音按钮图标
     */
    private void resetRecordIcon() {
        // Restores the icon whatever the state.
        if (ibRecord != null) {
            ibRecord.setImageResource(R.drawable.ib_recorder);
        }
    }

    /**
     * 处理学生端命令
     *
     * @param studentCommandEvent StudentCommandEvent
     */
    @Subscribe
    public void excuteStudentCommand(StudentCommandEvent studentCommandEvent) {
        // Dropped when null, when not visible to the user, or when active is false (before a
        // successful bind or after onPause).
        if (studentCommandEvent == null) {
            return;
        }
        if (!userVisible) {
            return;
        }
        if (!active) {
            return;
        }
        String command = studentCommandEvent.getCommand();
        switch (command) {
            case "reportReadingScore":
                Object parameter = studentCommandEvent.getParameter();
                if (parameter != null) {
                    if (parameter instanceof ParameterInfo) {
                        ParameterInfo parameterInfo = (ParameterInfo) parameter;
                        int score = parameterInfo.getScore();
                        // 0 asks for another try, and -1 reveals the word without a score. Any
                        // other value is shown as a score out of double itself: 30 gives 30 of 60.
                        if (score == 0) {
                            promptSayAgain();
                        } else if (score == -1) {
                            tvFrgSpell.setVisibility(View.VISIBLE);
                        } else {
                            showScore(score, score * 2);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提示再来一次
     */
    private void promptSayAgain() {
        // Otto delivers on the posting thread, so the tip is posted to the UI thread.
        activity.runOnUiThread(this::showSayAgainTip);
    }

    /**
     * 提示再来一次
     */
    private void showSayAgainTip() {
        showError(getResources().getString(R.string.say_it_again));
    }

    /**
     * 显示评分结果
     *
     * @param score      自己获得分数
     * @param totalScore 满分成绩
     */
    private void showScore(long score, long totalScore) {
        // The word is revealed with the score; the bar update itself is posted to the UI thread.
        tvFrgSpell.setVisibility(View.VISIBLE);
        activity.runOnUiThread(() -> updateScoreBar(score, totalScore));
    }

    /**
     * 更新成绩条
     *
     * @param score      自己的得分
     * @param totalScore 满分成绩
     */
    private void updateScoreBar(long score, long totalScore) {
        // Reached only after the active check, and active follows scoreBar's creation, so the bar
        // exists.
        scoreBar.setScore(score, totalScore);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first so callbacks that follow skip hiding the hint and replaying the sentence.
        active = false;
        stopRecording();
    }

    /**
     * 关闭录音
     */
    private void stopRecording() {
        // The word is hidden on every stop, even when idle.
        if (tvFrgSpell != null) {
            tvFrgSpell.setVisibility(View.INVISIBLE);
        }
        // recordState is not changed here. Recording is handed to presenter.prepare, and waiting
        // gets the recording flag and stopPlayback without the delayed resume.
        switch (recordState) {
            case 1:
                presenter.prepare();
                break;
            case 2:
                recording = true;
                presenter.stopPlayback();
                break;
            case 0:
                break;
        }
    }

    /**
     * 当页面变化时停止录音
     *
     * @param messageEvent MessageEvent
     */
    @Subscribe
    public void onPageChangeEvent(MessageEvent messageEvent) {
        // Any MessageEvent stops recording and hides the word; active is untouched.
        stopRecording();
    }

    @Override
    public String getPageName() {
        return null;
    }
}

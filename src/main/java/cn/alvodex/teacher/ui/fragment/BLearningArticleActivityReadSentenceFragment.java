/*
 * Shows one sentence for the student to read aloud and drives recording and playback through an
 * injected ActivityView presenter. newInstance stores the raw sentence in the arguments,
 * readArguments copies it into wordText, and bindData cleans it for display, adds a ReadScoreView
 * and marks the page active. Record clicks choose an action from recordState, while the presenter
 * reports progress through the ControlView callbacks, which set that state and restore the button.
 * Otto delivers the score commands and page changes. Pausing the page or any page change stops
 * whatever recording or playback recordState shows as running.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.injection.component.LearningComponentImpl;
import cn.alvodex.teacher.di.GrabOrderViewPresenterModule;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.MessageEvent;
import cn.alvodex.teacher.model.ParameterInfo;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.activity.BLearningArticleModelActivity;
import cn.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import cn.alvodex.teacher.ui.contract.ActivityView;
import cn.alvodex.teacher.ui.view.ControlView;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.SentenceChecker;
import cn.alvodex.teacher.views.widgets.ReadScoreView;
import com.alvodex.teacher.views.widgets.VoiceLineView;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

public class BLearningArticleActivityReadSentenceFragment extends BaseWordActivityFragment implements ControlView {
    /**
     * Argument key that newInstance writes the sentence under and readArguments reads it back
     * from.
     */
    public static final String SENTENCE_INFO = "SENTENCE_INFO";


    @BindView(ResourceIds.Id.tv_read_sentence)
    TextView tvReadSentence;
    @BindView(ResourceIds.Id.sv_read_sentence)
    ScrollView svReadSentence;
    @BindView(ResourceIds.Id.ib_read_sentence)
    ImageButton ibReadSentence;
    @BindView(ResourceIds.Id.read_vlv)
    VoiceLineView readVlv;
    @BindView(ResourceIds.Id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(ResourceIds.Id.rl_read_sentence_bottom)
    RelativeLayout rlReadSenterceBottom;
    @BindView(ResourceIds.Id.tv_voice_remind)
    TextView tvVoiceRemind;

    /**
     * Created in code by bindData, not bound from the layout. It exists whenever active is true,
     * and excuteStudentCommand checks active before it reaches showScore.
     */
    ReadScoreView scoreView;
    @Inject
    ActivityView presenter;

    public static BLearningArticleActivityReadSentenceFragment newInstance(String sentence) {
        BLearningArticleActivityReadSentenceFragment fragment = new BLearningArticleActivityReadSentenceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SENTENCE_INFO, sentence);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            // A missing or empty sentence is not rejected here; bindData then returns without
            // binding anything.
            wordText = arguments.getString(SENTENCE_INFO);
        }
    }

    private String sentence;

    @Override
    protected void bindData() {
        // With no sentence there is no text and no score view, and active stays false, so score
        // commands are ignored.
        if (StringU.isEmpty(wordText)) {
            return;
        }
        // The text is cleaned, then normalized, then turned into display text. The result is kept
        // in sentence as well as shown.
        sentence = SentenceChecker.toDisplayText(RegexHelper.normalizeSentence(RegexHelper.cleanSentence(wordText)));

        tvReadSentence.setText(sentence);
        scoreView = new ReadScoreView(context);
        rlBottomView.addView(scoreView);
        // Set only after scoreView has been added. Score commands and hiding the remind text both
        // check this flag.
        active = true;
        updateVoiceRemind();
    }

    /**
     * If auto login is off and the network is reported available, the recording controls are
     * hidden and the remind text becomes the no-record tip at size 12. Otherwise the normal remind
     * text is shown at size 10. Both sizes are pixel dimensions, which is why COMPLEX_UNIT_PX is
     * used.
     */
    private void updateVoiceRemind() {
        if(!CustomApplication.getInstance().isAutoLogin()&&CustomApplication.getInstance().isNetworkAvailable()){
            rlReadSenterceBottom.setVisibility(View.GONE);
            tvVoiceRemind.setVisibility(View.VISIBLE);
            tvVoiceRemind.setText(getResources().getString(ResourceIds.StringRes.android_no_record_tip));
            tvVoiceRemind.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimen.text_size_12));
            return;
        }
        tvVoiceRemind.setText(getResources().getString(ResourceIds.StringRes.voice_remind));
        tvVoiceRemind.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimen.text_size_10));
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.frg_read_sentence;
    }

    @Override
    protected void onDoubleTapped() {

    }

    @Override
    public void initListeners() {
        // throttleFirst lets one click through and then ignores further clicks for 500 ms.
        RxView.clicks(ibReadSentence).
                throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onRecordClick, ErrorLogger::reportError);

        RxView.clicks(readVlv).
                throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onRecordStop, ErrorLogger::reportError);

        // All three touch streams follow one rule. Lifting one of two fingers on the remind text
        // or the bottom area finishes the current step; on the sentence it posts the activity's
        // options event.
        RxView.touches(tvVoiceRemind, BLearningArticleActivityReadSentenceFragment::allowVoiceTouch).
                subscribe(this::onVoiceTouch, ErrorLogger::reportError);
        RxView.touches(tvReadSentence, BLearningArticleActivityReadSentenceFragment::allowSentenceTouch).
                subscribe(this::onSentenceTouch, ErrorLogger::reportError);
        RxView.touches(rlBottomView, BLearningArticleActivityReadSentenceFragment::allowBottomTouch).
                subscribe(this::onBottomTouch, ErrorLogger::reportError);
    }

    /**
     * Does nothing while the application reports the network as available. Otherwise recordState
     * decides the action: in state 0 the presenter's onResume is called, in state 1 recording is
     * stopped and played back, and in state 2 playback is stopped.
     */
    private void onRecordClick(Void i) {
        if(CustomApplication.getInstance().isNetworkAvailable()){
            return;
        }
        if (recordState == 0) {
            presenter.onResume();
        } else if (recordState == 1) {
            presenter.stopRecordAndPlay();
        } else if (recordState == 2) {
            presenter.stopPlayback();
            // In state 2, onResume is called again 300 ms after playback is stopped.
            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .compose(getSchedulerTransformer())
                    .subscribe(this::onDelayedPlay, ErrorLogger::reportError);
        }
    }

    private void onDelayedPlay(Long aLong) {
        presenter.onResume();
    }

    /**
     * Uses the same network check as onRecordClick. It swaps the record button back in before
     * asking the presenter to stop and play back.
     */
    private void onRecordStop(Void i) {
        if(CustomApplication.getInstance().isNetworkAvailable()){
            return;
        }
        ibReadSentence.setVisibility(View.VISIBLE);
        readVlv.setVisibility(View.GONE);
        presenter.stopRecordAndPlay();
    }


    /**
     * Returning true marks every touch on the remind text as consumed by the RxView listener.
     */
    private static Boolean allowVoiceTouch(MotionEvent event) {
        return true;
    }

    private void onVoiceTouch(MotionEvent i) {
        // getActionMasked() drops the pointer index bits, so this matches when two pointers are
        // down and either one lifts.
        if (i.getPointerCount() == 2 && i.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private static Boolean allowSentenceTouch(MotionEvent event) {
        return true;
    }

    /**
     * Casts the host activity to BLearningArticleModelActivity, so a two-finger release on the
     * sentence throws under any other host.
     */
    private void onSentenceTouch(MotionEvent i) {
        if (i.getPointerCount() == 2 && i.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            ((BLearningArticleModelActivity) activity).postOptionsEvent();
        }
    }

    private static Boolean allowBottomTouch(MotionEvent event) {
        return true;
    }

    private void onBottomTouch(MotionEvent i) {
        if (i.getPointerCount() == 2 && i.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    @Override
    protected void initParams() {
        // presenter stays null until this builds the component with a module that wraps this
        // fragment.
        LearningComponentImpl.builder().sViewPresenterModule(new GrabOrderViewPresenterModule(this)).build().inject(this);

    }


    /**
     * Presenter callback for the start of recording. The voice line replaces the record button,
     * the remind text is shown, and the state moves to 1.
     */
    @Override
    public void onRecordStarted() {
        ibReadSentence.setVisibility(View.GONE);
        readVlv.setVisibility(View.VISIBLE);
        tvVoiceRemind.setVisibility(View.VISIBLE);

        playSpeakingStart();
        recordState = 1;
    }

    @Override
    public void resetToIdle() {
        playSpeakingEnd();
        recordState = 0;
        resetRecordButton();
        hideVoiceRemindLater();
        resetRecordIcon();
    }

    /**
     * Unlike resetToIdle, this does not call playSpeakingEnd or resetRecordIcon. The icon is still
     * set by resetRecordButton, because the state is already 0.
     */
    @Override
    public void onStopped() {
        recordState = 0;
        resetRecordButton();
        hideVoiceRemindLater();
    }

    @Override
    public void onRecordWaiting() {
        // State 2 is set first, so the resetRecordButton call that follows changes nothing, since
        // that method only acts in state 0.
        recordState = 2;
        resetRecordButton();
    }

    @Override
    public void onReplayReady() {
        recordState = 0;
        resetRecordButton();
        resetRecordIcon();
    }

    /**
     * Acts only in state 0 and only once the button is bound, so callers set recordState before
     * calling it.
     */
    private void resetRecordButton() {
        if (ibReadSentence != null && recordState == 0) {
            ibReadSentence.setVisibility(View.VISIBLE);
            readVlv.setVisibility(View.GONE);
            ibReadSentence.setImageResource(ResourceIds.Drawable.ib_recorder);
        }
    }

    /**
     * Hiding goes through runOnUiThread and is skipped when the page is inactive or the text view
     * is unbound.
     */
    private void hideVoiceRemindLater() {
        if (active && tvVoiceRemind != null) {
            activity.runOnUiThread(this::hideVoiceRemind);
        }
    }

    private void hideVoiceRemind() {
        tvVoiceRemind.setVisibility(View.INVISIBLE);
    }

    private void resetRecordIcon() {
        if (ibReadSentence != null) {
            ibReadSentence.setImageResource(ResourceIds.Drawable.ib_recorder);
        }
    }

    @Subscribe
    public void excuteStudentCommand(StudentCommandEvent studentCommandEvent) {
        // Commands are ignored while the page is hidden or inactive, for example before
        // bindData or after onPause.
        if (studentCommandEvent == null || !userVisible) {
            return;
        }
        if (!active) {
            return;
        }
        String command = studentCommandEvent.getCommand();
        int i = -1;
        // The hash case is confirmed with equals, so only the exact reportReadingScore command
        // sets i to 0. Any other command leaves i at -1 and nothing happens.
        switch (command.hashCode()) {
            case 1687106234:
                if (command.equals("reportReadingScore")) {
                    i = 0;
                    break;
                }
                break;
            default:
                break;
        }
        switch (i) {
            case 0:
                // check scores
                Object param = studentCommandEvent.getParameter();
                // A score of 0 asks the student to say it again, and -1 is ignored. Any other
                // score is shown with genToScore set to half the score, rounded toward zero, but
                // at least 1. For example, 85 gives 42, and 1 gives 0, which is raised to 1.
                if (param != null && param instanceof ParameterInfo) {
                    int score = ((ParameterInfo) param).getScore();
                    if (score == 0) {
                        showSayItAgain();
                        return;
                    }
                    if (score == -1) {

                        return;
                    }
                    long genToScore = score / 2 < 1 ? 1 : score / 2;
                    playScore(genToScore, score);
                }


                break;
            default:
        }
    }

    private void showSayItAgain() {
        activity.runOnUiThread(this::showSayItAgainText);
    }

    private void showSayItAgainText() {
        showError(getResources().getString(ResourceIds.StringRes.say_it_again));
    }

    // 0: idle, 1: recording, 2: reading
    private int recordState = 0;
    /**
     * True from a successful bindData until onPause. It gates score commands and hiding of the
     * remind text.
     */
    private boolean active;

    private void playScore(long genToScore, long score) {
        activity.runOnUiThread(() -> showScore(genToScore, score));
    }

    private void showScore(long genToScore, long score) {
        scoreView.setScore(genToScore, score);
    }

    /**
     * Clears active first, so later commands and remind hiding are skipped. Then it stops whatever
     * recordState shows as running.
     */
    @Override
    public void onPause() {
        super.onPause();
        active = false;
        onPageStateChanged();
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onSingleTapped() {

    }

    /**
     * State 1 calls prepare and state 2 calls stopPlayback; state 0 does nothing. recordState
     * itself is left for the presenter callbacks to update.
     */
    private void onPageStateChanged() {
        if (recordState == 1) {
            presenter.prepare();
        } else if (recordState == 2) {
            presenter.stopPlayback();
        }
    }

    @Subscribe
    public void onPageChangeEvent(MessageEvent messageEvent) {
        // A MessageEvent runs the same stop logic as onPause but leaves active unchanged.
        onPageStateChanged();
    }
}

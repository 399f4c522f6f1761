/*
 * Runs a two-role picture dialogue drill: the JSON argument becomes a list of actors, with the
 * first shown on the right and the second on the left. Tapping role A or B sets roleKey and starts
 * a round, and the record button then drives the injected presenter according to turnState. The
 * presenter reports back through the ControlView callbacks, which move turnState between its
 * values. A reportReadingScore command on the event bus shows the score and calls advanceTurn,
 * which plays the other line after timed delays and then brings the role buttons back.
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

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.callbacks.ReadyProgressCallback;
import cn.alvodex.teacher.injection.component.LearningComponentImpl;
import cn.alvodex.teacher.di.GrabOrderViewPresenterModule;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.MessageEvent;
import cn.alvodex.teacher.model.DialogActorBean;
import cn.alvodex.teacher.model.ParameterInfo;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.view.ControlView;
import cn.alvodex.teacher.ui.activity.BLearningPicDialogModelActivity;
import cn.alvodex.teacher.ui.contract.ActivityView;
import cn.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.alvodex.teacher.views.widgets.ReadScoreView;
import com.alvodex.teacher.views.widgets.VoiceLineView;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BLearningPicDialogActivityCosplayFragment extends BaseWordActivityFragment implements ControlView {
    @BindView(R.id.ib_cosplay_a)
    ImageButton ibCosplayA;
    @BindView(R.id.ib_cosplay_b)
    ImageButton ibCosplayB;
    @BindView(R.id.iv_avatar_right)
    SimpleDraweeView ivAvatarRight;
    @BindView(R.id.tv_content_right)
    TextView tvContentRight;
    @BindView(R.id.rl_root_right)
    RelativeLayout rlRootRight;
    @BindView(R.id.iv_avatar_left)
    SimpleDraweeView ivAvatarLeft;
    @BindView(R.id.tv_content_left)
    TextView tvContentLeft;
    @BindView(R.id.rl_root_left)
    RelativeLayout rlRootLeft;
    @BindView(R.id.ib_cosplay_record)
    ImageButton ibCosplayRecord;
    @BindView(R.id.ll_cosplay_dialog)
    LinearLayout llCosplayDialog;
    @BindView(R.id.ll_cosplay_ib)
    LinearLayout llCosplayIb;
    @BindView(R.id.read_vlv_record)
    VoiceLineView readVlvRecord;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    /**
     * Not bound from the layout: bindData creates it and adds it to rlBottomView, so it is null
     * until bindData has run.
     */
    ReadScoreView scoreView;
    @BindView(R.id.tv_voice_remind)
    TextView tvVoiceRemind;
    @BindView(R.id.rl_read_sentence_bottom)
    RelativeLayout rlReadSenterceBottom;
    /**
     * Set by the component built in initParams; every record and pause path calls into it, so
     * initParams has to run before any click or pause.
     */
    @Inject
    ActivityView presenter;
    /**
     * True from bindData until onPause. selectAndPlayRole, the timer callbacks, the voice-hint
     * hider and the score handler all return early while it is false, so timers that fire after a
     * pause change nothing.
     */
    private boolean active;
    /**
     * Parsed from the COSPLAY_INFO JSON. Index 0 is the right-hand actor and index 1 the left-hand
     * one, so showing both sides needs at least two entries.
     */
    private List<DialogActorBean> roles;
    private DialogActorBean leftRole;
    private DialogActorBean rightRole;
    /**
     * Holds the script of whichever role was shown last; showRightRole and showLeftRole each
     * overwrite it.
     */
    private String script;
    /**
     * 0 = idle, 1 = recording (set in onRecordStarted), 2 = paused (set in onRecordWaiting).
     * onRecordClick and pauseCurrentRole both branch on it.
     */
    private int turnState = 0;
    /**
     * Set to "a" or "b" only by the role buttons, just before selectAndPlayRole switches on it.
     * onReplayReady compares it to "a" to decide whether the left line still has to be shown and
     * played.
     */
    private String roleKey;
    /**
     * Stores the serialized actor list under COSPLAY_INFO, where readArguments reads it back from
     * the fragment's arguments.
     */
    public static BLearningPicDialogActivityCosplayFragment newInstance(String modelInfo) {
        BLearningPicDialogActivityCosplayFragment fragment = new BLearningPicDialogActivityCosplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COSPLAY_INFO", modelInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the raw JSON in wordText and converts it through a TypeToken, so Gson knows the list's
     * element type, which would otherwise be erased.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            wordText = bundle.getString("COSPLAY_INFO");
            roles = GsonU.convert(wordText, new TypeToken<List<DialogActorBean>>() {
            }.getType());
            if (ListU.isEmpty(roles)){
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_cosplay;
    }

    /**
     * Adds the score view in code, marks the page active so role selection and timers may run,
     * then picks the hint text.
     */
    @Override
    protected void bindData() {
        scoreView = new ReadScoreView(context);
        rlBottomView.addView(scoreView);
        active = true;
        updateVoiceRemind();
    }
    /**
     * With auto login off and the network available, hides the sentence bar and shows the
     * no-record tip at the 12 size; otherwise it swaps in the voice-remind text at the 10 size.
     * getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX and is not scaled
     * a second time.
     */
    private void updateVoiceRemind(){
        if(!CustomApplication.getInstance().isAutoLogin() && CustomApplication.getInstance().isNetworkAvailable()){
            rlReadSenterceBottom.setVisibility(View.GONE);
            tvVoiceRemind.setVisibility(View.VISIBLE);
            tvVoiceRemind.setText(getResources().getString(R.string.android_no_record_tip));
            tvVoiceRemind.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_12));
        }else{
            tvVoiceRemind.setText(getResources().getString(R.string.voice_remind));
            tvVoiceRemind.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_10));

        }
    }
    /**
     * Each button stream uses throttleFirst, so any further click within 500 ms of an accepted one
     * is dropped. The touch streams pass a predicate that always answers true, which marks every
     * event as handled so the view keeps receiving the rest of the gesture, including a second
     * finger lifting.
     */
    @Override
    public void initListeners() {
        RxView.clicks(ibCosplayA).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onRoleAClick, ErrorLogger::reportError);
        RxView.clicks(ibCosplayB).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onRoleBClick, ErrorLogger::reportError);
        RxView.clicks(ibCosplayRecord).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onRecordClick, ErrorLogger::reportError);
        RxView.clicks(readVlvRecord).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onStopRecordClick, ErrorLogger::reportError);
        RxView.touches(tvVoiceRemind, this::canTouchVoiceRemind).subscribe(this::onVoiceRemindTouch, ErrorLogger::reportError);
        RxView.touches(rlBottomView, this::canTouchBottomView).subscribe(this::onBottomViewTouch, ErrorLogger::reportError);
        RxView.touches(llCosplayDialog, this::canTouchDialog).subscribe(this::onDialogTouch, ErrorLogger::reportError);
        RxView.touches(llCosplayIb, this::canTouchIb).subscribe(this::onIbTouch, ErrorLogger::reportError);

    }
    /**
     * The tap is reported to the host only while the network is available; the role choice itself
     * happens either way.
     */
    private void onRoleAClick(Void aVoid) {
        if(CustomApplication.getInstance().isNetworkAvailable()) {
            reportRoleEvent("ShowRolePlayButtonA");
        }
        roleKey = "a";
        selectAndPlayRole();
    }

    private void onRoleBClick(Void aVoid) {
        if(CustomApplication.getInstance().isNetworkAvailable()) {
            reportRoleEvent("ShowRolePlayButtonB");
        }
        roleKey = "b";
        selectAndPlayRole();
    }

    /**
     * Returns at once when the network is available. Otherwise it clears both text blinks and acts
     * on turnState: idle calls presenter.onResume, recording calls stopRecordAndPlay, and paused
     * stops playback and calls onResume again 300 ms later through onStartTimerFired.
     */
    private void onRecordClick(Void aVoid) {
        if(CustomApplication.getInstance().isNetworkAvailable()){
            return;
        }
        sendActivityEvent(new AudioPlayer());
        tvContentRight.clearAnimation();
        tvContentLeft.clearAnimation();
        if (turnState == 0) {
            presenter.onResume();
        } else if (turnState == 1) {
            presenter.stopRecordAndPlay();
        } else if (turnState == 2) {
            presenter.stopPlayback();
            Observable.timer(300, TimeUnit.MILLISECONDS).compose(this.getSchedulerTransformer()).subscribe(this::onStartTimerFired, ErrorLogger::reportError);
        }
    }

    private void onStartTimerFired(Long aLong) {
        presenter.onResume();
    }

    /**
     * Tapping the voice line hides it and the record button before asking the presenter to stop
     * and play back. It uses the same network check as onRecordClick.
     */
    private void onStopRecordClick(Void aVoid) {
        if(CustomApplication.getInstance().isNetworkAvailable()){
            return;
        }
        sendActivityEvent(new AudioPlayer());
        readVlvRecord.setVisibility(View.GONE);
        ibCosplayRecord.setVisibility(View.GONE);
        presenter.stopRecordAndPlay();
    }

    /**
     * Always true, so each touch counts as handled; canTouchBottomView, canTouchDialog and
     * canTouchIb return the same.
     */
    private Boolean canTouchVoiceRemind(MotionEvent motionEvent) {
        return true;
    }

    /**
     * A second finger lifting on the hint asks the host for its options, and the other three touch
     * handlers do the same. The cast requires the host to be BLearningPicDialogModelActivity.
     */
    private void onVoiceRemindTouch(MotionEvent motionEvent) {
        // a finger lifted while two are down
        if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            ((BLearningPicDialogModelActivity)activity).postOptionsEvent();
        }
    }

    private Boolean canTouchBottomView(MotionEvent motionEvent) {
        return true;
    }

    private void onBottomViewTouch(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            ((BLearningPicDialogModelActivity)activity).postOptionsEvent();
        }
    }

    private Boolean canTouchDialog(MotionEvent motionEvent) {
        return true;
    }

    private void onDialogTouch(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            ((BLearningPicDialogModelActivity)activity).postOptionsEvent();
        }
    }
    private Boolean canTouchIb(MotionEvent motionEvent) {
        return true;
    }

    private void onIbTouch(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            ((BLearningPicDialogModelActivity)activity).postOptionsEvent();
        }
    }
    /**
     * Forwards the tap name only when the host is BLearningPicDialogModelActivity; with any other
     * host the event is dropped.
     */
    private void reportRoleEvent(String eventName){
        if(getActivity() instanceof BLearningPicDialogModelActivity){
            ((BLearningPicDialogModelActivity)getActivity()).postTapAction(eventName);
        }
    }
    /**
     * Hides the role buttons, the record button and the voice line and shows the dialogue area, so
     * every role choice starts from the same layout.
     */
    private void resetDialogViews() {
        llCosplayIb.setVisibility(View.GONE);
        llCosplayDialog.setVisibility(View.VISIBLE);
        ibCosplayRecord.setVisibility(View.GONE);
        readVlvRecord.setVisibility(View.GONE);
    }

    /**
     * Role A shows the right line blinking with the record button ready. Role B shows the right
     * line and plays its audio; only in that playback's onReady does it show the left line, blink
     * it and show the record button.
     */
    private void selectAndPlayRole() {
        if (!active) {
            return;
        }

        resetDialogViews();
        switch (roleKey) {
            case "a":
                showRightRole();
                ViewAnimations.blinkView(tvContentRight);
                ibCosplayRecord.setVisibility(View.VISIBLE);
                break;
            case "b":
                showRightRole();
                playAudioFromPath(rightRole.getAudio(), new ReadyProgressCallback() {
                    @Override
                    public void onReady() {
                        showLeftRole();
                        ViewAnimations.blinkView(tvContentLeft);
                        ibCosplayRecord.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
                break;
        }
    }
    /**
     * Fills the right bubble from roles.get(0) and wires the avatar to replay that actor's audio,
     * falling back to default actor path 0 for the image. It returns early if the activity is
     * gone, the views are unbound, or roles or the entry is null.
     */
    private void showRightRole() {
        if(!isActivityAlive()){
            return;
        }
        if (tvContentRight == null || ivAvatarRight == null) {
            return;
        }
        if(roles == null){
            return;
        }
        rightRole = roles.get(0);
        if(rightRole == null){
            return;
        }
        script = rightRole.getScript();
        tvContentRight.setText(script);
        loadAvatar(ivAvatarRight, StaticResources.getStaticUrlOrDefault(null, rightRole.getActor(), StaticResources.getDefaultActorPath0()));
        ivAvatarRight.setOnClickListener(this::onRightAvatarClick);
    }

    /**
     * Plays nothing while the voice line is visible, which onRecordStarted sets when recording
     * begins.
     */
    private void onRightAvatarClick(View view) {
        if(readVlvRecord.getVisibility() == View.VISIBLE){
            return;
        }
        playAudioFromPath(rightRole.getAudio(), (ReadyProgressCallback) null);
    }

    /**
     * Works like showRightRole with roles.get(1) and default path 1. The left root becomes visible
     * even when that entry is null, and in that case the text and avatar keep their earlier
     * content.
     */
    private void showLeftRole() {
        if(!isActivityAlive()){
            return;
        }
        if (rlRootLeft == null || tvContentLeft == null || ivAvatarLeft == null) {
            return;
        }
        if(roles == null){
            return;
        }
        leftRole = roles.get(1);
        rlRootLeft.setVisibility(View.VISIBLE);
        if(leftRole == null){
            return;
        }
        script = leftRole.getScript();
        tvContentLeft.setText(script);
        loadAvatar(ivAvatarLeft, StaticResources.getStaticUrlOrDefault(null, leftRole.getActor(), StaticResources.getDefaultActorPath1()));
        ivAvatarLeft.setOnClickListener(this::onLeftAvatarClick);
    }

    private void onLeftAvatarClick(View view) {
        if(readVlvRecord.getVisibility() == View.VISIBLE){
            return;
        }
        playAudioFromPath(leftRole.getAudio(), (ReadyProgressCallback) null);
    }

    /**
     * Plays the left line one second after this call, on the main thread. That playback's onReady
     * schedules finishLeftTurn another second later.
     */
    private void scheduleLeftAudio() {
        if (!active) {
            return;
        }
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::playLeftAudio, ErrorLogger::reportError);
    }

    private void playLeftAudio(Long aLong) {
        if (!active) {
            return;
        }
        playAudioFromPath(leftRole.getAudio(), new ReadyProgressCallback() {
            @Override
            public void onReady() {
                scheduleLeftReset();
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * Requests the avatar image from Fresco resized to 28 by 28.
     */
    private void loadAvatar(SimpleDraweeView simpleDraweeView, String url) {
        DraweeController controller = FrescoFactory.resize(url, 28, 28);
        simpleDraweeView.setController(controller);
    }

    private void scheduleLeftReset() {
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::finishLeftTurn, ErrorLogger::reportError);
    }

    /**
     * Ends a round: sends an AudioPlayer event to the host, shows the role buttons again and hides
     * the dialogue area and the left bubble. The null checks cover views cleared by unbind before
     * the timer fires.
     */
    private void finishLeftTurn(Long aLong) {
        if(!active){
            return;
        }
        if (llCosplayDialog == null || llCosplayIb == null || rlRootLeft == null) {
            return;
        }
        sendActivityEvent(new AudioPlayer());
        llCosplayIb.setVisibility(View.VISIBLE);
        llCosplayDialog.setVisibility(View.GONE);
        rlRootLeft.setVisibility(View.GONE);
    }
    /**
     * If the left bubble is hidden, it is shown and its audio is played after one second, which
     * then leads to the reset. If it is already visible, the reset is scheduled directly. Both
     * blinks stop in either case.
     */
    private void advanceTurn() {
        if (rlRootLeft.getVisibility() != View.VISIBLE) {
            showLeftRole();
            scheduleLeftAudio();
        } else {
            scheduleLeftReset();
        }
        tvContentLeft.clearAnimation();
        tvContentRight.clearAnimation();
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void initParams() {
        // Builds the Dagger component with this fragment as the view, which fills presenter.
        LearningComponentImpl.builder().sViewPresenterModule(new GrabOrderViewPresenterModule(this)).build().inject(this);
    }

    /**
     * Presenter callback for the start of recording: swaps the record button for the voice line
     * and plays the start cue.
     */
    @Override
    public void onRecordStarted() {
        ibCosplayRecord.setVisibility(View.GONE);
        readVlvRecord.setVisibility(View.VISIBLE);
        tvVoiceRemind.setVisibility(View.VISIBLE);
        playSpeakingStart();
        turnState = 1;
    }

    /**
     * The voice line is made INVISIBLE rather than GONE, so it keeps its space in the layout. The
     * hint is hidden through the UI thread.
     */
    @Override
    public void onStopped() {
        playSpeakingEnd();
        hideVoiceRemindOnUi();
        if (readVlvRecord != null) {
            readVlvRecord.setVisibility(View.INVISIBLE);
        }
        turnState = 0;
    }

    @Override
    public void resetToIdle() {
        if (readVlvRecord != null) {
            readVlvRecord.setVisibility(View.INVISIBLE);
        }
        turnState = 0;
        hideVoiceRemindOnUi();
    }

    @Override
    public void onRecordWaiting() {
        turnState = 2;
    }

    /**
     * Works like advanceTurn but decides by roleKey instead of the left bubble's visibility: after
     * role A the left line still has to be shown and played.
     */
    @Override
    public void onReplayReady() {
        turnState = 0;
        if(StringU.equals(roleKey, "a")){
            showLeftRole();
            scheduleLeftAudio();
        }else {
            scheduleLeftReset();
        }
    }

    /**
     * runOnUiThread runs at once on the UI thread and posts otherwise, so presenter callbacks can
     * call this from any thread. Nothing happens once the page is paused or the view is unbound.
     */
    private void hideVoiceRemindOnUi() {
        if (active && tvVoiceRemind != null) {
            activity.runOnUiThread(this::hideVoiceRemind);
        }
    }

    private void hideVoiceRemind() {
        tvVoiceRemind.setVisibility(View.INVISIBLE);
    }

    /**
     * Acts only while the page is visible and active. Only reportReadingScore with a ParameterInfo
     * parameter does anything.
     */
    @Subscribe
    public void excuteStudentCommand(StudentCommandEvent event) {
        if (event == null) {
            return;
        }
        if (!userVisible || !active) {
            return;
        }
        String cmd;
        switch (cmd = event.getCommand()) {
            default:
                break;
            case "reportReadingScore":
                Object obj = event.getParameter();
                if (obj == null) {
                    break;
                }
                if (!(obj instanceof ParameterInfo)) {
                    break;
                }
                ParameterInfo info = (ParameterInfo) obj;
                int score = info.getScore();
                // A score of -1 shows nothing and 0 asks the learner to repeat. Any other score is
                // halved with integer division and raised to at least 1: 7 gives 3, and 1 gives 0,
                // which becomes 1. advanceTurn then runs in every case, including 0 and -1.
                switch (score) {
                    default:
                        long displayScore = score/2;
                        updateScore(displayScore<1?1:displayScore, score);
                        break;
                    case -1:
                        break;
                    case 0:
                        promptSayItAgain();
                        break;
                }
                advanceTurn();
                break;
        }
    }

    private void promptSayItAgain() {
        activity.runOnUiThread(this::showSayItAgainText);
    }

    private void showSayItAgainText() {
        showError(getResources().getString(R.string.say_it_again));
    }

    /**
     * Passes both the halved score and the raw score to the view on the UI thread.
     */
    private void updateScore(long score, long originScore) {
        activity.runOnUiThread(() -> applyScore(score, originScore));
    }

    private void applyScore(long score, long originScore) {
        scoreView.setScore(score, originScore);
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Clears active first so pending timers and bus events stop acting, then stops whatever the
     * presenter is doing and notifies the host.
     */
    @Override
    public void onPause() {
        super.onPause();
        active = false;
        pauseCurrentRole();
        sendActivityEvent(new AudioPlayer());
    }

    /**
     * Recording (1) goes through presenter.prepare and paused (2) through stopPlayback; idle (0)
     * needs nothing.
     */
    private void pauseCurrentRole() {
        if (turnState == 1) {
            presenter.prepare();
        } else if (turnState == 2) {
            presenter.stopPlayback();
        }
    }

    /**
     * A page change on the bus stops the current recording or playback the same way as onPause,
     * but leaves active set.
     */
    @Subscribe
    public void onPageChangeEvent(MessageEvent event) {
        pauseCurrentRole();
    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected void onDoubleTapped() {

    }
    /**
     * Delivered only when the host is BLearningPicDialogModelActivity; other hosts receive
     * nothing.
     */
    private void sendActivityEvent(AudioPlayer event) {
        if (activity instanceof BLearningPicDialogModelActivity) {
            ((BLearningPicDialogModelActivity)activity).postEvent(event);
        }
    }

}

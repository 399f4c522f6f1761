/*
 * Shows a two-actor picture dialog as up to three fixed pages in a non-swiping pager. There is a
 * spelling page for each of the first two actors' scripts that splits into several segments, then
 * a cosplay page with the whole dialog. The dialog arrives as JSON under the "dialog" bundle key
 * and is kept both raw and decoded. Tabs switch pages through selectTab, which also posts a
 * selectOptions command and a MessageEvent on the shared bus. Resume and pause post ClearFlag
 * events, and exiting posts a tap command before finishing.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.ViewPagerWordActivityAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.ClearFlag;
import cn.alvodex.teacher.event.CourseNotice;
import cn.alvodex.teacher.event.MessageEvent;
import cn.alvodex.teacher.model.DialogActorBean;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import cn.alvodex.teacher.ui.fragment.BLearningPicDialogActivityCosplayFragment;
import cn.alvodex.teacher.ui.fragment.BLearningPicDialogActivitySpellFragment;
import cn.alvodex.teacher.util.CourseHelper;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BLearningPicDialogModelActivity extends BaseActivity {

    @BindView(R.id.rb_spell_sentence_fir)
    RadioButton rbSpellSentenceFir;
    @BindView(R.id.rb_spell_sentence_sec)
    RadioButton rbSpellSentenceSec;
    @BindView(R.id.rb_cosplay)
    RadioButton rbCosplay;
    @BindView(R.id.rg_activity_title)
    RadioGroup rgActivityTitle;
    @BindView(R.id.vp_activity)
    NoSlideViewPager vpActivity;
    @BindView(R.id.ll_acitivty_content)
    LinearLayout llAcitivtyContent;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @BindView(R.id.btn_cosplay)
    Button btnCosplay;
    @BindView(R.id.rl_inside)
    RelativeLayout rlInside;
    /**
     * Number of spelling pages added by setupPager, from 0 to 2; decides which tab controls are
     * hidden.
     */
    private int spellCount;
    private boolean finished;
    /**
     * Decoded from dialog2 with Gson into DialogActorBean entries; setupPager reads the first two.
     */
    private List<DialogActorBean> dialogItems;
    /**
     * Raw JSON from the "dialog" key, handed unchanged to the cosplay page.
     */
    private String dialog2;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dialog2 = savedInstanceState.getString("dialog");
            dialogItems = GsonU.convert(dialog2, new TypeToken<List<DialogActorBean>>() {
            }.getType());
        }
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void bindViews() {
        setupPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_learning_pic_dialog;
    }

    /**
     * Always true, so the listener keeps the whole gesture and receives the ACTION_POINTER_UP that
     * handleMultiTouch waits for.
     */
    private static Boolean consumeTouch(MotionEvent event) {
        return true;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    public void bindEvents() {
        RxView.touches(llAcitivtyContent, (MotionEvent event) -> consumeTouch(event)).subscribe(this::handleMultiTouch, ErrorLogger::reportError);
        // throttleFirst lets one click through per 800 ms window, so repeated taps on the
        // background run exitActivity once.
        RxView.clicks(rlActivity).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(this::onCloseClicked, ErrorLogger::reportError);
        // 设置RadioGroup的监听
        RxRadioGroup.checkedChanges(rgActivityTitle).subscribe(this::selectTab, ErrorLogger::reportError);

    }

    // Lifting one of two fingers posts the options event
    private void handleMultiTouch(MotionEvent event) {

        // ACTION_POINTER_UP still counts the lifting finger, so 2 here means exactly one of two
        // fingers was raised.
        int pointerCount = event.getPointerCount();
        int action = event.getActionMasked();
        // getActionMasked() drops the pointer-index bits, so this matches whichever pointer lifts.
        if (pointerCount == 2 && action == MotionEvent.ACTION_POINTER_UP) {
            postOptionsEvent();
        }
    }

    private void onCloseClicked(Void v) {
        exitActivity();
    }

    @Override
    public void onBackPressed() {
        // Posts the tap command and finishes before the default back handling runs.
        exitActivity();
        super.onBackPressed();
    }

    private void exitActivity() {
        postTapAction("ActivityBackgroundView");
        finished = true;
        finish();
    }

    private void setupPager() {

        List<BaseWordActivityFragment> fragments = new ArrayList<>();
        // Requires at least two decoded entries; each is re-serialized to JSON so a spelling page
        // gets a single actor's data.
        String script1 = GsonU.string(dialogItems.get(0));
        String script2 = GsonU.string(dialogItems.get(1));
        // Example: script1 splitting into three segments and script2 into one gives pages
        // [spell(script1), cosplay] with spellCount 1; both splitting gives [spell, spell,
        // cosplay] with spellCount 2.
        if (hasSpellItems(script1)) {
            fragments.add(BLearningPicDialogActivitySpellFragment.newInstance(script1));
            spellCount++;
        }
        if (hasSpellItems(script2)) {
            fragments.add(BLearningPicDialogActivitySpellFragment.newInstance(script2));
            spellCount++;
        }
        // The cosplay page is always last and gets the raw dialog string rather than a single
        // actor.
        fragments.add(BLearningPicDialogActivityCosplayFragment.newInstance(dialog2));
        ViewPagerWordActivityAdapter adapter = new ViewPagerWordActivityAdapter(getSupportFragmentManager(), fragments);
        vpActivity.setAdapter(adapter);
        vpActivity.setCurrentItem(0, false);
        vpActivity.setCanSlide(false);
        // With no spelling pages the tab group is hidden and the cosplay button shown; with one,
        // only the second spelling tab is hidden.
        if (spellCount == 0) {
            rgActivityTitle.setVisibility(View.GONE);
            btnCosplay.setVisibility(View.VISIBLE);
        } else if (spellCount == 1) {
            rbSpellSentenceSec.setVisibility(View.GONE);
        }
    }


    // A script needs a spell page only when it splits into more than one item
    private boolean hasSpellItems(String script) {
        List<String> spellItems = CourseHelper.parseScriptSegments(script);
        if (ListU.isEmpty(spellItems)) {
            return false;
        } else {
            if (spellItems.size() == 1) {
                return false;
            } else {
                return true;
            }
        }
    }

    private void selectTab(int resId) {
        // Ids map to fixed indices 0, 1 and 2; any other id, such as -1 when nothing is checked,
        // falls to the cosplay branch and index 2.
        int tab = 0;
        if (resId == R.id.rb_spell_sentence_fir) {
            highlightTabs(rbSpellSentenceFir, rbSpellSentenceSec, rbCosplay);
            tab = 0;
        } else if (resId == R.id.rb_spell_sentence_sec) {
            highlightTabs(rbSpellSentenceSec, rbSpellSentenceFir, rbCosplay);
            tab = 1;
        } else {
            highlightTabs(rbCosplay, rbSpellSentenceFir, rbSpellSentenceSec);
            tab = 2;
        }
        // The selectOptions command, carrying the tab index, and the MessageEvent are both posted
        // before the pager moves to the page.
        postSelectOptions(tab);
        BusHelper.getBus().post(new MessageEvent());

        vpActivity.setCurrentItem(tab, false);
    }

    private void highlightTabs(RadioButton highlight, RadioButton lowlightFirst, RadioButton lowlightSec) {
        // The chosen tab's text turns white and the other two black_222.
        highlight.setTextColor(getResources().getColor(R.color.white));
        lowlightFirst.setTextColor(getResources().getColor(R.color.black_222));
        lowlightSec.setTextColor(getResources().getColor(R.color.black_222));
    }

    @Override
    protected void onResume() {
        super.onResume();
        postVisibility(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // exitActivity sets finished before finish(), so the pause caused by exiting posts
        // nothing, while a pause with the activity still open posts cleared=false.
        if (!finished) {
            postVisibility(false);
        }
    }

    private void postVisibility(boolean visibility) {
        ClearFlag flag = new ClearFlag();
        flag.setCleared(visibility);
        BusHelper.getBus().post(flag);
    }

    public void postOptionsEvent() {
        BusHelper.getBus().post(new CourseNotice());
    }

    public void postTapAction(String tapTarget) {
        // Each command takes a new number from BaseCourseFragment.nextSequence(); selectOptions
        // also carries the tab index as its payload.
        BusHelper.getBus().post(new StudentCommandEvent("templateAction", "activity", "tap", tapTarget, BaseCourseFragment.nextSequence()));
    }

    public void postSelectOptions(Object selectOptions) {
        BusHelper.getBus().post(new StudentCommandEvent("templateAction", "activity", "selectOptions", "ActivityOptionControl", BaseCourseFragment.nextSequence(), selectOptions));
    }

    public void postEvent(AudioPlayer audioPlayer) {
        BusHelper.getBus().post(audioPlayer);
    }
}

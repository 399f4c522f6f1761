/*
 * Runs a sentence-ordering exercise. The sentence from the arguments is split into words, and the
 * first word is pre-filled when there are more than two. The other words are shown shuffled as
 * tappable text views in llRightSentence. wordsList keeps the remaining words in sentence order
 * and stringBuilder holds the sentence built so far; a pick counts only when it equals the head of
 * wordsList, and then the view slides out, the head is removed and tvSplitSentence shows the
 * progress followed by a blank. Picks come from local taps outside remote courses, from remote
 * "selectSentence" messages on the Otto bus, or from a runnable that places the next correct word
 * every 500 ms; when wordsList empties, the word area is hidden and vFrgSentenceSpell is shown.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ClearTapIndexQueue;
import com.alvodex.teacher.event.PageChangeEvent;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.activity.LearningPicDialogModelActivity;
import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import com.alvodex.teacher.utils.tools.AnimatorU;
import com.alvodex.teacher.utils.tools.CourseU;
import cn.selvonia.commons.tools.ListU;
import cn.alvodex.teacher.util.RegexHelper;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.effects.Shake;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LearningPicDialogActivitySpellSentenceFirFragment extends BaseWordActivityFragment {

    @BindView(R.id.ll_right_sentence)
    LinearLayout llRightSentence;
    @BindView(R.id.ll_left_sentence)
    LinearLayout llLeftSentence;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.v_underline)
    View vUnderline;
    @BindView(R.id.tv_split_sentence)
    TextView tvSplitSentence;
    @BindView(R.id.v_frg_sentence_spell)
    View vFrgSentenceSpell;
    @BindView(R.id.sv_frg_sentence_right)
    ScrollView svFrgSentenceRight;
    /**
     * Words shown as buttons; after onSplitFinish it holds the answer words minus any pre-filled
     * first word, in shuffled order.
     */
    List<String> stringList;
    /**
     * The sentence assembled so far, shown in tvSplitSentence; each correct pick appends a space
     * and the word with newlines removed.
     */
    StringBuilder stringBuilder;
    private boolean isPrepared;
    /**
     * width is a quarter of the screen height and is used as the leftward slide distance; y is the
     * measured height of tvSplitSentence, set only in the local click handler and used as the
     * vertical slide target.
     */
    int width, y;
    /**
     * The words still to be placed, in sentence order; index 0 is the only pick accepted next.
     */
    List<String> wordsList;

    /**
     * Bound to the looper of the thread that creates the fragment; runs the auto-select runnable.
     */
    private Handler handler = new Handler();
    /**
     * Left true once the runnable has finished the sentence, which makes executeStudentCommand
     * ignore further selections until pageChangeEvent clears it.
     */
    private boolean selectOver;
    /**
     * Places at most one correct word per run: it scans the word views for the first whose trimmed
     * text equals the trimmed head of wordsList, moves it as a correct tap would, and stops. While
     * words remain it reposts itself after 500 ms, so a three-word remainder is finished by the
     * third run, about 1 s after the first.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // llRightSentence is null after unbind, so a run that is still pending at that point
            // does nothing.
            if (!selectOver && llRightSentence != null) {
                selectOver = true;
                int childCount = llRightSentence.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    if (ListU.isEmpty(wordsList)) {
                        break;
                    }
                    TextView child = (TextView) llRightSentence.getChildAt(j);
                    child.setEnabled(false);
                    String charSequence = child.getText().toString().trim();
                    if (StringU.equals(charSequence, wordsList.get(0).trim())) {
                        invisibleHint();
                        child.setEnabled(false);
                        child.setVisibility(View.GONE);
                        AnimatorU.slideViewTranslationAndScale(child, -width, y - child.getY());
                        stringBuilder.append(" ").append(RegexHelper.removeNewlines(wordsList.get(0)));
                        wordsList.remove(0);
                        if (ListU.isEmpty(wordsList)) {
                            tvSplitSentence.setText(stringBuilder);
                            svFrgSentenceRight.setVisibility(View.GONE);
                            vFrgSentenceSpell.setVisibility(View.VISIBLE);
                        } else {
                            tvSplitSentence.setText(String.format("%s%s", stringBuilder, "_________"));
                        }
                        break;
                    }
                }

                // Clear the flag and run again in 500 ms while words remain; once the list is
                // empty the flag stays true and any pending copy of this runnable is removed.
                if (ListU.notEmpty(wordsList)) {
                    selectOver = false;
                    if (handler != null) {
                        handler.postDelayed(this, 500);
                    }
                } else if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
            }
        }
    };

    /**
     * The sentence text goes under the "sentence_info" key, which getArgs reads back into
     * wordInfo.
     */
    public static LearningPicDialogActivitySpellSentenceFirFragment newInstance(String vocabularyInfo) {
        LearningPicDialogActivitySpellSentenceFirFragment spellSentenceFragmentl = new LearningPicDialogActivitySpellSentenceFirFragment();
        Bundle args = new Bundle();
        args.putString("sentence_info", vocabularyInfo);
        spellSentenceFragmentl.setArguments(args);
        return spellSentenceFragmentl;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            wordInfo = bundle.getString("sentence_info");
        }
    }

    /**
     * Parses wordInfo into stringList before building the word views, because onSplitFinish reads
     * stringList.
     */
    @Override
    public void initView() {
        stringList = CourseU.string2Bean2List(wordInfo);
        isPrepared = true;
        visibleToUser();
        onSplitFinish();
    }

    @Override
    protected int setView() {
        return R.layout.frg_spell_sentence;
    }

    @Override
    public void setListener() {
        // lifting the second of two fingers calls on students
        RxView.touches(llRightSentence, motionEvent -> true).subscribe(motionEvent -> {
            // getActionMasked() drops the pointer index bits. So ACTION_POINTER_UP matches
            // whichever pointer lifts while two are down.
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        });

        // Same two-finger gesture on the left layout; in both listeners the predicate returning
        // true reports every touch on the layout as handled.
        RxView.touches(llLeftSentence, motionEvent -> true).subscribe(motionEvent -> {
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        });
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected void onDoubleTapView() {

    }

    /**
     * Builds the puzzle from stringList and returns early on a null or empty list. Example with
     * [I, like, red, apples]: four words is more than two, so "I" is pre-filled and the text reads
     * "I_________". wordsList becomes [like, red, apples] in order, while stringList is shuffled
     * for display, say to [apples, like, red].
     */
    public void onSplitFinish() {
        if (ListU.isEmpty(stringList)) {
            return;
        }
        if (llRightSentence != null) {
            llRightSentence.removeAllViews();
        }
        if (null != stringList) {
            int length = stringList.size();
            stringBuilder = new StringBuilder();
            if (length > 2) {//两单词以下不显示
                invisibleHint();
                stringBuilder.append(RegexHelper.removeNewlines(stringList.get(0).trim()));
                tvSplitSentence.setText(stringBuilder + "_________");
                stringList.remove(0);
            }
            // wordsList is copied before the shuffle, so it keeps the answer order and only
            // stringList is reordered.
            if (null == wordsList) {
                wordsList = new ArrayList<>();
                wordsList.addAll(stringList);
            } else {
                wordsList.clear();
                wordsList.addAll(stringList);
            }
            Collections.shuffle(stringList);
            resetSentenceLayout();
        }
    }

    /**
     * Creates one text view per shuffled word in llRightSentence, replacing any earlier views.
     */
    private void resetSentenceLayout() {
        int padding = getResources().getDimensionPixelSize(R.dimen.d5);
        if (llRightSentence != null) {
            llRightSentence.removeAllViews();
        }
        width = TeacherApplication.getScreenHeight() / 4;
        for (int i = 0; i < stringList.size(); i++) {
            String cnWord = stringList.get(i);
            final TextView textView = new TextView(context);
            textView.setText(cnWord);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimensionPixelSize(R.dimen.text_size_23));
            textView.setTextColor(getResources().getColor(R.color.black_222));
            textView.setPadding(padding, padding * 2, padding, padding * 4);
            textView.setGravity(Gravity.LEFT);
            textView.setOnClickListener(v -> {
                if (!TeacherApplication.isRemoteCourse()) {
                    y = tvSplitSentence.getMeasuredHeight();
                    if (StringU.equals(textView.getText(), wordsList.get(0))) {
                        invisibleHint();
                        textView.setEnabled(false);
                        textView.setVisibility(View.GONE);
                        AnimatorU.slideViewTranslationAndScale(textView, -width, y - textView.getY());
                        stringBuilder.append(" " + RegexHelper.removeNewlines(wordsList.get(0)));
                        wordsList.remove(0);
                        // The last word completes the sentence: the full text is shown without a
                        // blank, the word area is hidden and vFrgSentenceSpell is revealed.
                        if (ListU.isEmpty(wordsList)) {
                            tvSplitSentence.setText(stringBuilder);
                            svFrgSentenceRight.setVisibility(View.GONE);
                            vFrgSentenceSpell.setVisibility(View.VISIBLE);
                        } else {
                            tvSplitSentence.setText(stringBuilder + "_________");
                        }
                    } else {
                        new Shake().start(textView);
                    }
                }
            });
            llRightSentence.addView(textView);
        }
    }

    /**
     * Shows the sentence line and hides the hint and its underline; called on the pre-fill and on
     * every correct pick.
     */
    private void invisibleHint() {
        tvSplitSentence.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        vUnderline.setVisibility(View.GONE);
    }

    /**
     * This fragment supplies no course page resource.
     */
    @Override
    public String getCoursePageResource() {
        return null;
    }


    /**
     * Handles remote commands from the Otto bus only while the view is shown, and acts only on
     * "selectSentence". A non-empty String parameter is matched against the word views: a view
     * with that text is placed if it is the next word and otherwise shaken, and the scan goes on
     * to later views with the same text. An empty String parameter, or a non-String parameter with
     * a candidate index, starts the auto-select runnable instead.
     */
    @Subscribe
    public void executeStudentCommand(RemoteActionMsg info) {
        if (info == null || !isViewShown) {
            return;
        }
        String command = info.getCommand();
        switch (command) {
            case "selectSentence":
                Object parameter = info.getParameter();
                // The index is only compared with -1 as a flag; its value picks no view.
                int index = -1;
                String candidateIndex = info.getCandidateIndex();
                if (StringU.isNotEmpty(candidateIndex)) {
                    index = Integer.parseInt(candidateIndex);
                }
                if (llRightSentence != null) {
                    int childCount = llRightSentence.getChildCount();
                    if (parameter != null && parameter instanceof String) {
                        // Ignored while selectOver is true, which is the case after the runnable
                        // has completed the sentence.
                        if (!selectOver) {
                            String charSequence = (String) parameter;
                            if (StringU.isNotEmpty(charSequence)) {
                                charSequence = charSequence.trim();
                                for (int j = 0; j < childCount; j++) {
                                    if (ListU.isEmpty(wordsList)) {
                                        break;
                                    }
                                    TextView child = (TextView) llRightSentence.getChildAt(j);
                                    String cnw = child.getText().toString();
                                    if (StringU.equals(charSequence, cnw.trim())) {
                                        if (StringU.equals(charSequence, wordsList.get(0).trim())) {
                                            invisibleHint();
                                            child.setEnabled(false);
                                            child.setVisibility(View.GONE);
                                            AnimatorU.slideViewTranslationAndScale(child, -width, y - child.getY());
                                            stringBuilder.append(" ").append(RegexHelper.removeNewlines(wordsList.get(0)));
                                            wordsList.remove(0);
                                            if (ListU.isEmpty(wordsList)) {
                                                tvSplitSentence.setText(stringBuilder);
                                                svFrgSentenceRight.setVisibility(View.GONE);
                                                vFrgSentenceSpell.setVisibility(View.VISIBLE);
                                            } else {
                                                tvSplitSentence.setText(String.format("%s%s", stringBuilder, "_________"));
                                            }
                                            break;
                                        } else {
                                            new Shake().start(child);
                                        }
                                    }
                                }

                            } else {
                                if (handler != null) {
                                    handler.post(runnable);
                                }
                            }
                        }

                    } else {
                        if (index != -1) {
                            if (handler != null) {
                                handler.post(runnable);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * On a page change during a remote course in LearningPicDialogModelActivity, accepts remote
     * selections again and asks for the tap index queue to be cleared.
     */
    @Subscribe
    public void pageChangeEvent(PageChangeEvent pageChangeEvent) {
        if (activity instanceof LearningPicDialogModelActivity && TeacherApplication.isRemoteCourse()) {
            selectOver = false;
            OttoManager.getInstance().post(new ClearTapIndexQueue());
        }
    }
}

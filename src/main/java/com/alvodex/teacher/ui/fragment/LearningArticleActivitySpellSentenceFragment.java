/*
 * Runs a sentence-ordering exercise. A JSON list of strings from the fragment arguments becomes an
 * optional prompt plus shuffled word buttons, and the sentence is rebuilt as the right words are
 * picked in order. getArgs stores the JSON, and initView parses it and calls onSplitFinish, which
 * keeps the correct order in wordsList and lays out the buttons through resetSentenceLayout. Local
 * taps, remote "selectSentence" commands on the Otto bus and a self-reposting Runnable all advance
 * the same state. The head of wordsList is the next expected word, stringBuilder holds the text
 * built so far, and selectOver blocks remote string picks and new Runnable runs while it is set.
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
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ClearTapIndexQueue;
import com.alvodex.teacher.event.PageChangeEvent;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.activity.LearningArticleModelActivity;
import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import com.alvodex.teacher.utils.tools.AnimatorU;
import cn.selvonia.commons.tools.ListU;
import cn.alvodex.teacher.util.RegexHelper;
import com.alvodex.teacher.views.effects.Shake;
import com.google.common.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LearningArticleActivitySpellSentenceFragment extends BaseWordActivityFragment {


    @BindView(R.id.sv_frg_sentence_right)
    ScrollView svFrgSentenceRight;
    @BindView(R.id.v_frg_sentence_spell)
    View vFrgSentenceSpell;
    @BindView(R.id.tv_split_sentence)
    TextView tvSplitSentence;
    @BindView(R.id.v_underline)
    View vUnderline;
    @BindView(R.id.tv_hint)
    TextView tvHint;




    @BindView(R.id.ll_right_sentence)
    LinearLayout llRightSentence;

    /**
     * Entries parsed from the argument JSON; after onSplitFinish it holds only the answer words,
     * in shuffled display order.
     */
    private List<String> stringList;


    /**
     * Stores the serialized string list under the "sentence_info" key, which getArgs reads back
     * into wordInfo.
     */
    public static LearningArticleActivitySpellSentenceFragment newInstance(String speakCard) {

        Bundle args = new Bundle();
        LearningArticleActivitySpellSentenceFragment fragment = new LearningArticleActivitySpellSentenceFragment();
        args.putString("sentence_info", speakCard);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            wordInfo = bundle.getString("sentence_info");
        }
    }

    @Override
    public void initView() {
        // Gson needs the TypeToken to keep the List<String> element type, and initView must run
        // after getArgs so that wordInfo already holds the JSON.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        stringList = (List<String>) GsonU.convert(wordInfo, type);
        onSplitFinish();

    }

    @Override
    protected int setView() {
        return R.layout.frg_spell_sentence;
    }

    @Override
    public void setListener() {

        // lifting one of two fingers calls the students
        RxView.touches(llRightSentence, motionEvent -> true).subscribe(motionEvent -> {
            // ACTION_POINTER_UP with a pointer count of 2 means the second finger lifted while
            // both were down. The always-true predicate passed to touches marks every touch on
            // this view as consumed.
            if(motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP){
                OttoManager.getInstance().post(new CallStudents());
            }
        });

        // The same two-finger gesture, so it also works over the sentence text.
        RxView.touches(tvSplitSentence, motionEvent -> true).subscribe(motionEvent -> {
            if(motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP){
                OttoManager.getInstance().post(new CallStudents());
            }
        });


    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected void onDoubleTapView() {

    }

    @Override
    public String getCoursePageResource() {
        return null;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }


    /**
     * The sentence built so far: the prompt, if any, then each accepted word with a space before
     * it. Click, remote and automatic picks all append to it.
     */
    StringBuilder stringBuilder;

    /**
     * The remaining answer words in correct order; index 0 is the next word to accept and is
     * removed once accepted. The click listeners capture this same instance, so onSplitFinish
     * clears and refills it rather than replacing it after the first call.
     */
    private List<String> wordsList;

    public void onSplitFinish() {
        // A null or empty list leaves the layout untouched.
        if (!ListU.isEmpty(stringList)) {
            if (llRightSentence != null) {
                llRightSentence.removeAllViews();
            }
            int size = stringList.size();
            stringBuilder = new StringBuilder();
            // With more than two entries, the first is the prompt: it is shown followed by a blank
            // and removed from the list. For example, ["Q:", "I", "like", "cats"] shows
            // "Q:_________" and leaves three words. With two or fewer entries, every entry is an
            // answer word.
            if (size > 2) {
                invisibleHint();
                stringBuilder.append(RegexHelper.removeNewlines(stringList.get(0)));
                tvSplitSentence.setText(stringBuilder + "_________");
                stringList.remove(0);
            }


            // The copy is taken before shuffling, so wordsList keeps the answer order while
            // stringList takes the display order.
            if (wordsList == null) {
                wordsList = new ArrayList<>();
                wordsList.addAll(stringList);
            } else {
                wordsList.clear();
                wordsList.addAll(stringList);
            }

            Collections.shuffle(stringList);
            resetSentenceLayout(stringList,wordsList);
        }
    }

    /**
     * Offsets for the slide animation, shared by the click listener and the Runnable; the Runnable
     * uses whatever values the last click or remote command set.
     */
    int y;
    int width;

    private void resetSentenceLayout(List<String> stringList, List<String> wordsList){
        int padding5dp = (int) getResources().getDimensionPixelSize(R.dimen.d5);
        if (llRightSentence != null) {
            llRightSentence.removeAllViews();
        }
        // A quarter of the screen height is the leftward slide distance; for a height of 1080 a
        // picked word slides by -270.
        width = TeacherApplication.getScreenHeight() / 4;
        for (int i = 0; i < stringList.size(); i++) {
            String word = stringList.get(i);

            TextView tv = new TextView(context);
            // The button shows the word after removeMarkupChars, while the click check compares
            // that displayed text with the unmodified head of wordsList.
            tv.setText(RegexHelper.removeMarkupChars(word));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_23));
            tv.setTextColor(getResources().getColor(R.color.black_222));
            tv.setPadding(padding5dp, padding5dp, padding5dp, padding5dp);
            tv.setGravity(Gravity.LEFT);
            tv.setOnClickListener(v -> {
                // In a remote course, local taps do nothing; words are picked only through
                // excuteStudentCommand or the Runnable.
                if(TeacherApplication.isRemoteCourse()){
                    return;
                }
                y = tvSplitSentence.getMeasuredHeight();
                String checkStr = tv.getText().toString();
                // Only the head of wordsList is accepted, and any other word shakes. An accepted
                // button is disabled, hidden and slid by (-width, y - tv.getY()). When the last
                // word is taken, the blank is dropped and the word column is swapped for
                // vFrgSentenceSpell.
                if (StringU.equals(checkStr, wordsList.get(0))) {
                    invisibleHint();
                    tv.setEnabled(false);
                    tv.setVisibility(View.GONE);
                    int x = -width;
                    AnimatorU.slideViewTranslationAndScale(tv, x, y - tv.getY());
                    stringBuilder.append(" " + RegexHelper.removeNewlines(wordsList.get(0)));
                    wordsList.remove(0);
                    if (ListU.isEmpty(wordsList)) {
                        tvSplitSentence.setText(stringBuilder);
                        svFrgSentenceRight.setVisibility(View.GONE);
                        vFrgSentenceSpell.setVisibility(View.VISIBLE);
                    } else {
                        tvSplitSentence.setText(stringBuilder + "_________");
                    }
                } else {
                    Shake shake = new Shake();
                    shake.start(tv);
                }
            });
            llRightSentence.addView(tv);

        }
    }

    /**
     * Shows the sentence text and hides the hint and underline; it is called when the prompt
     * appears and on every accepted word.
     */
    private void invisibleHint() {
        tvSplitSentence.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        vUnderline.setVisibility(View.GONE);
    }

    /**
     * Set at the start of each Runnable run and cleared again only if words remain. After the
     * Runnable finishes the sentence, it stays true until pageChangeEvent resets it.
     */
    private boolean selectOver;

    /**
     * Otto subscriber for remote actions that ignores everything except "selectSentence". A
     * non-empty string parameter picks a word by its text, and an empty string parameter starts
     * the Runnable. A non-string or null parameter starts the Runnable only when a candidate index
     * was sent.
     */
    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg info) {
        if (info == null || (!StringU.equals(info.getCommand(), "selectSentence"))) {
            return;
        }
        int candidateIndex = -1;
        Object parameter = info.getParameter();
        String candida = info.getCandidateIndex();
        if (StringU.isNotEmpty(candida)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric index; the parsed
            // value is only compared with -1.
            candidateIndex = Integer.parseInt(candida);
        }
        if (llRightSentence != null) {
            int childCount = llRightSentence.getChildCount();
            // Refreshes the animation offsets that the Runnable also uses.
            y = tvSplitSentence.getMeasuredHeight();
            width = TeacherApplication.getScreenHeight() / 4;
            if (parameter != null && parameter instanceof String) {
                if (!selectOver) {

                    String candidate = (String) parameter;
                    if (StringU.isNotEmpty(candidate)) {
                        candidate = candidate.trim();
                        // Children are scanned in display order. A text match that is not the next
                        // word shakes and the scan continues, so a later child with the same text
                        // can still be accepted; an accepted pick returns at once.
                        for (int i = 0; i < childCount; i++) {
                            if (ListU.isEmpty(wordsList)) {
                                break;
                            }
                            TextView childAt = (TextView) llRightSentence.getChildAt(i);
                            if (StringU.equals(childAt.getText().toString().trim(), candidate)) {
                                if (StringU.equals(candidate, wordsList.get(0).trim())) {
                                    invisibleHint();
                                    childAt.setEnabled(false);
                                    childAt.setVisibility(View.GONE);
                                    int x = -width;
                                    AnimatorU.slideViewTranslationAndScale(childAt, x, y - childAt.getY());
                                    stringBuilder.append(" " + RegexHelper.removeNewlines(wordsList.get(0)));
                                    wordsList.remove(0);
                                    if (ListU.isEmpty(wordsList)) {
                                        tvSplitSentence.setText(stringBuilder);
                                        svFrgSentenceRight.setVisibility(View.GONE);
                                        vFrgSentenceSpell.setVisibility(View.VISIBLE);
                                        return;
                                    } else {
                                        tvSplitSentence.setText(stringBuilder + "_________");
                                    }
                                    return;
                                } else {

                                    Shake shake = new Shake();
                                    shake.start(childAt);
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
                if (candidateIndex != -1 && handler != null) {
                    handler.post(runnable);
                }
            }

        }
    }


    /**
     * new Handler() binds to the Looper of the thread that creates the fragment, so the Runnable
     * runs on that thread.
     */
    private Handler handler = new Handler();
    // picks the next correct word automatically every 500 ms until the sentence is complete
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!selectOver) {
                if (llRightSentence == null) {
                    return;
                }
                // Setting the flag before scanning blocks remote string picks and further runs
                // until this run decides whether to continue.
                selectOver = true;
                int childCount = llRightSentence.getChildCount();
                // Each run accepts at most one word: the first child whose trimmed text equals the
                // head of wordsList. Every child visited up to and including it is disabled, which
                // stops local clicks on them.
                for (int i = 0; i < childCount; i++) {
                    if (ListU.isEmpty(wordsList)) {
                        break;
                    }
                    TextView tv = (TextView) llRightSentence.getChildAt(i);
                    tv.setEnabled(false);
                    if (StringU.equals(tv.getText().toString().trim(), wordsList.get(0).trim())) {
                        invisibleHint();
                        tv.setEnabled(false);
                        tv.setVisibility(View.GONE);
                        int x = -width;
                        AnimatorU.slideViewTranslationAndScale(tv, x, y - tv.getY());
                        stringBuilder.append(" " + RegexHelper.removeNewlines(wordsList.get(0)));
                        wordsList.remove(0);
                        if (ListU.isEmpty(wordsList)) {
                            tvSplitSentence.setText(stringBuilder);
                            svFrgSentenceRight.setVisibility(View.GONE);
                            vFrgSentenceSpell.setVisibility(View.VISIBLE);
                        } else {
                            tvSplitSentence.setText(stringBuilder + "_________");
                        }
                        break;
                    }
                }
                // When words remain, the flag is cleared before reposting. When none remain, it is
                // left set and pending posts of this Runnable are removed.
                if (ListU.notEmpty(wordsList)) {
                    selectOver = false;
                    if (handler != null) {
                        handler.postDelayed(this, 500);
                    }
                } else {
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                }

            }

        }
    };

    @Subscribe
    public void pageChangeEvent(PageChangeEvent pageChangeEvent) {
        // Only inside LearningArticleModelActivity during a remote course, a page change clears
        // the Runnable guard and posts a ClearTapIndexQueue event on the bus.
        if (activity instanceof LearningArticleModelActivity
                && TeacherApplication.isRemoteCourse()) {
            selectOver = false;
            OttoManager.getInstance().post(new ClearTapIndexQueue());
        }
    }

}

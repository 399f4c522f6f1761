/*
 * Runs a spelling exercise for one word: a split definition becomes shuffled, coloured fragment
 * TextViews in llSplit, with empty slots in llOriginalWord. Each slot reports its x coordinate
 * into positions once it is laid out. wordsList holds the fragments in correct order, and
 * positions holds the slot coordinates. A tap, a remote "selectWord" command or the auto-select
 * runnable compares a fragment with the head of wordsList. A match slides into the head slot and
 * both heads are removed, while a mismatch bounces back. When wordsList empties, both rows hide
 * and tvOriginalWord shows the whole text, and a remote page change rebuilds it all through
 * resetView.
 */
package com.alvodex.teacher.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerLearningWordActivitySpellComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ClearTapIndexQueue;
import com.alvodex.teacher.event.PageChangeEvent;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.model.WordBean;
import com.alvodex.teacher.modules.LearningWordActivitySpellModule;
import com.alvodex.teacher.ui.activity.LearningWordModelActivity;
import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import com.alvodex.teacher.ui.features.ILearningWordActivitySpellView;
import com.alvodex.teacher.ui.presenter.LearningWordActivitySpellPresenter;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.RandomU;
import com.alvodex.teacher.utils.tools.ResourceU;
import com.alvodex.teacher.utils.tools.SplitU;
import cn.selvonia.commons.tools.StringU;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 背单词
 */
public class LearningWordActivitySpellFragment extends BaseWordActivityFragment implements ILearningWordActivitySpellView {

    /**
     * Shows the word's image, loaded in initView from the path ResourceU gives for wordBean's
     * image.
     */
    @BindView(R.id.iv_frg_spell)
    SimpleDraweeView ivFrgSpell;

    /**
     * Set through setupComponent; splitWord hands it the split definition and it answers through
     * onSplitFinish.
     */
    @Inject
    LearningWordActivitySpellPresenter learningWordActivitySpellPresenter;

    /**
     * Root layout; lifting one of two fingers on it posts CallStudents.
     */
    @BindView(R.id.ll_frg_spell)
    LinearLayout llFrgSpell;

    /**
     * Holds the shuffled fragments; the runnable and excuteStudentCommand cast every child to
     * TextView, so only TextViews may be added here.
     */
    @BindView(R.id.ll_split)
    LinearLayout llSplit;

    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Row of slots whose x coordinates fill positions; its own y is the vertical target of every
     * slide.
     */
    @BindView(R.id.ll_original_word)
    LinearLayout llOriginalWord;

    /**
     * Holds the full original definition, invisible until the last fragment is placed.
     */
    @BindView(R.id.tv_original_word)
    TextView tvOriginalWord;

    /**
     * Guards the runnable: true while a pass runs, false again if fragments remain, and set true
     * when a remote pick completes the word so a queued pass does nothing.
     */
    private boolean selectOver;

    /**
     * Comes from the "split_words" JSON array or is copied from the presenter's result; wordsList
     * copies it in correct order before it is shuffled in place.
     */
    private String[] splitWordsArray;
    /**
     * Fragments still to place, in correct order; only the head is accepted next.
     */
    private List<String> wordsList;
    /**
     * Slot x coordinates paired index by index with wordsList; the heads of both lists are always
     * removed together.
     */
    private List<Float> positions;

    /**
     * Replaced on every slide, so only the latest animation is held.
     */
    private AnimatorSet mAnimatorSet;
    private boolean isPrePared;
    private String splitdefinition; //这个词的组词

    /**
     * onSplitFinish gives each fragment one of these colours by an index from RandomU.
     */
    private int[] colors = new int[]{Color.rgb(81, 166, 248), Color.rgb(112, 190, 65), Color.rgb(244, 210, 40),
            Color.rgb(242, 143, 25), Color.rgb(161, 132, 94), Color.rgb(235, 93, 87), Color.rgb(126, 128, 252)};

    /**
     * Created with the Looper of the thread that builds the fragment; it runs runnable.
     */
    private Handler handler = new Handler();
    // 每 500ms 自动选出下一个正确的拼写片段，直到全部选完
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // llSplit is null until the views are bound; selectOver stops a second pass from
            // running over this one.
            if (!selectOver && llSplit != null) {
                selectOver = true;
                int count = llSplit.getChildCount();
                int i;
                // Scans left to right, skipping placed (disabled) fragments, and moves at most one
                // per pass; e.g. wordsList [a,b,c] with the row showing c,a,b places "a" and
                // leaves [b,c].
                for (i = 0; i < count; i++) {
                    if (ListU.isEmpty(wordsList) || ListU.isEmpty(positions)) {
                        break;
                    }
                    TextView textView = (TextView) llSplit.getChildAt(i);
                    if (!textView.isEnabled()) {
                        continue;
                    }
                    String compare = textView.getText().toString();
                    if (StringU.equals(compare, wordsList.get(0))) {
                        textView.setEnabled(false);
                        // Offsets are target minus current coordinates, because slideview animates
                        // translation from 0.
                        slideview(textView, positions.get(0) - textView.getX(),
                                llOriginalWord.getY() - textView.getY());
                        positions.remove(0);
                        wordsList.remove(0);
                        if (ListU.isEmpty(wordsList)) {
                            showOriginalWordAnimation();
                        }
                        break;
                    }
                }
                // Re-arms itself every 500 ms while fragments remain, even when a pass finds no
                // match.
                if (ListU.notEmpty(wordsList)) {
                    selectOver = false;
                    if (handler != null) {
                        handler.postDelayed(this, 500);
                    }
                } else {
                    if (handler != null) {
                        handler.removeCallbacks(this);
                    }
                }
            }
        }
    };


    /**
     * Stores the word JSON and the optional split-words JSON array as arguments, which getArgs
     * reads back.
     */
    public static LearningWordActivitySpellFragment newInstance(String wordInfo, String splitWords) {
        LearningWordActivitySpellFragment frg_spell = new LearningWordActivitySpellFragment();
        Bundle bundle = new Bundle();
        bundle.putString("word_info", wordInfo);
        bundle.putString("split_words", splitWords);
        frg_spell.setArguments(bundle);
        return frg_spell;
    }

    @Override
    protected void getArgs(Bundle args) {
        if (null != args) {
            wordInfo = args.getString("word_info");
            String splitWords = args.getString("split_words");
            // With no split words, splitWordsArray stays null and onSplitFinish takes the
            // presenter's split instead.
            if (StringU.isNotEmpty(splitWords)) {
                // The anonymous Guava TypeToken subclass captures String[] as the type for Gson.
                Type type = new TypeToken<String[]>() {
                }.getType();
                splitWordsArray = (String[]) GsonU.convert(splitWords, type);
            }
        }
    }

    @Override
    public void initView() {
        // If wordInfo does not parse, no image is shown and splitWord is never called.
        wordBean = GsonU.convert(wordInfo, WordBean.class);
        if (wordBean != null) {
            ivFrgSpell.setImageURI(FrescoFactory.file(ResourceU.getResourcePath(wordBean.getImage())));
            isPrePared = true;
            splitWord();
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_spell;
    }

    @Override
    public void setListener() {
        // The predicate returns true, so every touch is consumed; two pointers with
        // ACTION_POINTER_UP means one of two fingers was lifted.
        RxView.touches(llFrgSpell, (event) -> true)
                .subscribe(event -> {
                    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                });

        RxView.touches(llImg, (event) -> {
            return true;
        }).subscribe(event -> {
            if (event.getPointerCount() == 2
                    && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        });
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the module's view and injects the presenter.
        DaggerLearningWordActivitySpellComponent
                .builder()
                .appComponent(appComponent)
                .learningWordActivitySpellModule(new
                        LearningWordActivitySpellModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected void onDoubleTapView() {

    }

    /**
     * Clears positions and both rows before asking the presenter again, because onSplitFinish only
     * appends and stale entries would misalign slots.
     */
    private void splitWord() {
        String definition = wordBean.getDefinition();
        if (positions == null) {
            positions = new ArrayList<>();
        } else {
            positions.clear();
        }
        llSplit.removeAllViews();
        llOriginalWord.removeAllViews();
        tvOriginalWord.setText("");
        splitdefinition = SplitU.splitDefinition(definition);
        learningWordActivitySpellPresenter.splitWord(splitdefinition);
    }

    @Override
    public void onSplitFinish(String[] word, String originaldefinition, int[] splitIdx) {
        // getDimension returns pixels, hence COMPLEX_UNIT_PX below.
        final float textSizeFloat = context.getResources().getDimension(R.dimen.text_size_21);
        tvOriginalWord.setText(originaldefinition);
        tvOriginalWord.setVisibility(View.INVISIBLE);
        // Without split indexes the presenter's fragments always replace splitWordsArray; with
        // indexes an array from the arguments is kept.
        if (splitIdx == null) {
            int len = word.length;
            splitWordsArray = new String[len];
            for (int i = 0; i < len; i++) {
                splitWordsArray[i] = word[i];
            }
        } else {
            if (splitWordsArray == null) {
                int len = word.length;
                splitWordsArray = new String[len];
                for (int i = 0; i < len; i++) {
                    splitWordsArray[i] = word[i];
                }
            }
        }
        String[] words = splitWordsArray;
        if (words != null) {
            int padding = (int) getResources().getDimensionPixelSize(R.dimen.d5);
            // One invisible slot per fragment; each listener records its x on the first layout and
            // then removes itself, so it records only once.
            if (splitIdx == null) {
                for (final String s : splitWordsArray) {
                    final TextView tv = new TextView(context);
                    tv.setText(s);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFloat);
                    tv.setTextColor(getResources().getColor(R.color.black_333));
                    tv.setPadding(padding, 0, padding, 0);
                    tv.setVisibility(View.INVISIBLE);
                    llOriginalWord.addView(tv);
                    tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            positions.add(tv.getX());
                            tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
                }
            } else {
                // Recomputes the indexes; the fragments become three single characters, the first
                // one and those at splitIdx[1] and splitIdx[2]. The indexes are then shuffled,
                // which does not change which positions below become slots.
                if (splitWordsArray != null) {
                    splitIdx = learningWordActivitySpellPresenter.getSplitIndex(splitdefinition, splitWordsArray);
                    word = new String[]{originaldefinition.substring(0, 1), originaldefinition.substring(splitIdx[1], splitIdx[1] + 1),
                            originaldefinition.substring(splitIdx[2], splitIdx[2] + 1)};
                    splitWordsArray = word;
                    words = word;
                    List<Integer> numbers = new ArrayList<>();
                    for (int i : splitIdx) {
                        numbers.add(i);
                    }
                    Collections.shuffle(numbers);
                    splitIdx = new int[]{numbers.get(0), numbers.get(1), numbers.get(2)};
                }

                // Each character of splitdefinition becomes a TextView; characters at the three
                // indexes are invisible slots that record their x, and the rest stay visible.
                for (int i = 0; i < splitdefinition.length(); i++) {
                    String s = String.valueOf(splitdefinition.charAt(i));
                    if (i == splitIdx[0] || i == splitIdx[1] || i == splitIdx[2]) {
                        final TextView tv = new TextView(context);
                        tv.setText(s);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFloat);
                        tv.setPadding(padding, 0, padding, 0);
                        tv.setTextColor(Color.BLACK);
                        tv.setVisibility(View.INVISIBLE);
                        llOriginalWord.addView(tv);
                        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                positions.add(tv.getX());
                                tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        });
                    } else {
                        final TextView tv = new TextView(context);
                        tv.setText(s);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFloat);
                        tv.setPadding(padding, 0, padding, 0);
                        tv.setTextColor(Color.BLACK);
                        llOriginalWord.addView(tv);
                    }
                }
                tvHint.setVisibility(View.INVISIBLE);
            }

            if (wordsList == null) {
                wordsList = new ArrayList<>();
            } else {
                wordsList.clear();
            }
            // Must run before the shuffle below: Arrays.asList is backed by words, which is
            // splitWordsArray in both paths, so shuffling reorders that array in place.
            Collections.addAll(wordsList, splitWordsArray);
            final List<String> wordList = Arrays.asList(words);
            Collections.shuffle(wordList);
            // One colour index per fragment, read by position i.
            int[] numbers = RandomU.getRandomIntWithoutReduplicate(0, colors.length, wordList.size());
            for (int i = 0; i < wordList.size(); i++) {
                final String s = wordList.get(i);
                final TextView tv = new TextView(context);
                tv.setText(s);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFloat);
                tv.setTextColor(getResources().getColor(R.color.black_222));
                tv.setPadding(padding, 0, padding, 0);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(colors[numbers[i]]);
                // Ignored in a remote course. For wordsList [a,b], tapping "a" slides it to
                // positions[0] and leaves [b]; tapping "b" first bounces it and changes nothing.
                tv.setOnClickListener(v -> {
                    if (TeacherApplication.isRemoteCourse()) {
                        return;
                    }
                    tvHint.setVisibility(View.INVISIBLE);
                    if (StringU.equals(tv.getText(), wordsList.get(0))) {
                        tv.setEnabled(false);
                        slideview(tv, positions.get(0) - tv.getX(), llOriginalWord.getY() - tv.getY());
                        positions.remove(0);
                        wordsList.remove(0);
                        if (wordsList.size() == 0) {
                            showOriginalWordAnimation();
                        }
                    } else {
                        slideviewreturn(tv, positions.get(0) - tv.getX(), llOriginalWord.getY() - tv.getY());
                    }
                });
                llSplit.addView(tv);
            }
        }
    }


    /**
     * Reveals the full text in place of both rows; positions is cleared since no slot remains.
     */
    private void showOriginalWordAnimation() {
        llOriginalWord.setVisibility(View.GONE);
        llSplit.setVisibility(View.GONE);
        positions.clear();
        tvOriginalWord.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the view by (tox, toy) over 400 ms on both axes at once; the translation is not reset,
     * so the view stays there.
     */
    public void slideview(View view, float tox, float toy) {
        mAnimatorSet = new AnimatorSet();
        ObjectAnimator move1 = ObjectAnimator.ofFloat(view, "translationX", 0, tox).setDuration(400);
        ObjectAnimator move2 = ObjectAnimator.ofFloat(view, "translationY", 0, toy).setDuration(400);
        mAnimatorSet.playTogether(move1, move2);
        mAnimatorSet.start();
    }

    /**
     * Used for a wrong fragment: builds outward and return translations on the same two properties
     * and starts all four together over 400 ms.
     */
    public void slideviewreturn(View view, float tox, float toy) {
        mAnimatorSet = new AnimatorSet();
        ObjectAnimator move1 = ObjectAnimator.ofFloat(view, "translationX", 0, tox).setDuration(400);
        ObjectAnimator move2 = ObjectAnimator.ofFloat(view, "translationY", 0, toy).setDuration(400);
        ObjectAnimator move3 = ObjectAnimator.ofFloat(view, "translationX", tox, 0).setDuration(400);
        ObjectAnimator move4 = ObjectAnimator.ofFloat(view, "translationY", toy, 0).setDuration(400);
        mAnimatorSet.playTogether(move1, move2, move3, move4);
        mAnimatorSet.start();
    }

    /**
     * Otto subscriber that handles only "selectWord". A non-empty String parameter picks the first
     * enabled fragment with that text, placing it if it is the head and bouncing it if not. An
     * empty String, or no String with a candidate index, starts the auto-select runnable.
     */
    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg info) {
        if (wordsList != null) {
            for (String s : wordsList) {
                L.i("s = " + s);
            }
        }
        if (info == null) {
            return;
        }
        if (!StringU.equals(info.getCommand(), "selectWord")) {
            return;
        }
        int index = -1;
        tvHint.setVisibility(View.INVISIBLE);
        Object param = info.getParameter();
        String ci = info.getCandidateIndex();
        if (StringU.isNotEmpty(ci)) {
            // A non-numeric candidate index throws NumberFormatException, which is not caught
            // here.
            index = Integer.parseInt(ci);
        }
        if (llSplit == null) {
            return;
        }
        int count = llSplit.getChildCount();
        // instanceof is already false for null.
        if (param != null && param instanceof String) {
            String p = (String) param;
            if (StringU.isNotEmpty(p)) {
                for (int i = 0; i < count; i++) {
                    if (ListU.isEmpty(wordsList)) {
                        break;
                    }
                    TextView textView = (TextView) llSplit.getChildAt(i);
                    if (!textView.isEnabled()) {
                        continue;
                    }
                    String compare = textView.getText().toString();
                    if (StringU.equals(compare, p)) {
                        if (StringU.equals(p, wordsList.get(0))) {
                            textView.setEnabled(false);
                            slideview(textView, positions.get(0) - textView.getX(), llOriginalWord.getY() - textView.getY());
                            positions.remove(0);
                            wordsList.remove(0);
                            if (ListU.isEmpty(wordsList)) {
                                showOriginalWordAnimation();
                                // Marks the word done so any queued runnable pass returns at once.
                                selectOver = true;
                            }
                        } else {
                            slideviewreturn(textView, positions.get(0) - textView.getX(), llOriginalWord.getY() - textView.getY());
                        }
                        break;
                    }
                }
            } else {
                if (handler != null) {
                    handler.post(runnable);
                }
            }
        } else {
            // The parsed index is only a flag here; any value but -1 starts the runnable.
            if (index != -1) {
                if (handler != null) {
                    handler.post(runnable);
                }
            }
        }
    }

    @Override
    public String getCoursePageResource() {
        return null;
    }

    /**
     * Acts only in a remote course hosted by LearningWordModelActivity: it clears selectOver so
     * the runnable can run again, rebuilds the word and posts ClearTapIndexQueue.
     */
    @Subscribe
    public void pageChangeEvent(PageChangeEvent e) {
        if ((activity instanceof LearningWordModelActivity)) {
            if (TeacherApplication.isRemoteCourse()) {
                selectOver = false;
                resetView();
                OttoManager.getInstance().post(new ClearTapIndexQueue());
            }
        }
    }

    /**
     * Restores the visibility that showOriginalWordAnimation changed after splitWord has asked for
     * a new split.
     */
    private void resetView() {
        splitWord();
        tvOriginalWord.setVisibility(View.INVISIBLE);
        llOriginalWord.setVisibility(View.VISIBLE);
        llSplit.setVisibility(View.VISIBLE);
        positions.clear();
    }

}

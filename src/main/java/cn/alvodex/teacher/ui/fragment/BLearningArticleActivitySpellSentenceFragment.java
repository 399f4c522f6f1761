/*
 * Runs a sentence-ordering exercise. A JSON array of words from the fragment arguments becomes
 * shuffled word tiles in llRightSentence. Each tile placed in the correct order is animated away
 * and appended to tvSplitSentence, followed by a blank while words remain. remainingWords holds
 * the expected order and is shared by three paths: a tap on a tile, a "selectSentence" student
 * command from the event bus, and spellTickRunnable, which the command can start to place the
 * words itself every 500 ms. isAnimating keeps the command path and the runnable from overlapping,
 * and lifting the second of two fingers asks the host activity for its options.
 */
package cn.alvodex.teacher.ui.fragment;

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

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.event.FeedbackEvent;
import cn.alvodex.teacher.event.MessageEvent;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.alvodex.teacher.ui.activity.BLearningArticleModelActivity;
import cn.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import cn.alvodex.teacher.views.effect.AnswerHighlighter;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BLearningArticleActivitySpellSentenceFragment extends BaseWordActivityFragment {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.v_underline)
    View vUnderline;
    @BindView(R.id.ll_right_sentence)
    LinearLayout llRightSentence;
    @BindView(R.id.sv_frg_sentence_right)
    ScrollView svFrgSentenceRight;
    @BindView(R.id.tv_split_sentence)
    TextView tvSplitSentence;
    @BindView(R.id.v_frg_sentence_spell)
    View vFrgSentenceSpell;
    /**
     * Measured height of tvSplitSentence, read just before a tile is placed and used as the
     * vertical target of that tile's slide animation.
     */
    int splitSentenceHeight;
    /**
     * Despite its name, this is set to a quarter of the screen height; placed tiles slide this far
     * to the left.
     */
    int quarterScreenWidth;
    /**
     * The sentence built so far: words joined by single spaces with punctuation removed. Each
     * buildSentencePuzzle call creates it again.
     */
    StringBuilder spelledSentence;

    /**
     * Posts spellTickRunnable on the looper of the thread that creates the fragment.
     */
    private Handler animHandler = new Handler();

    /**
     * Words parsed from the arguments. buildSentencePuzzle removes the prefilled first word and
     * shuffles the rest, so afterwards this list only sets the tile order.
     */
    private List<String> sentenceWords;
    /**
     * Words still to place, in sentence order. The head is the next correct word, and it is
     * removed each time a tile is placed.
     */
    private List<String> remainingWords;

    /**
     * Set while spellTickRunnable runs. It is cleared only when words remain after a tick, or on a
     * page-change event. After the runnable completes the sentence it stays set, so string
     * selections from commands are then ignored.
     */
    private boolean isAnimating;

    // Places the next expected word and repeats every 500 ms until the sentence is complete.
    private Runnable spellTickRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick ends without rescheduling itself if another tick is still marked as running
            // or the views are already unbound.
            if (isAnimating || llRightSentence == null) {
                return;
            }
            isAnimating = true;
            int sentenceCount = llRightSentence.getChildCount();
            // Scans tiles in layout order for the one whose trimmed text equals the next expected
            // word. Every tile visited on the way is disabled, whether it matches or not.
            for (int i = 0; i < sentenceCount; i++) {
                if (ListU.isEmpty(remainingWords)) {
                    break;
                }
                TextView text = (TextView) llRightSentence.getChildAt(i);
                text.setEnabled(false);
                String textString = text.getText().toString().trim();
                String itemString = remainingWords.get(0).trim();
                if (StringU.equals(textString, itemString)) {
                    showSpellingViews();
                    text.setEnabled(false);
                    text.setVisibility(View.GONE);
                    // Hides the tile and slides it left by quarterScreenWidth and vertically by
                    // the gap between the tile's position and the measured sentence height.
                    ViewAnimations.slideAndShrink(text, -quarterScreenWidth, splitSentenceHeight - text.getY());
                    spelledSentence.append(" ").append(RegexHelper.RemovePunctuation(remainingWords.get(0)));
                    remainingWords.remove(0);
                    // Once the last word is placed, the full sentence replaces the blank and
                    // vFrgSentenceSpell takes the place of the tile list.
                    if (ListU.isEmpty(remainingWords)) {
                        tvSplitSentence.setText(spelledSentence);
                        svFrgSentenceRight.setVisibility(View.GONE);
                        vFrgSentenceSpell.setVisibility(View.VISIBLE);
                    } else {
                        tvSplitSentence.setText(String.format("%s%s", spelledSentence, "_________"));
                    }
                    break;
                }
            }
            // Each tick places at most one word. While words are left, the flag is cleared and the
            // next tick follows in 500 ms, so three remaining words are placed over about one
            // second.
            if (ListU.notEmpty(remainingWords)) {
                isAnimating = false;
                if (animHandler != null) {
                    animHandler.postDelayed(this, 500);
                }
            } else {
                // Removes any other queued ticks once the sentence is complete.
                if (animHandler != null) {
                    animHandler.removeCallbacks(spellTickRunnable);
                }
            }
        }
    };

    /**
     * Android needs this public no-argument constructor to recreate the fragment; newInstance
     * supplies the sentence.
     */
    public BLearningArticleActivitySpellSentenceFragment() {
    }

    /**
     * Stores the JSON word array under SENTENCE_INFO, which readArguments copies into wordText.
     */
    public static BLearningArticleActivitySpellSentenceFragment newInstance(String word) {
        BLearningArticleActivitySpellSentenceFragment fragment = new BLearningArticleActivitySpellSentenceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SENTENCE_INFO", word);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        wordText = bundle.getString("SENTENCE_INFO");
    }

    @Override
    protected void bindData() {
        // The TypeToken keeps the List<String> element type, which generic erasure would otherwise
        // lose when Gson parses wordText.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        sentenceWords = GsonU.convert(wordText, listType);
        // buildSentencePuzzle writes to tvSplitSentence and llRightSentence, so the views must be
        // bound before this runs.
        buildSentencePuzzle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_spell_sentence;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected void onDoubleTapped() {

    }

    /**
     * Returning true marks every touch on the tile list as handled by the RxView listener.
     */
    private static Boolean allowTouches(MotionEvent touchEvent) {
        return true;
    }

    @Override
    public void initListeners() {
        // Each stream receives every touch, but the handlers only react when the second of two
        // fingers lifts.
        RxView.touches(llRightSentence, BLearningArticleActivitySpellSentenceFragment::allowTouches).subscribe(this::handlePointerUp);
        RxView.touches(tvSplitSentence, BLearningArticleActivitySpellSentenceFragment::allowSplitTouches).subscribe(this::onSplitTouch);
    }

    private void handlePointerUp(MotionEvent motionEvent) {
        int count = motionEvent.getPointerCount();
        int action = motionEvent.getActionMasked();
        // Fires when one of two fingers lifts. The host activity must be a
        // BLearningArticleModelActivity, or the cast fails.
        if (count == 2 && action == MotionEvent.ACTION_POINTER_UP) {
            ((BLearningArticleModelActivity) activity).postOptionsEvent();
        }
    }

    private static Boolean allowSplitTouches(MotionEvent touchEvent) {
        return true;
    }

    private void onSplitTouch(MotionEvent motionEvent) {
        int count = motionEvent.getPointerCount();
        int action = motionEvent.getActionMasked();
        if (count == 2 && action == MotionEvent.ACTION_POINTER_UP) {
            ((BLearningArticleModelActivity) activity).postOptionsEvent();
        }
    }

    /**
     * Does nothing for a null or empty list; otherwise it rebuilds the tiles and the sentence from
     * scratch.
     */
    public void buildSentencePuzzle() {
        if (ListU.isEmpty(sentenceWords)) {
            return;
        }
        if (llRightSentence != null) {
            llRightSentence.removeAllViews();
        }

        int wordCount = sentenceWords.size();
        spelledSentence = new StringBuilder();

        // Sentences of three or more words start with the first word already placed. For example,
        // ["I","like","apples."] shows "I_________", expects "like" and then "apples.", and only
        // those two become tiles. A two-word sentence starts with both words as tiles and an empty
        // sentence.
        if (wordCount > 2) {
            showSpellingViews();
            spelledSentence.append(RegexHelper.RemovePunctuation(sentenceWords.get(0)));
            tvSplitSentence.setText(spelledSentence + "_________");

            sentenceWords.remove(0);
        }

        if (remainingWords == null) {
            remainingWords = new ArrayList<>();
        } else {
            remainingWords.clear();
        }
        // remainingWords is filled before the shuffle, so it keeps the sentence order while only
        // the tile order is randomised.
        remainingWords.addAll(sentenceWords);

        Collections.shuffle(sentenceWords);

        buildWordViews(sentenceWords, remainingWords);
    }

    private void buildWordViews(List<String> wordsList, List<String> remainingList) {
        int margin = getResources().getDimensionPixelSize(R.dimen.d5);

        if (llRightSentence != null) {
            llRightSentence.removeAllViews();
        }
        // Set here from the screen height, so taps have a slide distance before any command has
        // set it.
        quarterScreenWidth = CustomApplication.getScreenHeight() / 4;

        for (int i = 0; i < wordsList.size(); i++) {
            String wordText = wordsList.get(i);
            TextView text = new TextView(context);
            text.setText(wordText);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_23));
            text.setTextColor(getResources().getColor(R.color.black_222));
            text.setPadding(margin, margin, margin, margin);
            text.setGravity(Gravity.LEFT);

            // Each tile checks itself against the same list the runnable and commands consume, so
            // placements from every path stay in step.
            text.setOnClickListener(clickedView -> onWordClicked(text, remainingList, clickedView));
            llRightSentence.addView(text);
        }
    }

    private void onWordClicked(TextView text, List remainingList, View clickedView) {
        // Taps are ignored while the application reports the network as available.
        if (CustomApplication.getInstance().isNetworkAvailable()) {
            return;
        }

        splitSentenceHeight = tvSplitSentence.getMeasuredHeight();

        String textString = text.getText().toString();
        // Unlike the command and runnable paths, this comparison does not trim, so the tile text
        // must equal the expected word exactly.
        String itemString = (String) remainingList.get(0);

        if (StringU.equals(textString, itemString)) {
            showSpellingViews();
            text.setEnabled(false);
            text.setVisibility(View.GONE);
            ViewAnimations.slideAndShrink(text, -quarterScreenWidth, splitSentenceHeight - text.getY());
            spelledSentence.append(" " + RegexHelper.RemovePunctuation((String) remainingList.get(0)));
            remainingList.remove(0);
            if (ListU.isEmpty(remainingList)) {
                tvSplitSentence.setText(spelledSentence);
                svFrgSentenceRight.setVisibility(View.GONE);
                vFrgSentenceSpell.setVisibility(View.VISIBLE);
            } else {
                tvSplitSentence.setText(spelledSentence + "_________");
            }
        } else {
            // A tile that is not the next word stays in place and is only highlighted.
            new AnswerHighlighter().highlight(text);
        }
    }

    /**
     * Shows the sentence line and hides the initial hint and its underline. A two-word sentence
     * first shows the line here, at its first placement.
     */
    private void showSpellingViews() {
        tvSplitSentence.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        vUnderline.setVisibility(View.GONE);
    }

    /**
     * Handles only "selectSentence" commands. A non-empty string parameter selects the tile with
     * that text. An empty string, or a non-string parameter with a candidate index, starts
     * spellTickRunnable. The candidate index must be numeric, because Integer.parseInt throws
     * otherwise, and it is only compared with -1.
     */
    @Subscribe
    public void excuteStudentCommand(final StudentCommandEvent ev) {
        if (ev != null) {
            if (StringU.equals(ev.getCommand(), "selectSentence")) {
                Object parameter = ev.getParameter();
                String correctItem = ev.getCandidateIndex();
                int correctItemIndex = StringU.isNotEmpty(correctItem) ? Integer.parseInt(correctItem) : -1;
                if (llRightSentence == null) return;
                int sentenceCount = llRightSentence.getChildCount();
                splitSentenceHeight = tvSplitSentence.getMeasuredHeight();
                quarterScreenWidth = CustomApplication.getScreenHeight() / 4;
                if (parameter != null && parameter instanceof String) {
                    // A string selection is dropped while the runnable is placing words.
                    if (isAnimating) return;

                    String parameterString = ((String) parameter);
                    if (StringU.isNotEmpty(parameterString)) {
                        String answerString = parameterString.trim();
                        for (int i = 0; i < sentenceCount; i++) {
                            if (ListU.isEmpty(remainingWords)) {
                                break;
                            }
                            TextView text = (TextView) llRightSentence.getChildAt(i);
                            String selectionString = text.getText().toString().trim();
                            // Every tile whose text matches is checked. A matching tile that is
                            // not the next expected word is highlighted and the scan continues, so
                            // all duplicates of that word flash.
                            if (StringU.equals(selectionString, answerString)) {
                                if (StringU.equals(answerString, remainingWords.get(0).trim())) {
                                    showSpellingViews();
                                    text.setEnabled(false);
                                    text.setVisibility(View.GONE);
                                    ViewAnimations.slideAndShrink(text, -quarterScreenWidth, splitSentenceHeight - text.getY());
                                    spelledSentence.append(" " + RegexHelper.RemovePunctuation(remainingWords.get(0)));
                                    remainingWords.remove(0);
                                    if (ListU.isEmpty(remainingWords)) {
                                        tvSplitSentence.setText(spelledSentence);
                                        svFrgSentenceRight.setVisibility(View.GONE);
                                        vFrgSentenceSpell.setVisibility(View.VISIBLE);
                                    } else {
                                        tvSplitSentence.setText(spelledSentence + "_________");
                                    }
                                    break;
                                } else {
                                    new AnswerHighlighter().highlight(text);
                                }
                            }
                        }
                    } else {
                        if (animHandler != null) {
                            animHandler.post(spellTickRunnable);
                        }
                    }
                } else if (correctItemIndex != -1) {
                    if (animHandler != null) {
                        animHandler.post(spellTickRunnable);
                    }
                }
            }
        }
    }

    /**
     * On any MessageEvent, if the host is a BLearningArticleModelActivity and the network is
     * reported available, clears isAnimating so selections work again and posts a FeedbackEvent on
     * the shared bus.
     */
    @Subscribe
    public void pageChangeEvent(MessageEvent pageChangeEvent) {
        if (activity instanceof BLearningArticleModelActivity
                && CustomApplication.getInstance().isNetworkAvailable()) {
            isAnimating = false;
            BusHelper.getBus().post(new FeedbackEvent());
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}

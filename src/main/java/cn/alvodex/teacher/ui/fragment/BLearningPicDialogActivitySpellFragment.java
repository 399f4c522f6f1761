/*
 * Runs a sentence-spelling exercise. The script passed to newInstance is split into word segments.
 * When there are more than two, the first is shown as the sentence head, and the rest are shuffled
 * into tappable views in the right-hand column. pendingWords keeps the unshuffled order, so its
 * index 0 is the next word expected; a tap, a recognized-text command or the timed auto-select
 * runnable can each consume it, appending to spelledSentence and hiding the view. Once
 * pendingWords empties, the finished sentence replaces the word column, and isChecking and handler
 * are shared by the command handler, the runnable and the page event.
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
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.alvodex.teacher.ui.activity.BLearningPicDialogModelActivity;
import cn.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import cn.alvodex.teacher.views.effect.AnswerHighlighter;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * B资源 图片讨论  拼句.
 */
public class BLearningPicDialogActivitySpellFragment extends BaseWordActivityFragment {
    /**
     * Holds the shuffled word views built by renderRightWords; executeStudentCommand and
     * autoSelectRunnable scan its children by index and cast each one to TextView.
     */
    @BindView(R.id.ll_right_sentence)
    LinearLayout llRightSentence;

    /**
     * Used only to detect the two-finger gesture set up in initListeners.
     */
    @BindView(R.id.ll_left_sentence)
    LinearLayout llLeftSentence;

    /**
     * Scroll wrapper around the word column, hidden once the sentence is complete.
     */
    @BindView(R.id.sv_frg_sentence_right)
    ScrollView svFrgSentenceRight;

    /**
     * Shows spelledSentence followed by a blank while words are pending, and the bare sentence
     * once complete; its measured height feeds the slide offset of accepted words.
     */
    @BindView(R.id.tv_split_sentence)
    TextView tvSplitSentence;

    /**
     * Made visible only when the last pending word is consumed.
     */
    @BindView(R.id.v_frg_sentence_spell)
    View vFrgSentenceSpell;

    /**
     * Hidden, together with vUnderline, by showSpellViews once spelling starts.
     */
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.v_underline)
    View vUnderline;

    /**
     * 从本句子中拆出的单词.
     * 根据这些单词的组合来判断用户选择.
     */
    List<String> sentenceWords;

    /**
     * 等待匹配的单词列表.
     */
    List<String> pendingWords;

    /**
     * 已拼写好的句子.
     */
    StringBuilder spelledSentence;

    /**
     * 选择后下滑的距离.
     */
    int slideDistance;

    /**
     * 句子区域总高度.
     */
    int splitHeight;

    /**
     * Set while autoSelectRunnable is stepping, so recognized text is ignored and the runnable
     * does not re-enter; it is cleared after each step that leaves words pending and by
     * pageChangeEvent, but stays true after the last word is placed.
     */
    private boolean isChecking;

    /**
     * Posts and reposts autoSelectRunnable; the same instance removes its callbacks.
     */
    private Handler handler = new Handler();

    /**
     * Stores the script under SENTENCE_INFO, the key readArguments reads back into wordText.
     */
    public static BLearningPicDialogActivitySpellFragment newInstance(String script) {
        Bundle data = new Bundle();
        data.putString("SENTENCE_INFO", script);
        BLearningPicDialogActivitySpellFragment frg = new BLearningPicDialogActivitySpellFragment();
        frg.setArguments(data);
        return frg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_spell_sentence;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // With null arguments, wordText keeps whatever value it already had.
        if (arguments != null)
            wordText = arguments.getString("SENTENCE_INFO");
    }

    @Override
    protected void onDoubleTapped() {
    }

    @Override
    protected void onSingleTapped() {
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void bindData() {
        // The parsed segments become both the sentence head and the selectable words.
        sentenceWords = CourseHelper.parseScriptSegments(wordText);
        buildSentencePuzzle();
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void initListeners() {
        // Both filters accept every event, so each touch on either column reaches its handler.
        RxView.touches(llRightSentence, event -> acceptRightTouch(event))
                .subscribe(event -> onRightTouch(event));
        RxView.touches(llLeftSentence, event -> acceptLeftTouch(event))
                .subscribe(event -> onLeftTouch(event));
    }

    private static Boolean acceptRightTouch(MotionEvent event) {
        return true;
    }

    private void onRightTouch(MotionEvent event) {
        // Fires when one finger of a two-finger touch lifts and asks the hosting activity, which
        // must be a BLearningPicDialogModelActivity, to post its options event.
        if ((event.getPointerCount() == 2) && (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP)) {
            ((BLearningPicDialogModelActivity) activity).postOptionsEvent();
        }
    }

    private static Boolean acceptLeftTouch(MotionEvent event) {
        return true;
    }

    private void onLeftTouch(MotionEvent event) {
        // Same two-finger gesture as on the right column.
        if ((event.getPointerCount() == 2) && (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP)) {
            ((BLearningPicDialogModelActivity) activity).postOptionsEvent();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * For the words [I, like, apples], the head "I" is shown as "I_________", pendingWords becomes
     * [like, apples], and the right column shows those two in random order. With two or fewer
     * words no head is shown and spelledSentence starts empty, so the first correct pick yields
     * text with a leading space.
     */
    public void buildSentencePuzzle() {
        if (ListU.isEmpty(sentenceWords))
            return;
        if (null != llRightSentence)
            llRightSentence.removeAllViews();

        if (sentenceWords == null) {
            return;
        }

        int wordCount = sentenceWords.size();
        spelledSentence = new StringBuilder();
        // 拼写句子并显示拼剩的句子为下划线.
        if (wordCount > 2) {
            showSpellViews();
            spelledSentence.append(RegexHelper.removeNewlines(sentenceWords.get(0).trim()));  // 显示出句首.
            tvSplitSentence.setText(spelledSentence + "_________");
            // Removing the head keeps it out of both pendingWords and the offered choices.
            sentenceWords.remove(0);
        }
        // The copy is taken before shuffling, so pendingWords stays in sentence order while
        // sentenceWords is reordered for display.
        if (pendingWords == null) {
            pendingWords = new ArrayList<>();
            pendingWords.addAll(sentenceWords);
        } else {
            pendingWords.clear();
            pendingWords.addAll(sentenceWords);
        }

        // 随机打散单词
        Collections.shuffle(sentenceWords);
        // 在右侧重新显示单词.
        renderRightWords();
    }

    /**
     * 在右侧区域显示所有的词语.
     */
    private void renderRightWords() {
        // Padding unit: each word gets this value on its sides, twice it on top and four times it
        // below.
        int dp_5 = getResources().getDimensionPixelSize(R.dimen.d5);

        if (null != llRightSentence)
            llRightSentence.removeAllViews();

        // Minus this value is the first offset passed to slideAndShrink; for example, a 1920 px
        // tall screen gives -480.
        slideDistance = CustomApplication.getScreenHeight() / 4;
        for (int i = 0; i < sentenceWords.size(); i++) {
            String word = sentenceWords.get(i);
            TextView tv = new TextView(context);
            tv.setText(word);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_23));
            tv.setTextColor(getResources().getColor(R.color.black_222));
            tv.setPadding(dp_5, dp_5 * 2, dp_5, dp_5 * 4);
            tv.setGravity(Gravity.LEFT);
            // 给词语设置点击监听.
            BLearningPicDialogActivitySpellFragment frg = BLearningPicDialogActivitySpellFragment.this;
            // Each view carries its own handler, so the tapped word is judged by its text, not its
            // position.
            tv.setOnClickListener((v) -> frg.onWordClick(tv, v));

            llRightSentence.addView(tv);
        }
    }

    /**
     * 单词被点击，判断是否所选的单词，如果是，填好，否则提示选错.
     */
    private void onWordClick(TextView tv, View v) {
        // Taps take effect only while isNetworkAvailable reports false.
        if (CustomApplication.getInstance().isNetworkAvailable()) {
            return;
        }
         // Recorded here and reused by the command handler and the runnable for their slide
         // offsets; those offsets use 0 until the first tap.
         splitHeight = tvSplitSentence.getMeasuredHeight();

        // 选对了.
        if (StringU.equals(tv.getText(), pendingWords.get(0))) {
            //前几句不显示，从这句开始显示
            showSpellViews();
            tv.setEnabled(false);
            tv.setVisibility(View.GONE);
            // 下滑动画
            ViewAnimations.slideAndShrink(tv, -slideDistance, splitHeight - tv.getY());
            spelledSentence.append(" " + RegexHelper.removeNewlines(pendingWords.get(0)));
            pendingWords.remove(0);

            // The last word has been placed, so the sentence is shown without a blank and the word
            // column is swapped for the completion view.
            if (ListU.isEmpty(pendingWords)) {
                tvSplitSentence.setText(spelledSentence);
                svFrgSentenceRight.setVisibility(View.GONE);
                vFrgSentenceSpell.setVisibility(View.VISIBLE);
            } else {
                tvSplitSentence.setText(spelledSentence + "_________");
            }
        } else {
            // Wrong words stay selectable; a highlight is the only sign of the mistake.
            new AnswerHighlighter().highlight(tv);
        }
    }

    /**
     * Runs on every correct pick, so the hint and underline disappear at the first pick even when
     * no head was shown.
     */
    private void showSpellViews() {
        tvSplitSentence.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        vUnderline.setVisibility(View.GONE);
    }

    @Subscribe
    public void executeStudentCommand(StudentCommandEvent event) {
        // Commands are dropped while the fragment is not visible to the user.
        if (null == event || !userVisible)
            return;
        String command = event.getCommand();
        switch (command) {
            // Only selectSentence is handled; any other command has no effect.
            case "selectSentence":
                Object parameter = event.getParameter();
                String chosenIndexStr = event.getCandidateIndex();
                // Stays -1 when no candidate index is given; parseInt throws NumberFormatException
                // on a non-numeric value.
                int chosenIndex = -1;
                if (StringU.isNotEmpty(chosenIndexStr)) {
                    chosenIndex = Integer.parseInt(chosenIndexStr);
                }

                if (null == llRightSentence) {
                    return;
                }
                int wordCount = llRightSentence.getChildCount();
                // 查看是否已有匹配的了.
                viewMethod:
                if (null != parameter && parameter instanceof String) {
                    // Recognized text is ignored while the auto-select runnable holds isChecking.
                    if (isChecking) {
                        return;
                    }
                    String recognizedText = (String) parameter;
                    if (StringU.isNotEmpty(recognizedText)) {
                        recognizedText = recognizedText.trim();
                    } else {
                        // An empty recognition result hands over to auto-select, and the labeled
                        // break skips the matching loop.
                        if (null != handler) {
                            handler.post(autoSelectRunnable);
                        }
                        break viewMethod;
                    }
                    // Checks the children in order, including ones already placed and hidden. A
                    // child whose text matches but is not the next expected word gets highlighted,
                    // and the loop stops at the first accepted word.
                    for (int i = 0; i < wordCount; i++) {
                        if (ListU.isEmpty(pendingWords))
                            break;
                        TextView tv = (TextView) llRightSentence.getChildAt(i);
                        String viewText = tv.getText().toString().trim();
                        if (StringU.equals(recognizedText, viewText)) {
                            String expectedWord = pendingWords.get(0);
                            if (StringU.equals(recognizedText, expectedWord.trim())) {
                                showSpellViews();
                                tv.setEnabled(false);
                                tv.setVisibility(View.GONE);
                                // 下滑动画
                                ViewAnimations.slideAndShrink(tv, -slideDistance, splitHeight - tv.getY());
                                spelledSentence.append(" ").append(RegexHelper.removeNewlines(pendingWords.get(0)));
                                pendingWords.remove(0);
                                if (ListU.isEmpty(pendingWords)) {
                                    tvSplitSentence.setText(spelledSentence);
                                    svFrgSentenceRight.setVisibility(View.GONE);
                                    vFrgSentenceSpell.setVisibility(View.VISIBLE);
                                } else {
                                    tvSplitSentence.setText(String.format("%s%s", spelledSentence, "_________"));
                                }
                                break;
                            } else {
                                new AnswerHighlighter().highlight(tv);
                            }
                        }
                    }
                } else  if (chosenIndex != -1) {
                    if (null != handler) {
                        handler.post(autoSelectRunnable);
                    }
                }
        }
    }
    @Subscribe
    public void pageChangeEvent(MessageEvent event){
        // Acts only inside BLearningPicDialogModelActivity. When isNetworkAvailable reports true,
        // it clears isChecking so recognized text is processed again, and posts a FeedbackEvent on
        // the bus.
        if (!(activity instanceof BLearningPicDialogModelActivity)) {
            return;
        }
        if (CustomApplication.getInstance().isNetworkAvailable()) {
            isChecking = false;
            BusHelper.getBus().post(new FeedbackEvent());
        }
    }

    // 每隔一段时间自动选出下一个正确的单词，直到句子拼完.
    private Runnable autoSelectRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the step if one is already running or the views are unbound.
            if (isChecking || llRightSentence == null) {
                return;
            }
            isChecking = true;
            int wordCount = llRightSentence.getChildCount();
            for (int i = 0; i < wordCount; i++) {
                if (ListU.isEmpty(pendingWords))
                    break;
                TextView tv = (TextView) llRightSentence.getChildAt(i);
                // Every child visited up to the match is disabled, so the words the scan passes
                // over can no longer be tapped.
                tv.setEnabled(false);
                String viewText = tv.getText().toString().trim();
                String expectedWord = pendingWords.get(0);
                // Accepts the first child whose trimmed text equals the next pending word, so each
                // run places at most one word.
                if (StringU.equals(viewText, expectedWord.trim())) {
                    showSpellViews();
                    tv.setEnabled(false);
                    tv.setVisibility(View.GONE);
                    // 下滑动画
                    ViewAnimations.slideAndShrink(tv, -slideDistance, splitHeight - tv.getY());
                    spelledSentence.append(" ").append(RegexHelper.removeNewlines(pendingWords.get(0)));
                    pendingWords.remove(0);
                    if (ListU.isEmpty(pendingWords)) {
                        tvSplitSentence.setText(spelledSentence);
                        svFrgSentenceRight.setVisibility(View.GONE);
                        vFrgSentenceSpell.setVisibility(View.VISIBLE);
                    } else {
                        tvSplitSentence.setText(String.format("%s%s", spelledSentence, "_________"));
                    }
                    break;
                }
            }
            // With [like, apples] pending, the first run places "like" and reposts after 500 ms;
            // the second places "apples" and stops, leaving isChecking true.
            if (ListU.notEmpty(pendingWords)) {
                isChecking = false;
                if (null != handler) {
                    handler.postDelayed(this, 500);
                }
            } else {
                if (null != handler) {
                    handler.removeCallbacks(autoSelectRunnable);
                }
            }
        }
    };
}

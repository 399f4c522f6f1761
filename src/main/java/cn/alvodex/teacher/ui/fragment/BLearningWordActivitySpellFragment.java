/*
 * Runs a word-spelling exercise: the word's picture is shown, its letters appear as coloured
 * tiles, and each correct tile slides into a hidden slot in the word row while a wrong one shakes.
 * bindData parses the word and calls splitWord, which resets the rows and hands the trimmed text
 * to the presenter. setupLetters builds the slots and tiles and fills pendingLetters (letters
 * still expected, next at index 0) and letterX (slot x positions, filled after layout). Local
 * taps, student commands from the event bus and the repeating checkRunnable all consume both lists
 * from the front in step, and finishSpelling swaps the rows for the full word. A MessageEvent
 * rebuilds the exercise.
 */
package cn.alvodex.teacher.ui.fragment;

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

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.event.FeedbackEvent;
import cn.alvodex.teacher.event.MessageEvent;
import cn.alvodex.teacher.injection.component.WordSpellComponentImpl;
import cn.alvodex.teacher.di.SpellModule;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.model.WordInfo;
import cn.alvodex.teacher.ui.activity.BLearningWordModelActivity;
import cn.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import cn.alvodex.teacher.ui.contract.SpellPresenter;
import cn.alvodex.teacher.ui.view.PermissionCallback;
import cn.alvodex.teacher.util.NameTrimmer;
import cn.alvodex.teacher.util.RandomSelector;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BLearningWordActivitySpellFragment extends BaseWordActivityFragment implements PermissionCallback {
    @BindView(ResourceIds.Id.iv_frg_spell)
    SimpleDraweeView ivFrgSpell;//存放单词图片
    @BindView(ResourceIds.Id.tv_original_word)
    TextView tvOriginalWord;//正确的单词
    @BindView(ResourceIds.Id.ll_original_word)
    LinearLayout llOriginalWord;//存放所有字母
    @BindView(ResourceIds.Id.ll_split)
    LinearLayout llSplit;//存放乱序字母
    @BindView(ResourceIds.Id.tv_hint)
    TextView tvHint;//提示文字
    @BindView(ResourceIds.Id.ll_frg_spell)
    LinearLayout llFrgSpell;
    @BindView(ResourceIds.Id.ll_img)
    LinearLayout llImg;

    /**
     * X positions of the hidden slots in the word row, each added by that slot's one-shot layout
     * listener; index 0 is the target for the next expected letter and is removed each time a tile
     * is placed, in step with pendingLetters.
     */
    private List<Float> letterX;
    /**
     * Set when the whole word has been placed through a student command, or while a checkRunnable
     * pass is running; checkRunnable returns at once while it is true, and pageChangeEvent clears
     * it.
     */
    private boolean finished;
    /**
     * Letters for the exercise: preset from the SPLIT_WORDS argument, otherwise copied from the
     * presenter's letters; in the three-letter mode it is replaced by the three picked letters.
     */
    private String[] splitLetters;
    /**
     * Letters still to be placed, in spelling order; only a tile whose text equals element 0 can
     * be placed.
     */
    private List<String> pendingLetters;
    /**
     * Last animation started; each animate call replaces it.
     */
    private AnimatorSet animatorSet;
    /**
     * Trimmed definition text that the word row and the text size are built from.
     */
    private String wordText2;

    /**
     * Seven tile colours used by setupLetters.
     */
    private int[] colorPalette = { Color.rgb(81, 166, 248),
         Color.rgb(112, 190, 65),
         Color.rgb(244, 210, 40),
         Color.rgb(242, 143, 25),
        Color.rgb(161, 132, 94),
        Color.rgb(235, 93, 87),
        Color.rgb(126, 128, 252) };

    /**
     * Set by the injection in initParams.
     */
    @Inject
    SpellPresenter presenter;



    /**
     * Packs the word JSON and the optional split-letter JSON into the arguments that readArguments
     * reads back under the same keys.
     */
    public static BLearningWordActivitySpellFragment newInstance(String word,String splitWords){
        BLearningWordActivitySpellFragment fragment = new BLearningWordActivitySpellFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WORD_INFO",word);
        bundle.putString("SPLIT_WORDS", splitWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Missing arguments leave everything unset; an empty SPLIT_WORDS leaves splitLetters null, so
     * setupLetters later copies the presenter's letters instead.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle == null){
            return;
        }
        wordText = bundle.getString("WORD_INFO");
        String wordsJson = bundle.getString("SPLIT_WORDS");
        if(StringU.isNotEmpty(wordsJson)) {
            splitLetters = (String[]) GsonU.convert(wordsJson, new TypeToken<String[]>() {}.getType());
        }
    }

    @Override
    protected void bindData() {
        wordInfo = GsonU.convert(wordText, WordInfo.class);
        // When parsing yields null, no image is loaded and no rows are built.
        if(wordInfo == null) {
            return;
        }
        ivFrgSpell.setImageURI(FrescoFactory.file(StaticResources.getSavedFilePath(wordInfo.getImage())));
        splitWord();
    }

    @Override
    protected void onDoubleTapped() {

    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.frg_spell;
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void initListeners() {
        RxView.touches(llFrgSpell, v -> true)
                .subscribe(event -> {
                    // getActionMasked() drops the pointer index, so this matches whichever of two
                    // fingers lifts. The touch callback returns true, so all touches are
                    // consumed.
                    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        ((BLearningWordModelActivity) activity).postCloseEvent();
                    }
                });
        RxView.touches(llImg, v -> true).subscribe(event -> {
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                ((BLearningWordModelActivity) activity).postCloseEvent();
            }
        });
    }

    @Override
    protected void initParams() {
        // Builds the component around a SpellModule tied to this fragment and injects presenter;
        // any presenter call before this would find it null.
        WordSpellComponentImpl.builder()
                .initialize(new SpellModule(this))
                .build()
                .inject(this);

    }

    /**
     * Resets both rows, the slot positions and the full-word text before asking the presenter to
     * split the trimmed definition, so a rebuild starts from empty rows.
     */
    private void splitWord() {
        String dimensionStr = wordInfo.getDefinition();
        if (letterX == null) {
            letterX = new ArrayList<>();
        } else {
            letterX.clear();
        }
        llSplit.removeAllViews();
        llOriginalWord.removeAllViews();
        tvOriginalWord.setText("");
        wordText2 = NameTrimmer.trimAfterChinese(dimensionStr);
        // Sets the full-word text size from the trimmed length, e.g. an 18-character word uses
        // text_size_18.
        float wordtTextSize = textSizeFor(wordText2.length());
        tvOriginalWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordtTextSize);
        presenter.splitWord(wordText2);
    }

    /**
     * Two modes, chosen by shuffledPositions: null means the whole word is spelled, every letter
     * getting a hidden slot; non-null means three letters are blanked out of a visible word and
     * only those are spelled. In both modes tvOriginalWord is filled now but stays hidden until
     * finishSpelling shows it.
     */
    @Override
    public void setupLetters(String[] letters, String wordOfTheCh, int[] shuffledPositions) {
        final float letterTextSize = textSizeFor(wordOfTheCh.length());
        tvOriginalWord.setText(wordOfTheCh);
        tvOriginalWord.setVisibility(View.INVISIBLE);
        // In full-word mode the presenter's letters always replace any preset ones; in
        // three-letter mode preset letters from the arguments are kept.
        if(shuffledPositions == null){
            splitLetters = new String[letters.length];
            for (int j = 0; j<splitLetters.length; j++){
                splitLetters[j] = letters[j];
            }
        } else {
            if(splitLetters == null){
                splitLetters = new String[letters.length];
                for (int j = 0; j<splitLetters.length; j++){
                    splitLetters[j] = letters[j];
                }
            }
        }
        // Keeps a handle on the current array: the three-letter branch reassigns splitLetters, but
        // the tiles below are still built from this array.
        String[] shuffledLetters = splitLetters;
        final int padding = getResources().getDimensionPixelSize(ResourceIds.Dimen.d5);
        if(shuffledPositions == null){
            for (String l : splitLetters) {
                final TextView letter = new TextView(context);
                letter.setText(l);
                letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterTextSize);
                letter.setTextColor(getResources().getColor(ResourceIds.Color.black_333));
                letter.setPadding(padding, 0, padding, 0);
                letter.setVisibility(View.INVISIBLE);
                llOriginalWord.addView(letter);
                // Records this slot's x once, after its first layout, then unregisters; until
                // layout runs letterX holds no entry for it.
                letter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        letterX.add(letter.getX());
                        letter.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }

        }else {
            if(splitLetters!=null){
                // The passed positions are replaced by the presenter's indexes of the split
                // letters in the trimmed word. If they were {0, 2, 4} for "apple", splitLetters
                // becomes {"a", "p", "e"}: the first character is always taken from index 0 and
                // the other two from the second and third indexes.
                shuffledPositions = presenter.indexesOf(wordText2, splitLetters);
                splitLetters = new String[3];
                splitLetters[0] = wordOfTheCh.substring(0, 1);
                splitLetters[1] = wordOfTheCh.substring(shuffledPositions[1], shuffledPositions[1] + 1);
                splitLetters[2] = wordOfTheCh.substring(shuffledPositions[2], shuffledPositions[2] + 1);
                List<Integer> list = new ArrayList<>();
                for (int p:shuffledPositions) {
                    list.add(p);
                }
                Collections.shuffle(list);
                shuffledPositions = new int[3];
                shuffledPositions[0] = list.get(0);
                shuffledPositions[1] = list.get(1);
                shuffledPositions[2] = list.get(2);
            }
            for (int j = 0; j < wordText2.length(); j++) {
                String c = String.valueOf(wordText2.charAt(j));
                final TextView letter;

                // Positions outside the three indexes are shown as plain black letters and get no
                // slot; the three indexed positions are hidden and record their x like the
                // full-word slots.
                if (j != shuffledPositions[0] && j != shuffledPositions[1] && j != shuffledPositions[2]) {
                    letter = new TextView(context);
                    letter.setText(c);
                    letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterTextSize);
                    letter.setPadding(padding, 0, padding, 0);
                    letter.setTextColor(Color.BLACK);
                    llOriginalWord.addView(letter);
                } else {
                    letter = new TextView(context);
                    letter.setText(String.valueOf(wordText2.charAt(j)));
                    letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterTextSize);
                    letter.setPadding(padding, 0, padding, 0);
                    letter.setTextColor(Color.BLACK);
                    letter.setVisibility(View.INVISIBLE);
                    llOriginalWord.addView(letter);
                    letter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            letterX.add(letter.getX());
                            letter.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
                }
            }
            tvHint.setVisibility(View.INVISIBLE);
        }
        if(pendingLetters == null){
            pendingLetters = new ArrayList<>();
        }else {
            pendingLetters.clear();
        }
        // pendingLetters is filled before the shuffle below, so it keeps spelling order while only
        // the tiles are mixed.
        Collections.addAll(pendingLetters, splitLetters);

        // Arrays.asList is backed by the array, so shuffling the list reorders shuffledLetters
        // itself.
        List<String> shuffledLetterList = Arrays.asList(shuffledLetters);
        Collections.shuffle(shuffledLetterList);

        // One colour index per tile from RandomSelector; the palette colour is set after the fixed
        // one, so it is the tile's text colour.
        int[] colorIdx = RandomSelector.pickDistinctIndices(0, 7, shuffledLetterList.size());
        for (int j = 0; j<shuffledLetterList.size(); j++) {
            String l = shuffledLetterList.get(j);
            TextView letter = new TextView(context);
            letter.setText(l);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterTextSize);
            letter.setTextColor(getResources().getColor(ResourceIds.Color.black_222));
            letter.setPadding(padding, 0, padding, 0);
            letter.setGravity(Gravity.CENTER);
            letter.setTextColor(colorPalette[colorIdx[j]]);
            // Captures this tile so the click handler can test its text and animate it.
            letter.setOnClickListener(v -> onLetterClick(letter, v));
            llSplit.addView(letter);
        }


    }

    /**
     * Returns at once whenever isNetworkAvailable() is true, so local taps only act when it is
     * false. A tile equal to the next expected letter is disabled, tagged as placed and slid to
     * the first remaining slot, and both lists then drop their head. Any other tile shakes toward
     * that slot and back, and nothing is consumed.
     */
    private void onLetterClick(TextView letter, View v) {
        if(CustomApplication.getInstance().isNetworkAvailable()){
            return;
        }
        tvHint.setVisibility(View.INVISIBLE);
        if (StringU.equals( letter.getText(), pendingLetters.get(0))) {
            letter.setEnabled(false);
            letter.setTag(Boolean.TRUE);
            // The offset is the slot's x minus the tile's x horizontally and the word row's y
            // minus the tile's y vertically, applied as a translation.
            animateToPosition(letter, letterX.get(0) - letter.getX(), llOriginalWord.getY() - letter.getY());
            letterX.remove(0);
            pendingLetters.remove(0);
            if (pendingLetters.size() == 0) {
                finishSpelling();
            }
        } else {
            animateShake(letter, letterX.get(0) - letter.getX(), llOriginalWord.getY() - letter.getY());
        }
    }

    /**
     * Hides both letter rows and reveals the complete word set in setupLetters; letterX is emptied
     * so no slot positions remain.
     */
    private void finishSpelling() {
        llOriginalWord.setVisibility(View.GONE);
        llSplit.setVisibility(View.GONE);
        letterX.clear();
        tvOriginalWord.setVisibility(View.VISIBLE);
    }


    /**
     * Animates translation from 0 to the given offset over 400 ms on both axes together; the
     * view's layout position is unchanged.
     */
    public void animateToPosition(View view, float toX, float toY) {
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0f, toX).setDuration(400),

                ObjectAnimator.ofFloat(view, "translationY", 0f, toY).setDuration(400)
        );
        animatorSet.start();
    }

    /**
     * Moves toward the target for 400 ms, then back to 0 for another 400 ms once outX ends, 800 ms
     * in all.
     */
    public void animateShake(View view, float toX, float toY) {
        animatorSet = new AnimatorSet();
        ObjectAnimator outX = ObjectAnimator.ofFloat(view, "translationX", 0f, toX).setDuration(400);
        ObjectAnimator outY = ObjectAnimator.ofFloat(view, "translationY", 0f, toY).setDuration(400);
        ObjectAnimator backX = ObjectAnimator.ofFloat(view, "translationX", toX, 0f).setDuration(400);
        ObjectAnimator backY = ObjectAnimator.ofFloat(view, "translationY", toY, 0f).setDuration(400);
        animatorSet.play(outX).with(outY);
        animatorSet.play(backX).with(backY).after(outX);
        animatorSet.start();
    }

    //执行学生端向教师端发送的命令
    @Subscribe
    public void excuteStudentCommand(StudentCommandEvent studentCommandEvent) {
        // Logs every pending letter before handling the command.
        for(String s : pendingLetters){
            AlvodexLog.logInfo("s = "+s);
        }
        // Only "selectWord" commands are handled. A non-empty string parameter picks a letter; an
        // empty string, or a non-string parameter with a candidate index, posts checkRunnable to
        // place the remaining letters itself. A non-numeric candidate index makes Integer.parseInt
        // throw NumberFormatException.
        if (studentCommandEvent != null && StringU.equals(studentCommandEvent.getCommand(), "selectWord")) {
            tvHint.setVisibility(View.INVISIBLE);
            Object op = studentCommandEvent.getParameter();
            String resultWordIndex = studentCommandEvent.getCandidateIndex();
            int index = -1;
            if(StringU.isNotEmpty(resultWordIndex)){
                index = Integer.parseInt(resultWordIndex);
            }
            if (llSplit == null) {
                return;
            }
            int k = llSplit.getChildCount();
            if (op != null && op instanceof String) {
                String s = (String) op;
                // A non-empty string means the student picked that letter: the first unplaced tile
                // with the same text is moved if it is the next one expected, otherwise it shakes.
                if(StringU.isNotEmpty(s)) {
                    // The loop stops at the first untagged tile with the picked text, or once
                    // nothing is pending; tagged tiles were already placed and are skipped.
                    for (int j = 0; j < k && !ListU.isEmpty(pendingLetters); j++) {
                        TextView letter = (TextView) llSplit.getChildAt(j);
                        if (letter.getTag() == null && StringU.equals( letter.getText().toString(), s)) {
                            if (StringU.equals( s, pendingLetters.get(0))) {
                                letter.setEnabled(false);
                                letter.setTag(Boolean.TRUE);
                                animateToPosition(letter, letterX.get(0) - letter.getX(), llOriginalWord.getY() - letter.getY());
                                letterX.remove(0);
                                pendingLetters.remove(0);
                                if (ListU.isEmpty( pendingLetters)) {
                                    finishSpelling();
                                    // Marks completion so a later checkRunnable run returns at
                                    // once.
                                    finished = true;
                                }
                            } else {
                                animateShake(letter, letterX.get(0) - letter.getX(), llOriginalWord.getY() - letter.getY());
                            }
                            break;
                        }
                    }
                }else {
                    if (handler != null) {
                        handler.post(checkRunnable);
                    }
                }
            }else {
                if(index != -1){
                    if (handler != null) {
                        handler.post(checkRunnable);
                    }
                }
            }
        }
    }

    /**
     * Created at construction, so it posts to the looper of the thread that built the fragment.
     */
    private Handler handler = new Handler();

    // Moves the next expected letter into place, repeating every 500 ms until the word is complete
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            if (llSplit == null) {
                return;
            }
            // Stays true only if this pass leaves nothing pending; otherwise it is reset to false
            // below before the next run is posted.
            finished = true;
            int k = llSplit.getChildCount();
            // Every tile visited is disabled, up to and including the first untagged one whose
            // text equals the next expected letter; that one is tagged and moved, and the pass
            // stops. The loop also stops once either list is empty.
            for (int j = 0; j < k && !ListU.isEmpty(pendingLetters) && !ListU.isEmpty(letterX); j++) {
                TextView letter = (TextView) llSplit.getChildAt(j);
                letter.setEnabled(false);
                if (letter.getTag() == null && StringU.equals( letter.getText().toString(), pendingLetters.get(0))) {
                    letter.setTag(Boolean.TRUE);
                    animateToPosition(letter, letterX.get(0) - letter.getX(), llOriginalWord.getY() - letter.getY());
                    letterX.remove(0);
                    pendingLetters.remove(0);
                    if (ListU.isEmpty( pendingLetters )) {
                        finishSpelling();
                    }
                    break;
                }
            }
            if (ListU.notEmpty(pendingLetters)) {
                finished = false;
                if (handler != null) {
                    handler.postDelayed(this, 500L);
                }
            } else {
                // Nothing is pending, so any queued copies of this runnable are dropped.
                if (handler != null) {
                    handler.removeCallbacks(checkRunnable);
                }
            }
        }
    };


    /**
     * Only acts inside BLearningWordModelActivity and while isNetworkAvailable() is true: it
     * clears finished, rebuilds the exercise and then posts a FeedbackEvent on the bus.
     */
    @Subscribe
    public void pageChangeEvent(MessageEvent messageEvent) {
        if (activity instanceof BLearningWordModelActivity) {
            if (CustomApplication.getInstance().isNetworkAvailable()) {
                finished = false;
                restoreLayout();
                BusHelper.getBus().post(new FeedbackEvent());
            }
        }
    }

    /**
     * Rebuilds through splitWord, then restores the spelling-state visibility (full word hidden,
     * both rows shown) that finishSpelling had changed.
     */
    private void restoreLayout() {
        splitWord();
        tvOriginalWord.setVisibility(View.INVISIBLE);
        llOriginalWord.setVisibility(View.VISIBLE);
        llSplit.setVisibility(View.VISIBLE);
        letterX.clear();
    }

    /**
     * Maps a length to a text size: 25 or more gives text_size_14, 20 to 24 text_size_16, 16 to 19
     * text_size_18, and 15 or less the default text_size_21.
     */
    private float textSizeFor(int lenLimit){
        float letterTextSize = context.getResources().getDimension(ResourceIds.Dimen.text_size_21);
        if (lenLimit>=25){
            letterTextSize = context.getResources().getDimension(ResourceIds.Dimen.text_size_14);
        } else if (lenLimit<25 && lenLimit>=20 ) {
            letterTextSize = context.getResources().getDimension(ResourceIds.Dimen.text_size_16);
        }else if (lenLimit>15 && lenLimit<20 ){
            letterTextSize =context.getResources().getDimension(ResourceIds.Dimen.text_size_18);
        }
        return letterTextSize;
    }

}

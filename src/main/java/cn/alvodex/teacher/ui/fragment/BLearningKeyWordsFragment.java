/*
 * Shows a keyword step, where a JSON list of keywords from the arguments fills a count label and a
 * grid through KeyWordsAdapter. Touches on the grid and the surrounding layout go to the shared
 * gesture detector. There a two-finger lift finishes the step, a double tap toggles the speaking
 * flag and a fast downward fling opens the draw activity. The grid's handler stops receiving
 * touches after the first finger lift on the grid.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.KeyWordsAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.KeywordsCover;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedParameters")
public class BLearningKeyWordsFragment extends BaseCourseFragment {

    @BindView(R.id.tv_keywords_num)
    TextView tvKeywordsNum;
    @BindView(R.id.gv_keywords)
    GridView gvKeywords;
    @BindView(R.id.ll_learning_key_words)
    LinearLayout llLearningKeyWords;

    private String keywordsJson;
    private List<String> keywords;
    KeyWordsAdapter adapter;
    // Cleared after the first finger lift on the grid, so the grid stops consuming touches
    private boolean touchEnabled = true;

    public static BLearningKeyWordsFragment newInstance(String keywordstring) {
        BLearningKeyWordsFragment fragment = new BLearningKeyWordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywordstring);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        keywordsJson = arguments.getString("keywords");
        // When the arguments are present, a null or empty result becomes an empty list, so
        // bindData shows a count of 0 rather than reading a null list.
        keywords = (List) GsonU.convert(keywordsJson, new TypeToken<List<String>>() {
        }.getType());
        if (ListU.isEmpty(keywords)) {
            keywords = new ArrayList<>();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_keywords;
    }

    @Override
    protected void bindData() {
        tvKeywordsNum.setText(String.valueOf(keywords.size()));
        adapter = new KeyWordsAdapter(getActivity(), keywords);
        gvKeywords.setAdapter(adapter);

    }

    /**
     * With RxView.touches, true marks the touch handled and sends it to handleListTouch. Once this
     * returns false, grid touches stay with the grid itself and no longer reach the handler.
     */
    private Boolean isTouchEnabled(MotionEvent motionEvent) {
        return touchEnabled;
    }

    @Override
    public void initListeners() {
        RxView.touches(gvKeywords, this::isTouchEnabled)
                .subscribe(this::handleListTouch, ErrorLogger::reportError);
        RxView.touches(llLearningKeyWords, BLearningKeyWordsFragment::consumeTouch)
                .subscribe(this::handleScrollTouch, ErrorLogger::reportError);
    }


    private void handleListTouch(MotionEvent event) {
        // getAction equals ACTION_UP only when the last finger lifts. This event still reaches the
        // gesture detector below, but later grid touches do not.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchEnabled = false;
        }
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private static Boolean consumeTouch(MotionEvent event) {
        return true;
    }

    private void handleScrollTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected void onDoubleTapped() {
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX,
                             float velocityY) {
        try {

            // Needs a drop of more than 150 px, over 4000 px/s vertically and under 150 px
            // sideways; a fling at 3000 px/s goes to the base class instead.
            if (e2.getY() - e1.getY() > 150
                    && Math.abs(velocityY) > 4000
                    && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
                return;
            }
            super.onFlingEvent(e1, e2, velocityX, velocityY);
        } catch (Exception e) {
        }

    }

    @Override
    public void onUserHidden() {

    }

    @Override
    public String getPageName() {
        // The page name is the keyword list wrapped in KeywordsCover and turned into a string by
        // GsonU.string, so it shows the empty list when readArguments substituted one.
        return GsonU.string(new KeywordsCover(keywords));
    }

}

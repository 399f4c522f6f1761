/*
 * Shows a lesson page of keywords: getArgs parses the JSON string array passed to newInstance into
 * words, initView shows its size and feeds it to a KeyWordsAdapter on the grid, and
 * getCoursePageResource serializes the same list back out wrapped in a KeywordsCover. Touches on
 * the grid and on the outer layout go to the inherited gestureDetector, which calls back into
 * onDoubleTapView and onFlingView, and a two-finger lift posts CallStudents on the Otto bus. words
 * is only set in getArgs, so getArgs must run with a non-null bundle before initView or
 * getCoursePageResource.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.KeyWordsAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.KeywordsCover;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.selvonia.commons.tools.ListU;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class LearningKeyWordsFragment extends BaseCourseFragment {

    @BindView(R.id.tv_keywords_num)
    TextView tvKeywordsNum;
    @BindView(R.id.gv_keywords)
    GridView gvKeywords;

    @BindView(R.id.ll_learning_key_words)
    LinearLayout llLearningKeyWords;

    KeyWordsAdapter keyWordsAdapter;

    /**
     * Raw JSON from the arguments, used only as the source for words.
     */
    private String mJsonStr;
    /**
     * Gates grid touches; once cleared it is never set back to true in this class.
     */
    private boolean isCanSlide = true;

    private List<String> words;


    /**
     * The JSON goes under the "keywords" key that getArgs reads back, so the two keys must match.
     */
    public static LearningKeyWordsFragment newInstance(String wordsStr) {
        LearningKeyWordsFragment newFragement = new LearningKeyWordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keywords", wordsStr);
        newFragement.setArguments(bundle);
        return newFragement;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            mJsonStr = bundle.getString("keywords");
            words = GsonU.convert(mJsonStr, new TypeToken<List<String>>() {
            }.getType());
            // A null or empty parse result becomes an empty mutable list, so initView shows 0 and
            // the adapter gets a list rather than null.
            if (ListU.isEmpty(words)) {
                words = new ArrayList<>();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_keywords;
    }

    @Override
    public void initView() {
        tvKeywordsNum.setText(String.valueOf(words.size()));
        keyWordsAdapter = new KeyWordsAdapter(getActivity(), words);
        gvKeywords.setAdapter(keyWordsAdapter);
    }

    @Override
    public void setListener() {
        // The predicate both filters and consumes: while isCanSlide is true each grid touch is
        // emitted and consumed, but after the first ACTION_UP it is false, so later touches are
        // neither emitted nor consumed and the grid handles them itself. That ACTION_UP still
        // reaches the subscriber because the predicate ran before the flag changed.
        RxView.touches(gvKeywords, motionEvent -> isCanSlide).subscribe(motionEvent -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(motionEvent);
            // getActionMasked() drops the pointer index, so this matches whichever
            // finger lifts while two fingers are down.
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }

        }, throwable -> BaseException.print(throwable));

        // Always true, so every touch on the outer layout is consumed and forwarded, unlike the
        // grid, whose forwarding stops after the first lift.
        RxView.touches(llLearningKeyWords, new Func1<MotionEvent, Boolean>() {
            @Override
            public Boolean call(MotionEvent motionEvent) {
                return true;
            }
        }).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDoubleTapView() {
        // isShowSeekbar is inherited state; each double tap flips it and posts the new value so
        // subscribers can show or hide the seek bar.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Exceptions from either branch are caught below and dropped, so a fling that fails has no
        // effect.
        try {
            // Needs a mostly vertical downward swipe: e1 at (200, 100) and e2 at (230, 300) give a
            // drop of 200, over 150, and a sideways drift of 30, under 150, so with velocityY
            // 5000, past 4000, DrawActivity opens; an upward, slower or more sideways swipe goes
            // to the base handler.
            if ((e2.getY() - e1.getY()) > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);

            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception mE) {
            //do nothing
        }
    }


    @Override
    public void visibleToUser() {

    }

    @Override
    public void inVisibleToUser() {

    }

    @Override
    public String getCoursePageResource() {
        // Serializes the current words wrapped in KeywordsCover as the page's resource string, the
        // same list that initView displayed.
        KeywordsCover cover = new KeywordsCover(words);
        return GsonU.string(cover);
    }
}

/*
 * Reveals a logic-tree text one line at a time in a list. The tree string is split on newlines and
 * blank lines are dropped. Each reveal comes from a single tap, a click on the next-sentence
 * label, or a tap that reaches the gesture detector through the touch listeners. On each reveal
 * the fragment sends a command to the student side first, then classifies the new line with
 * CourseU.splitSentenceMeaning. It passes the revealed index and a marked index to the adapter.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.LearningVideoStructureAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.RegexUtils;
import cn.selvonia.commons.tools.StringU;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

public class LearningStructureFragment extends BaseCourseFragment {

    @BindView(R.id.lv_structure)
    ListView lvStructure;
    @BindView(R.id.tv_display_next_sentenc)
    TextView tvDisplayNextSentenc;
    @BindView(R.id.rl_structure)
    RelativeLayout rlStructure;

    private LearningVideoStructureAdapter adapter;
    private String[] treeArrayTmp;//分句后的原始数据
    private List<String> treeList;//分句后去空白行的数据
    /**
     * Passed unchanged to the adapter.
     */
    private boolean isLast = false;
    private boolean isCanSlide = false;
    private boolean hasSentence = false;//是否有句子
    private boolean hasModification = false;//是否有修饰
    /**
     * Index of the line the adapter marks; -1 means none, and it changes only through the rule in
     * showNextSentence.
     */
    private int markPosition = -1;
    private String structrue;
    private int mFragmetnIndex;
    /**
     * Index of the last revealed line in treeList; 0 means only the first line shows.
     */
    private int dotCount = 0;
    private boolean isAudio;//是否是audio 模块

    /**
     * The bundle keys must match the ones getArgs reads back.
     */
    public static LearningStructureFragment newInstance(String treeInfo, int fragmetnIndex, boolean isLast, boolean isAudio) {
        LearningStructureFragment newFragment = new LearningStructureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("structrue", treeInfo);
        bundle.putBoolean("islast", isLast);
        bundle.putInt("fragment_index", fragmetnIndex);
        bundle.putBoolean("isAudio", isAudio);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            structrue = bundle.getString("structrue");
            mFragmetnIndex = bundle.getInt("fragment_index");
            isLast = bundle.getBoolean("islast");
            isAudio = bundle.getBoolean("isAudio");
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_video_structure;
    }

    @Override
    public void setListener() {
        // The outer layout consumes every touch and hands it to the gesture detector. The list's
        // touches are taken only while isCanSlide is true, and ACTION_UP clears that flag again.
        RxView.touches(rlStructure, motionEvent -> true).subscribe(motionEvent -> gestureDetector.onTouchEvent(motionEvent), throwable -> BaseException.print(throwable));
        RxView.touches(lvStructure, motionEvent -> isCanSlide).subscribe(motionEvent -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(motionEvent);
        }, throwable -> BaseException.print(throwable));
        tvDisplayNextSentenc.setOnClickListener(view -> showNextSentence());
    }

    @Override
    public void initView() {
        dotCount = 0;
        markPosition = -1;
        hasModification = false;
        hasSentence = false;
        treeList = new ArrayList<>();
        // structrue must be non-null, and after blank lines are dropped at least one line must
        // remain, or treeList.get(0) throws.
        treeArrayTmp = structrue.split("\n");
        //去掉空白行
        for (String s : treeArrayTmp) {
            if (StringU.isNotEmpty(s.trim())) {
                treeList.add(s);
            }
        }
        // Both flags were just reset to false, so a first line classified as 1 only sets
        // hasSentence.
        if (CourseU.splitSentenceMeaning(treeList.get(0)) == 1) {
            if (hasSentence && hasModification) {
                markPosition = dotCount - 1;
            } else {
                hasSentence = true;
            }
        }
        //只有一句时隐藏“下一句”
        if (treeList.size() == 1) {
            tvDisplayNextSentenc.setVisibility(View.GONE);
        }
        adapter = new LearningVideoStructureAdapter(context, treeList, isLast);
        lvStructure.setAdapter(adapter);
        // The replacement params carry only a full-size width and height plus a top margin of d20
        // pixels.
        if (isAudio) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, (int) getResources().getDimensionPixelSize(R.dimen.d20), 0, 0);
            lvStructure.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDoubleTapView() {

    }

    @Override
    protected void onSingleTapConfirmedView() {
        showNextSentence();
    }

    @Override
    public void visibleToUser() {

    }

    @Override
    public void inVisibleToUser() {

    }

    @Override
    public String getCoursePageResource() {
        return null;
    }

    /**
     * 显示下一句
     */
    public void showNextSentence() {
        // The student command is sent and dotCount is incremented even after the last line, so
        // extra calls only send the message.
        sendNextSentenceMsg();
        int len = treeList.size();
        ++dotCount;
        if (len > 1 && dotCount < len) {
            String tree = treeList.get(dotCount);
            if (!StringU.isEmpty(tree)) {
                int num = CourseU.splitSentenceMeaning(tree);
                if (num == 1) {
                    if (hasSentence && hasModification) {
                        String lastTree = treeList.get(dotCount - 1);
                        if (!RegexUtils.isSentenceEnd(lastTree.trim())) {
                            markPosition = dotCount - 1;
                        }
                    } else {
                        hasSentence = true;
                    }
                } else if (num == 2) {
                    hasSentence = false;
                    hasModification = false;
                } else {
                    if (hasSentence) {
                        hasModification = true;
                    }
                }
                // The list scrolls so the newly revealed line is selected, and the label hides
                // once the final index is reached.
                adapter.refreshView(dotCount, markPosition);
                lvStructure.setSelection(dotCount);
                if (dotCount == len - 1) {
                    tvDisplayNextSentenc.setVisibility(View.GONE);
                } else {
                    tvDisplayNextSentenc.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 发送显示下一句的消息
     */
    private void sendNextSentenceMsg() {
        // Only hosts of type CourseFragmentActivity relay the tap, and the fragment index is
        // appended to the command name.
        if (getActivity() instanceof CourseFragmentActivity) {
            sendBasicCommandToStudent("tap", "LogicTreeDislayNextPart" + mFragmetnIndex);
        }
    }
}

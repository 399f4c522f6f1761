/*
 * Shows one segment of a logic tree as a list of lines that is stepped through one line at a time.
 * The host builds this fragment from a FragmentInfo serialized to JSON; readArguments parses it
 * back, and bindData splits the tree text into non-blank lines and hands them to the list adapter.
 * Each single tap, or each press of the next-sentence button, advances currentIndex by one,
 * updates the first-level and second-level flags, may mark an earlier line for highlighting, and
 * passes both indexes to the adapter. Touches on the root and on the list go through the shared
 * gesture detector, where a two-finger lift finishes the current step.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.LearningVideoStructureAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.FragmentInfo;
import cn.alvodex.teacher.ui.activity.BCourseActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.SentenceChecker;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

public class BLearningStructureFragment extends BaseCourseFragment {

    private String treeInfo;
    private int fragmentIndex;
    private boolean isLast = false;
    /**
     * Starts false and is only ever set false, so the list view's predicate never consumes a
     * touch.
     */
    private boolean touchEnabled = false;
    @BindView(R.id.lv_structure)
    ListView lvStructure;
    @BindView(R.id.tv_display_next_sentence)
    TextView tvDisplayNextSentence;
    @BindView(R.id.rl_structure)
    RelativeLayout rlStructure;
    private LearningVideoStructureAdapter adapter;

    private List<String> sentences;
    private int currentIndex;
    private FragmentInfo structureInfo;

    private String[] lines;
    /**
     * Set when a first-level line is reached; together with secondPartSeen it records that a
     * first-level line was followed by a line of another level, and a level-two line clears both.
     */
    private boolean firstPartSeen;
    private boolean secondPartSeen;
    /**
     * -1 means no line is highlighted; otherwise this is the index of the line just before a
     * first-level line.
     */
    private int highlightIndex = -1;

    private boolean isAudio;
    private SparseArray<String> annotations;

    public static BLearningStructureFragment newInstance(FragmentInfo structureInfo) {
        BLearningStructureFragment fragment = new BLearningStructureFragment();
        Bundle bundle = new Bundle();
        // readArguments reads this same key.
        bundle.putString("structrue", GsonU.string(structureInfo));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            structureInfo = GsonU.convert(bundle.getString("structrue"), FragmentInfo.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_video_structure;
    }


    @Override
    protected void bindData() {
        if (structureInfo == null) return;
        treeInfo = structureInfo.getTreeInfo();
        fragmentIndex = structureInfo.getFragmentIndex();
        isLast = structureInfo.isLast();
        isAudio = structureInfo.isAudio();
        annotations = structureInfo.getAnnotations();
        currentIndex = 0;
        highlightIndex = -1;
        secondPartSeen = false;
        firstPartSeen = false;
        sentences = new ArrayList<>();
        // Lines are kept untrimmed, and only blank ones are dropped.
        lines = treeInfo.split("\n");
        for (String l : lines) {
            String temp = l.trim();
            if (StringU.isNotEmpty(temp)) {
                sentences.add(l);
            }
        }

        // the first line may carry a first-level marker
        int firstLevel = CourseHelper.getLevelOfMarker(sentences.get(0));
        if (firstLevel == 1) {
            if (firstPartSeen && secondPartSeen) {
                highlightIndex = currentIndex - 1;
            } else {
                firstPartSeen = true;
            }
        }

        // A single line leaves nothing to step to, so the next button is hidden.
        if (sentences.size() == 1) {
            tvDisplayNextSentence.setVisibility(View.GONE);
        }

        adapter = new LearningVideoStructureAdapter(context, sentences, isLast);
        adapter.setAnnotations(annotations);        // 设置标注
        createAdapterListener();
        lvStructure.setAdapter(adapter);
        // Audio segments replace the list's layout params with full-size ones plus a top margin.
        if (isAudio) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.d20), 0, 0);
            lvStructure.setLayoutParams(lp);
        }
    }

    private void createAdapterListener() {
        adapter.setItemClickListener(new LearningVideoStructureAdapter.StructureClickListener() {
            @Override
            public void onStructureClick(int index) {
                // Reports the clicked index offset by 100, the same offset used for annotation
                // taps in the reading fragment.
                reportBasicEventWithParam("tap", "handleClick", index + 100);
            }
        });
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserHidden() {
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }


    @Override
    protected void bindListeners() {
    }

    @Override
    public void initListeners() {
        RxView
                .touches(rlStructure, __ -> acceptTouch(__))
                .subscribe(__ -> onRootTouch(__), ErrorLogger::reportError);
        RxView
                .touches(lvStructure, __ -> isTouchEnabled(__))
                .subscribe(__ -> onListViewTouch(__), ErrorLogger::reportError);
        tvDisplayNextSentence.setOnClickListener(__ -> onNextSentenceClick(__));
    }

    private void onRootTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        if (count == 2) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
        }
    }

    private Boolean isTouchEnabled(MotionEvent event) {
        return touchEnabled;
    }

    private static Boolean acceptTouch(MotionEvent event) {
        return true;
    }

    private void onListViewTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchEnabled = false;
        }
        gestureDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        if (count == 2) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
        }
    }

    private void onNextSentenceClick(View v) {
        showNextSentence();
    }

    @Override
    protected void onSingleTapped() {
        showNextSentence();
    }

    @Override
    protected void onDoubleTapped() {
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    public String getPageName() {
        return null;
    }

    public void showNextSentence() {
        // The tap is reported before the bounds check, and currentIndex keeps growing past the
        // end, so later calls return early.
        trackLogicTreeTap();
        int total = sentences.size();
        currentIndex++;
        if (total <= 1 || currentIndex >= total) return;
        final String line = sentences.get(currentIndex);
        if (StringU.isEmpty(line)) return;
        // Example with lines A (level 1), b (other level) and C (level 1): at b, firstPartSeen
        // turns secondPartSeen on; at C both flags are set, so if b fails SentenceChecker,
        // highlightIndex becomes 1.
        int level = CourseHelper.getLevelOfMarker(line);
        if (level == 1) {
            // a first level header
            if (firstPartSeen && secondPartSeen) {
                if (!SentenceChecker.isValidSentence(sentences.get(currentIndex - 1).trim())) {
                    // not a real sentence
                    highlightIndex = currentIndex - 1;
                }
            } else {
                firstPartSeen = true;
            }
        } else if (level == 2) {
            // forget the first status
            firstPartSeen = false;
            secondPartSeen = false;
        } else {
            if (firstPartSeen) {
                // the first part has been seen
                secondPartSeen = true;
            }
        }
        // The adapter gets the current and highlight indexes, and the list scrolls to the current
        // line.
        adapter.updateIndexes(currentIndex, highlightIndex);
        lvStructure.setSelection(currentIndex);
        // The next button hides on the last line and shows again otherwise.
        if (currentIndex == total - 1) {
            tvDisplayNextSentence.setVisibility(View.GONE);
        } else {
            tvDisplayNextSentence.setVisibility(View.VISIBLE);
        }
    }

    private void trackLogicTreeTap() {
        // Reports only when hosted by BCourseActivity; fragment 2, for example, sends
        // LogicTreeDislayNextPart2.
        if (getActivity() instanceof BCourseActivity) {
            reportBasicEvent("tap", "LogicTreeDislayNextPart" + fragmentIndex);
        }
    }
}

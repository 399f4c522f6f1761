/*
 * Shows a swipeable set of pages parsed from a JSON string array, with buttons that open an
 * article for the current page or a question screen. When a group id is known, taps and page
 * changes are sent to that group as custom messages. actionStartForResult packs the extras that
 * getArgs reads, and initView depends on those fields to build the pager. currentPager is shared
 * by the page listener, the article button and finishActivity. The resume and pause callbacks post
 * QavSdkStatusMsg through OttoManager, but no paused status is posted once closing has begun.
 */
package com.alvodex.teacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.ViewPagerAdapter;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.QavRetainOtto;
import com.alvodex.teacher.event.QavSdkStatusMsg;
import com.alvodex.teacher.event.StopVideo;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.fragment.LearningStructureFragment;
import com.alvodex.teacher.ui.presenter.CoursePresenter;
import com.alvodex.teacher.ui.presenterimp.CoursePresenterImp;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearningStructureActivity extends BaseActivity {


    @BindView(R.id.vp_structure)
    ViewPager vpStructure;
    @BindView(R.id.rl_structure)
    RelativeLayout rlStructure;
    @BindView(R.id.vp_structure_indicator)
    CirclePageIndicator vpStructureIndicator;
    @BindView(R.id.tv_lefttext)
    TextView tvLefttext;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    @BindView(R.id.ib_question)
    ImageButton ibQuestion;
    @BindView(R.id.ib_activity)
    ImageButton ibActivity;

    /**
     * Starts from the "current_pages" extra and is updated by onPageSelected. It is a pager
     * position, so it counts only the non-empty entries of treeList.
     */
    private int currentPager = 0;
    /**
     * Holds one fragment per non-empty tree entry, so pager positions skip empty entries.
     */
    private List<BaseCourseFragment> fragmentList;
    private ViewPagerAdapter viewPagerAdapter;

    private String tree;
    private String questions;
    private boolean hideActivity;
    /**
     * Set to an empty list in initView, so the article button finds no pages when tree is empty.
     * initViewPager replaces it with the parsed list.
     */
    private List<String> treeList;
    private CoursePresenter mCoursePresenter;
    private String groupId;


    /**
     * The extra keys must match those read in getArgs. QavRetainOtto is posted before the new
     * screen is started.
     */
    public static void actionStartForResult(Activity context, String tree, String questionJson, int tempPager, int requestCode, boolean
            isHide) {
        OttoManager.getInstance().post(new QavRetainOtto());
        Intent intent = new Intent(context, LearningStructureActivity.class);
        intent.putExtra("structure", tree);
        intent.putExtra("question", questionJson);
        intent.putExtra("current_pages", tempPager);
        intent.putExtra("hideActivity", isHide);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void getArgs(Bundle bundle) {
        // When bundle is null, groupId stays null and mCoursePresenter is never created. Every
        // send path checks groupId first, so the null presenter is never used.
        if (bundle != null) {
            tree = bundle.getString("structure");
            questions = bundle.getString("question");
            hideActivity = bundle.getBoolean("hideActivity", false);
            currentPager = bundle.getInt("current_pages", 0);
            // The presenter is built here rather than injected, since setupComponent does nothing.
            mCoursePresenter = new CoursePresenterImp(null);
            // groupId is read only once, so a later change in CourseFragmentActivity is not seen
            // here.
            groupId = CourseFragmentActivity.getGroupId();
        }
    }

    @Override
    public int setView() {
        return R.layout.aty_structure;
    }

    @Override
    public void initView() {
        tvLefttext.setText(getResources().getString(R.string.tv_passage));
        tvLefttext.setTextColor(getResources().getColor(R.color.white));
        tvLefttext.setVisibility(View.VISIBLE);

        fragmentList = new ArrayList<>();
        treeList = new ArrayList<>();
        // Without question JSON, the question button is hidden but keeps its layout space. With
        // hideActivity set, the activity button is removed from the layout.
        ibQuestion.setVisibility(StringU.isEmpty(questions) ? View.INVISIBLE : View.VISIBLE);
        ibActivity.setVisibility(hideActivity ? View.GONE : View.VISIBLE);
        initViewPager();
    }

    @Override
    public void setListener() {
        vpStructureIndicator.setOnPageChangeListener(new GuidePageChangeListener());
        // throttleFirst drops further clicks within one second, so a burst of taps closes the
        // screen only once.
        RxView.clicks(tvLefttext).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            finishActivity();
        });
        // Returning false leaves each touch unconsumed, so it passes on to normal handling.
        rlStructure.setOnTouchListener((v, event) -> false);

        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            List<String> pages = new ArrayList<>();
            for (String page : treeList) {
                if (!StringU.isEmpty(page)) {
                    pages.add(page);
                }
            }
            // If currentPager is past the last page, or tree was empty and pages is empty, the
            // click does nothing. Example: treeList ["a","","b"] gives pages ["a","b"], so the
            // second pager page, currentPager 1, opens "b".
            if (currentPager >= pages.size()) {
                return;
            }
            sendTapCustomMessage("ShowActivityButton");// 发送自定义消息
            OttoManager.getInstance().post(new QavRetainOtto());
            Bundle bundle = new Bundle();
            // Uses currentPager as an index into the non-empty entries, which match the pager pages.
            bundle.putString("article", pages.get(currentPager));
            OttoManager.getInstance().post(new QavRetainOtto());
            openActivity(LearningArticleModelActivity.class, bundle, false);
        });
        RxView.clicks(ibQuestion).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            sendTapCustomMessage("ShowQuestionButton");// 发送自定义消息
            OttoManager.getInstance().post(new QavRetainOtto());
            Bundle bundle = new Bundle();
            bundle.putString("question", questions);
            openActivity(LearningVideoQuestionActivity.class, bundle, false);
        });
    }

    /**
     * 发送自定义消息
     */
    private void sendTapCustomMessage(String controlID) {
        // Nothing is sent without a group id. The index and page index are read from the static
        // getters at send time.
        if (StringU.isNotEmpty(groupId)) {
            RemoteActionMsg remoteActionMsg = new RemoteActionMsg("templateAction", "basic", "tap", controlID, BaseCourseFragment.getIndex
                    ());
            remoteActionMsg.setPageIndex(CourseFragmentActivity.getPageIndex());
            mCoursePresenter.sendCustomMessage(groupId, remoteActionMsg);
        }
    }

    /**
     * 初始化viewPager
     */
    public void initViewPager() {
        // If tree is empty, no adapter is set and treeList stays the empty list from initView.
        if (!StringU.isEmpty(tree)) {
            // The tree string is parsed as a JSON array of strings.
            treeList = GsonU.convert(tree, new TypeToken<List<String>>() {
            }.getType());
            int size = treeList.size();

            for (int i = 0; i < size; i++) {
                String string = treeList.get(i);
                if (!StringU.isEmpty(string)) {
                    LearningStructureFragment fragment;
                    // Only the last index of the full list gets true. Example: for ["a","b",""],
                    // size is 3 and index 2 is empty, so no fragment is flagged.
                    if (i == size - 1) {
                        fragment = LearningStructureFragment.newInstance(string, i, true);
                    } else {
                        fragment = LearningStructureFragment.newInstance(string, i, false);
                    }
                    fragmentList.add(fragment);
                }
            }
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            vpStructure.setAdapter(viewPagerAdapter);
            // An offscreen limit equal to the page count keeps every page's fragment alive while
            // swiping.
            vpStructure.setOffscreenPageLimit(fragmentList.size());

            vpStructureIndicator.setViewPager(vpStructure);
            // The indicator shows only when there are two or more pages.
            vpStructureIndicator.setVisibility(fragmentList.size() > 1 ? View.VISIBLE : View.GONE);
            // Passing false jumps straight to the starting page without a smooth scroll.
            vpStructure.setCurrentItem(currentPager, false);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After closing, the event is still passed to super.
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isFinish;

    private void finishActivity() {
        // Set before finish() so the onPause that follows skips posting a paused status.
        isFinish = true;
        sendTapCustomMessage("LogicTreeButton");// 发送自定义消息
        // StopVideo carries the page index that was current at close.
        OttoManager.getInstance().post(new StopVideo(currentPager));
        // Without a group id, no result is set here, so the caller gets the default
        // RESULT_CANCELED unless a result is set elsewhere.
        if (StringU.isNotEmpty(groupId)) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resumed status is posted on every resume, including the first.
        postQavStatusSetting(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinish) {
            postQavStatusSetting(false);
        }
    }

    private void postQavStatusSetting(boolean isResumed) {
        QavSdkStatusMsg qavSdkStatusMsg = new QavSdkStatusMsg();
        qavSdkStatusMsg.setResume(isResumed);
        OttoManager.getInstance().post(qavSdkStatusMsg);
    }


    /**
     * Left empty because the presenter is created in getArgs.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Updated before sending, so the article button and StopVideo use the newly selected
            // page.
            currentPager = position;
            if (cn.selvonia.commons.tools.StringU.isNotEmpty(groupId)) {
                // Unlike a tap message, this one also carries the selected position.
                RemoteActionMsg remoteActionMsg = new RemoteActionMsg("templateAction", "basic", "gotoScrollPage", "LogicTreeDislayContent",
                        BaseCourseFragment.getIndex(), position);
                remoteActionMsg.setPageIndex(CourseFragmentActivity.getPageIndex());
                mCoursePresenter.sendCustomMessage(groupId, remoteActionMsg);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Lets other code send a custom action through this screen's group. It overwrites the
     * message's page index and index before sending.
     */
    public void sendActionMsg(RemoteActionMsg remoteActionMsg) {
        if (cn.selvonia.commons.tools.StringU.isNotEmpty(groupId)) {
            remoteActionMsg.setPageIndex(CourseFragmentActivity.getPageIndex());
            remoteActionMsg.setIndex(BaseCourseFragment.getIndex());
            mCoursePresenter.sendCustomMessage(groupId, remoteActionMsg);
        }
    }

    @Override
    protected void onDestroy() {
        if (StringU.isNotEmpty(groupId)) {
            // RESULT_OK is set only when a groupId is present.
            setResult(RESULT_OK);
        }
        super.onDestroy();
    }
}

/*
 * Hosts homework screens in a ViewPager with a tab strip. It starts with one HomeworkFragment page
 * and can gain a second OCR page through addOcrTab. showType, the start time, the homework setting
 * and the configs are restored only from the saved-instance bundle in onPreCreate and are exposed
 * through getters. showType decides the header button, the tab title and how back behaves. The
 * fragments and titles lists are built in bindViews and shared with the pager adapter, the
 * right-button handler and addOcrTab, so page positions match list indexes.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.views.guide.GuideHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.CommonTabPagerAdapter;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkSetting;
import com.alvodex.teacher.ui.fragment.OCRAllClassFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeworkAndOCRWorkActivity extends BaseActivity {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.tb_tablayout)
    TabLayout tbTablayout;
    @BindView(R.id.vp_homework_actual)
    ViewPager vpHomeworkActual;
    /**
     * Mode flag: 2 shows the adjust button and the app title, 1 makes back ask for confirmation,
     * and other values take the default path. showHomeworkTip sets it to 2.
     */
    private int showType;
    private List<Fragment> fragments;
    private List<String> titles;
    private CommonTabPagerAdapter pagerAdapter;
    HomeworkSetting homeworkSetting;
    private String startTime;
    private HomeworkConfigs homeworkConfigs;

    @Override
    public int getLayoutId() {
        return R.layout.aty_homework_and_ocr_work;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            showType = savedInstanceState.getInt("homeworkShowType");
            startTime = savedInstanceState.getString("Homework_start_time");
            homeworkSetting = (HomeworkSetting) savedInstanceState.getSerializable("homeworkSetting");
            homeworkConfigs = (HomeworkConfigs)savedInstanceState.getSerializable("homeworkConfigs");
        }
    }

    @Override
    protected void bindViews() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Both branches build a single tab and hide its selection look; they differ only in the
        // header button and the tab title.
        if (showType == 2) {
            tvHeaderRight.setText(R.string.text_adjust);
            tvHeaderRight.setVisibility(View.VISIBLE);
            fragments.clear();
            fragments.add(HomeworkFragment.newInstance());
            titles.clear();
            titles.add(getString(R.string.title_homework_app));
            tbTablayout.setSelected(false);
            // Giving normal and selected text the same colour, plus a zero-height indicator, makes
            // the lone tab read as a plain title.
            tbTablayout.setTabTextColors(-1, -1);
            tbTablayout.setSelectedTabIndicatorHeight(0);
        } else {
            tvHeaderRight.setVisibility(View.GONE);
            fragments.clear();
            fragments.add(HomeworkFragment.newInstance());
            titles.clear();
            titles.add(getString(R.string.title_homework_preview));
            tbTablayout.setSelected(false);
            tbTablayout.setTabTextColors(-1, -1);
            tbTablayout.setSelectedTabIndicatorHeight(0);
        }
        setupTabs();
    }

    /**
     * The adapter is attached to the pager before tabs are set, and setupWithViewPager runs last
     * so the tab strip reads the already filled adapter. The offscreen limit equals the page count
     * at this moment.
     */
    private void setupTabs() {
        pagerAdapter = new CommonTabPagerAdapter(getSupportFragmentManager());
        vpHomeworkActual.setAdapter(pagerAdapter);
        pagerAdapter.replaceTabs(fragments, titles);
        pagerAdapter.notifyDataSetChanged();
        vpHomeworkActual.setOffscreenPageLimit(fragments.size());
        tbTablayout.setTabMode(TabLayout.MODE_FIXED);
        tbTablayout.setupWithViewPager(vpHomeworkActual);
    }

    /**
     * Does nothing once the activity is no longer alive. It appends the OCR page to the existing
     * fragment list but rebuilds titles from scratch, giving two titles for two pages. It then
     * restores distinct tab colours and a d2-high indicator so the tabs look selectable.
     */
    public void addOcrTab() {
        if (!isAlive()) return;
        tvHeaderRight.setVisibility(View.VISIBLE);
        tvHeaderRight.setText(R.string.text_adjust);
        fragments.add(OCRAllClassFragment.newInstance());
        titles.clear();
        titles.add(getString(R.string.title_homework_app));
        titles.add(getString(R.string.title_homework_paper_work));
        pagerAdapter.replaceTabs(fragments, titles);
        tbTablayout.setSelected(true);
        tbTablayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.c_ffcc24));
        tbTablayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.d2));
    }

    @Override
    public void bindEvents() {
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClick);
        RxView.clicks(tvHeaderRight)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onRightClick);
        vpHomeworkActual.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvHeaderRight.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvHeaderRight.setVisibility(View.GONE);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onBackClick(Void aVoid) {
        onBackPressed();
    }

    /**
     * Only a HomeworkFragment on the current page receives the dialog request; on the OCR page the
     * click does nothing.
     */
    private void onRightClick(Void aVoid) {
        int currentPage = vpHomeworkActual.getCurrentItem();
        Fragment f = fragments.get(currentPage);
        if (f instanceof HomeworkFragment) {
            ((HomeworkFragment) f).showHomeworkDialog();
        }
    }

    /**
     * Sets showType to 2 before showing the guide, so later back presses no longer ask for
     * confirmation. The guide is anchored on the header right button.
     */
    public void showHomeworkTip() {
        if (!isAlive()) return;
        showType = 2;
        GuideHelper.getInstance().showGuide(activity, tvHeaderRight,
                new SpannableString(getString(R.string.text_show_homework_tip)),
                5, "show_homework_text_adjust");
    }


    public int getShowType() {
        return showType;
    }

    public String getStartTime() {
        return startTime;
    }

    public HomeworkSetting getHomeworkSetting() {
        return homeworkSetting;
    }

    public HomeworkConfigs getHomeworkConfigs() {
        return homeworkConfigs;
    }

    @Override
    public void onBackPressed() {
        if (showType == 1){
            confirmExit();
        }else {
            super.onBackPressed();
        }
    }

    private void confirmExit() {
        showCancelDialog(getString(R.string.title_tip),getString(R.string.confirm_exit_homework_setting),getString(R.string.sure), this::dismissSafely);
    }

    private void dismissSafely(SweetAlertDialog sweetAlertDialog){
        finish();
    }

    @Override
    protected void initComponents() {

    }
}

/*
 * Hosts two tabs in a ViewPager, an app homework introduction fragment and an all-class OCR
 * fragment, under a fixed TabLayout with a throttled back button. The homework config and the
 * class list are restored from the saved-instance bundle in onPreCreate and exposed through public
 * getters. A FinishEvent closes the screen.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import butterknife.BindView;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.CommonTabPagerAdapter;
import com.alvodex.teacher.event.FinishEvent;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.ui.fragment.HomeworkSettingIntroductionFragment;
import com.alvodex.teacher.ui.fragment.OCRAllClassFragment;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 作业布置 - 介绍和纸质作业
 */
public class HomeworkSettingIntroductionAndORCWorkActivity extends BaseActivity {

    @BindView(R.id.vp_homework)
    ViewPager viewPager;
    @BindView(R.id.tb_tablayout)
    TabLayout tbTablayout;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;

    private HomeworkConfigs homeworkConfig;
    private List<ClassItem> classList;//所有的班级列表

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            homeworkConfig = (HomeworkConfigs) savedInstanceState.getSerializable("homeworkConfigs");
            String list = savedInstanceState.getString("homeworkList");
            // An empty list string returns early, leaving classList null; the TypeToken below
            // keeps the element type for Gson.
            if (StringArrays.isEmpty(list)) return;
            classList = GsonU.convert(list, new TypeToken<List<ClassItem>>() {
            }.getType());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_homework_setting_introduction_and_ocr_work;
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void bindViews() {

        setupTabs();
    }

    private void setupTabs() {
        // Titles pair with fragments by index, so both lists must keep the same order and length.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(HomeworkSettingIntroductionFragment.newInstance());
        fragmentList.add(OCRAllClassFragment.newInstance());

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("APP作业");
        tabTitles.add("纸质作业");

        CommonTabPagerAdapter adapter = new CommonTabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.replaceTabs(fragmentList, tabTitles);
        adapter.notifyDataSetChanged();
        // A limit equal to the fragment count, 2 here, keeps both tabs alive when switching
        // between them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tbTablayout.setTabMode(TabLayout.MODE_FIXED);
        // Runs after the adapter has its tabs, so the TabLayout builds one tab per page.
        tbTablayout.setupWithViewPager(viewPager);
    }

    @Override
    public void bindEvents() {
        RxView.clicks(ibHeaderBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((res) -> {
            onBackClicked(res);
        });
    }

    private void onBackClicked(Void res) {
        this.finish();
    }

    /**
     * Null until onPreCreate restores the list from saved state.
     */
    public List<ClassItem> getClassList() {
        return classList;
    }

    public HomeworkConfigs getHomeworkConfig() {
        return homeworkConfig;
    }

    @Subscribe
    public void finishThis(FinishEvent event) {
        if (!isAlive()) return;
        finish();
    }
}

/*
 * Shows the new friend requests as a list of names, or an empty-state image when there are none.
 * initComponents injects the ToggleView presenter through a component whose module is built from
 * this activity. bindViews builds the list and its adapter and then asks the presenter to load,
 * and the result is applied through showTags.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.NewFriendApplicationAdapter;
import com.alvodex.teacher.di.NewFriendApplicationActivityComponent;
import com.alvodex.teacher.di.module.NewFriendApplicationModule;
import com.alvodex.teacher.ui.presenter.ToggleView;
import com.alvodex.teacher.ui.view.TagView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NewFriendApplicationActivity extends BaseActivity implements TagView {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.ib_header_right)
    ImageButton ibHeaderRight;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;

    @BindView(R.id.lv_new_application)
    ListView lvNewApplication;

    @BindView(R.id.iv_new_application)
    SimpleDraweeView ivNoNewApplication;

    private NewFriendApplicationAdapter adapter;

    /**
     * Backing list handed to the adapter; showTags refills this same object in place and then
     * calls notifyDataSetChanged.
     */
    private List<String> friendNames;

    @Inject
    ToggleView presenter;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    public void bindViews() {
        tvHeaderTitle.setText(getString(R.string.new_friend_request));
        friendNames = new ArrayList<>();
        adapter = new NewFriendApplicationAdapter(activity, friendNames);
        lvNewApplication.setAdapter(adapter);
        // Called last, after friendNames and adapter exist, because showTags writes into both.
        presenter.loadTags();
    }

    @Override
    public void bindListeners() {
        // Throttled to one tap per 500 ms so back cannot finish the screen twice. Errors go to
        // ErrorLogger.
        RxView.clicks(ibHeaderBack).throttleFirst(500, TimeUnit.MILLISECONDS).
                subscribe(this::onBackClicked, ErrorLogger::reportError);
    }

    private void onBackClicked(Void aVoid) {
        finish();
    }

    @Override
    protected void initComponents() {
        // bindViews calls presenter.loadTags(), so the presenter has to be injected here before
        // that runs.
        NewFriendApplicationActivityComponent.builder()
                .newFriendApplicationModule(new NewFriendApplicationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_new_application;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void showTags(List<String> students) {
        // On an empty result the previous names stay in friendNames but the list is hidden, and
        // cacheTags is skipped.
        if (ListU.isEmpty(students)) {
            lvNewApplication.setVisibility(View.GONE);
            ivNoNewApplication.setVisibility(View.VISIBLE);
        } else {
            lvNewApplication.setVisibility(View.VISIBLE);
            ivNoNewApplication.setVisibility(View.GONE);
            friendNames.clear();
            friendNames.addAll(students);
            adapter.notifyDataSetChanged();
            // Runs only after a non-empty result has been shown.
            presenter.cacheTags();
        }
    }
}

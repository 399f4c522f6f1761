/*
 * Sends a friend request with a message to the user whose id arrives in the "userID" intent extra.
 * initComponents injects the AddFriendView presenter through AddFriendComponentImpl, with a
 * ViewModule wrapping this activity as the view. bindViews shows a send button in the header, and
 * bindEvents wires throttled back and send clicks. Sending hides the keyboard and hands the id and
 * typed text to the presenter, which reports back through showToast.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.di.AddFriendComponentImpl;
import com.alvodex.teacher.di.module.ViewModule;
import com.alvodex.teacher.ui.presenter.AddFriendView;
import com.alvodex.teacher.ui.view.MessageView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 搜索到好友
 */
public class AddFriendActivity extends BaseActivity implements MessageView {

    /**
     * 返回键
     */
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.et_add_new_friend_message)
    EditText etAddNewFriendMessage;
    /**
     * Set only by the inject call in initComponents; onSendClicked depends on it.
     */
    @Inject
    AddFriendView presenter;
    private String userId;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is missing, and that null is passed on to the
        // presenter unchanged.
        userId = getIntent().getStringExtra("userID");

    }

    @Override
    public void bindViews() {
        btnHeaderRight.setVisibility(View.VISIBLE);
        btnHeaderRight.setText(getString(R.string.send));
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_add_friend;
    }

    @Override
    public void bindEvents() {
        RxView.clicks(ibHeaderBack)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, ErrorLogger::reportError);
        RxView.clicks(btnHeaderRight)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::onSendClicked, ErrorLogger::reportError);
    }

    private void onBackClicked(Void ignored) {
        hideKeyboard();
        finish();
    }

    private void onSendClicked(Void ignored) {
        hideKeyboard();
        // The text is sent exactly as typed, with no trimming, so an empty field sends an empty
        // reason.
        String addFriendReason = etAddNewFriendMessage.getText().toString();
        presenter.showAddFriendResult(userId, addFriendReason);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initComponents() {
        AddFriendComponentImpl.builder()
                .viewModule(new ViewModule(this))
                .build().inject(this);
    }

    @Override
    public void showToast(String msg) {
        // Presenter messages are shown through the base error display rather than a separate
        // toast.
        showError(msg);
    }
}

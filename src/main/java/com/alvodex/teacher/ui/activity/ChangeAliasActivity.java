/*
 * Lets the user type a new alias for the list item at the position given by the caller, and
 * returns it to the caller. onPreCreate reads the position from the intent. Confirm returns
 * position and alias with result code 1; cancel closes without setting a result. The injected
 * presenter is not used by the handlers shown here.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.di.ChangeAliasComponentImpl;
import com.alvodex.teacher.di.module.GroupModule;
import com.alvodex.teacher.ui.presenter.EmptyView;
import com.alvodex.teacher.ui.view.BaseListView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ChangeAliasActivity extends BaseActivity implements BaseListView {

    @BindView(R.id.et_change_alias_message)
    EditText etChangeAliasMessage;
    @BindView(R.id.btn_change_alias_cancel)
    Button btnChangeAliasCancel;
    @BindView(R.id.btn_change_alias_confirm)
    Button btnChangeAliasConfirm;
    @Inject
    EmptyView presenter;
    /**
     * Index of the item being renamed; stays -1 when the caller passed no "position" extra.
     */
    private int position;

    @Override
    protected void initComponents() {
        // Dagger injection fills presenter, with GroupModule given this activity as its view.
        ChangeAliasComponentImpl.builder().changeAliasModule(new GroupModule(this)).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_change_alias;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", -1);
    }

    @Override
    public void bindViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void bindEvents() {
        // Both buttons are throttled to one click per 300 ms, so a double tap cannot finish twice
        // or set the result twice.
        RxView.clicks(btnChangeAliasCancel).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onCancelClick, ErrorLogger::reportError);
        RxView.clicks(btnChangeAliasConfirm).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onConfirmClick, ErrorLogger::reportError);
    }

    /**
     * No setResult call here, so Android hands the caller its default RESULT_CANCELED. The
     * keyboard is hidden before finish so it does not stay on screen over the previous activity.
     */
    private void onCancelClick(Void aVoid) {
        hideKeyboard();
        finish();
    }

    private void onConfirmClick(Void aVoid) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // The alias is sent exactly as typed: it is not trimmed, and an empty text is accepted.
        intent.putExtra("alias", etChangeAliasMessage.getText().toString());
        // Result code 1 is the success signal for the caller; it differs from Android's RESULT_OK,
        // which is -1.
        setResult(1, intent);
        hideKeyboard();
        finish();
    }

}

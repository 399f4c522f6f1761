/*
 * onCreate does all setup in one pass. It fills the two context fields, hands the possibly null
 * extras to both argument hooks, chooses a layout, binds views, registers on the bus and then
 * calls the remaining hooks. onDestroy undoes the bus registration. The four openActivity
 * overloads all end in one method that builds an explicit intent.
 */
package cn.alvodex.android.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base activity of the framework. onCreate fixes the setup order: read the launch extras, set the
 * layout and bind its views, set up, init the views, then the listeners. Screens fill the hooks
 * of their generation (onPreCreate/getLayoutId/setup/bindListeners or
 * getArgs/setView/setting/setListener); the others keep their empty defaults.
 */
public abstract class CommActivity extends RxAppCompatActivity {
    public Activity activity;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // Extras are null both when there is no intent and when the intent carries none, so every
        // hook receiving them must handle null.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        onPreCreate(extras);
        getArgs(extras);
        // A nonzero getLayoutId wins and setView is not consulted. getLayoutId runs twice in that
        // case, so it must return the same value each time.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : setView();
        if (layoutId != 0) {
            // When both hooks return 0, nothing is inflated and ButterKnife.bind is skipped.
            // Annotated view fields then stay null, and initView must not touch them.
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        // Registered after the views are bound, unregistered in onDestroy (as CommFragment does).
        BusHelper.register(this);
        setup();
        setting();
        initView();
        bindListeners();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration made in onCreate.
        BusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * 读取启动参数（Intent extras，可能为 null）
     */
    public void onPreCreate(Bundle extras) {
    }

    public void getArgs(Bundle extras) {
    }

    /**
     * 布局 id；0 表示没有布局
     */
    public int getLayoutId() {
        return 0;
    }

    public int setView() {
        return 0;
    }

    public void setup() {
    }

    public void setting() {
    }

    public void initView() {
    }

    public void bindListeners() {
    }

    public void setListener() {
    }

    /**
     * True while the activity is not finishing.
     */
    protected boolean checkActivityState() {
        return !isFinishing();
    }

    public boolean isAlive() {
        return checkActivityState();
    }

    protected void openActivity(Class<?> targetActivity) {
        openActivity(targetActivity, null, false);
    }

    protected void openActivity(Class<?> targetActivity, boolean finish) {
        openActivity(targetActivity, null, finish);
    }

    protected void openActivity(Class<?> targetActivity, Bundle bundle) {
        openActivity(targetActivity, bundle, false);
    }

    /**
     * Starts the target with the bundle as extras; with finish, this activity closes after.
     */
    protected void openActivity(Class<?> targetActivity, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // finish runs only after startActivity, so the target is already requested when this
        // activity starts closing.
        startActivity(intent);
        if (finish) {
            finish();
        }
    }
}

/*
 * Base fragment that ties layout inflation, ButterKnife view binding and Otto bus registration to
 * the view lifecycle. Views are bound and the fragment is subscribed in onCreateView, then both
 * are released in onDestroyView. Subclasses fill in the abstract hooks, and openActivity starts
 * another screen from the host activity with optional extras.
 */
package cn.alvodex.android.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Fixes the setup order: initParams, readArguments, getLayoutId, bind views, bus register,
 * then in onViewCreated loadData, initViews, initListeners.
 */
public abstract class CommFragment extends RxFragment {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Holds the host activity's application context, not the activity itself.
     */
    public Context context;
    protected View rootView;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    /**
     * 在onCreate中调用，用于初始化数据
     */
    protected abstract void initParams();

    /**
     * 读取参数
     *
     * @param arg bundle
     */
    protected abstract void readArguments(Bundle arg);

    /**
     * 在readArguments后调用
     *
     * @return id
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments returns null when no arguments were set, so readArguments must handle a
        // null bundle.
        readArguments(getArguments());
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        activity = getActivity();
        context = activity.getApplicationContext();
        // Registers each time the view is created, and onDestroyView unregisters it, so a
        // recreated view registers again.
        BusHelper.register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Run once getView() is set (the Kotlin pages' synthetic views read it).
        loadData();
        initViews();
        initListeners();
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 初始化view
     */
    public abstract void initViews();

    /**
     * 初始化监听器
     */
    public abstract void initListeners();

    protected void openActivity(Class targetActivity) {
        openActivity(targetActivity, null);
    }

    protected void openActivity(Class targetActivity, Bundle bundle) {
        // Does nothing when the target is null, the fragment has no activity, or the activity is
        // finishing.
        if (targetActivity != null && activity != null && !activity.isFinishing()) {
            Intent intent = new Intent();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.setClass(activity, targetActivity);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        BusHelper.unregister(this);
    }
}

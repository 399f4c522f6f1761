package com.alvodex.teacher.ui.commons;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.alvodex.teacher.ui.commons.BaseFragment;

import java.util.HashMap;

/**
 * Runs initPageViews and then initData once the view exists, and caches findViewById lookups by id.
 * The first time the page is shown onFirstShow runs (before initPageViews when it is shown at once),
 * and onVisible each time it is shown (added, or shown again after hide).
 */
public abstract class BaseKtFragment extends BaseFragment {

    private HashMap viewCache;
    protected Activity mActivity;
    protected Context mContext;
    private boolean firstShown;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = getContext();
        // CommFragment runs loadData, initViews and then initListeners, so a page's listeners find
        // what its initPageViews built.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * getView() is already set here. A page shown at once gets onFirstShow before its views are
     * prepared (initPageViews may use what onFirstShow sets), and views are prepared before data loads.
     */
    @Override
    public void initViews() {
        super.initViews();
        if (!isHidden()) {
            dispatchVisible();
        }
        initPageViews();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (!firstShown) {
            firstShown = true;
            onFirstShow();
        }
        onVisible();
    }

    /**
     * This generation sets its views up in onViewCreated (initPageViews/initData), once getView() is
     * set; BaseFragment's hooks have nothing to do.
     */
    @Override
    protected void bindData() {
    }

    @Override
    protected void bindListeners() {
    }

    public abstract void initPageViews();

    public abstract void initData();

    /**
     * 第一次显示
     */
    protected void onFirstShow() {
    }

    /**
     * 每次显示
     */
    protected void onVisible() {
    }

    /**
     * Returns null before the view exists or after it is destroyed. A null lookup is stored, but
     * the next call still sees null and searches again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(id);
        if (cachedView == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops a recreated view from returning views of the destroyed hierarchy.
        clearFindViewByIdCache();
    }
}

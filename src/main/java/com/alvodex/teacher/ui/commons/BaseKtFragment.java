package com.alvodex.teacher.ui.commons;

import android.os.Bundle;
import android.view.View;

import cn.alvodex.teacher.ui.commons.BaseFragment;

import java.util.HashMap;

/**
 * Runs initViews10 and then initData once the view exists, and caches findViewById lookups by id.
 */
public abstract class BaseKtFragment extends BaseFragment {

    private HashMap viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super, so getView() is already set, and views are prepared before data
        // loads.
        initViews10();
        initData();
    }

    public abstract void initViews10();

    public abstract void initData();

    /**
     * Returns null before the view exists or after it is destroyed. A null lookup is stored, but
     * the next call still sees null and searches again.
     */
    public View findCachedView(int id) {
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

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops a recreated view from returning views of the destroyed hierarchy.
        clearViewCache();
    }
}

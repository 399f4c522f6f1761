/*
 * Fragment base that calls setUpViews and then loadViewData after the view is created, and empties
 * its view cache when the view is destroyed.
 */
package cn.alvodex.teacher.ui.commons;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public abstract class BaseKtFragment extends BaseFragment {

    private HashMap viewCache;

    @Override
    public void onViewCreated(final View _view, final Bundle _savedInstanceState) {
        super.onViewCreated(_view, _savedInstanceState);
        // Views are set up before data loads, so loadViewData can write into them.
        setUpViews();
        loadViewData();
    }

    public abstract void setUpViews();

    public abstract void loadViewData();

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}

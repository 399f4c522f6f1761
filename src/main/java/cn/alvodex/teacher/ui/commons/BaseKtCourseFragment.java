/*
 * Course fragment base that runs setUpCourseViews and then loadCourseData once the view exists. It
 * caches findViewById results by id for as long as that view lives.
 */
package cn.alvodex.teacher.ui.commons;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public abstract class BaseKtCourseFragment extends BaseCourseFragment {

    private HashMap viewCache;

    @Override
    public void onViewCreated(final View _view, final Bundle _savedInstanceState) {
        super.onViewCreated(_view, _savedInstanceState);
        setUpCourseViews();
        loadCourseData();
    }

    public abstract void setUpCourseViews();

    public abstract void loadCourseData();

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Each id is looked up once and the result is stored. A null result is looked up again next
     * time, because a null entry counts as missing. Returns null before the view exists.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View viewById = (View) this.viewCache.get(id);
        if (viewById == null) {
            final View view = this.getView();
            if (view == null) {
                return null;
            }

            viewById = view.findViewById(id);
            viewCache.put(id, viewById);
        }
        return viewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so views from a destroyed layout are never returned for the next one.
        this.clearViewCache();
    }
}

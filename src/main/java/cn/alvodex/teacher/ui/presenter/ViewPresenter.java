/*
 * Stores the GuideView given at construction and adds no methods of its own beyond what
 * BaseRepository provides.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.GrammarPresenter;
import cn.alvodex.teacher.ui.view.GuideView;

public class ViewPresenter extends BaseRepository implements GrammarPresenter {
    GuideView view;

    public ViewPresenter(GuideView guideView) {
        view = guideView;
    }
}

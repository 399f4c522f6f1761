/*
 * Stores a ShareView and a CourseService for the ChangeServerPresenter contract and defines no
 * behaviour beyond holding them.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.remote.CourseService;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.ChangeServerPresenter;
import cn.alvodex.teacher.ui.view.ShareView;

public class ProfilePresenter extends BaseRepository implements ChangeServerPresenter {
    ShareView view;
    CourseService model;

    public ProfilePresenter(ShareView view, CourseService model) {
        this.view = view;
        this.model = model;
    }

}

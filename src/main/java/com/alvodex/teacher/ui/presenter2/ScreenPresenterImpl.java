/*
 * Supplies tag names taken from the relationship keys held by the `NotificationManager2`
 * singleton. `loadTags` stores the keys in a field before checking that the server is available.
 * When the server is unavailable it shows `server_error` instead of the tags. `cacheTags` reads
 * the keys again and converts them to an array when the list is not empty.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.UnitModel;
import com.alvodex.teacher.ui.presenter.ToggleView;
import com.alvodex.teacher.ui.view.TagView;

import java.util.List;

import cn.alvodex.teacher.database.helper.NotificationManager2;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.StringArrays;

public class ScreenPresenterImpl extends BaseRepository implements ToggleView {

    TagView view;

    UnitModel model;
    private List<String> names;
    private NotificationManager2 manager;

    public ScreenPresenterImpl(TagView view, UnitModel model) {
        this.view = view;
        this.model = model;
        // The manager is taken from its singleton here, so every call reads the same instance.
        manager = NotificationManager2.getInstance();
    }

    @Override
    public void loadTags() {
        // `names` is updated even when the server check below fails.
        names = manager.listRelationshipKeys();
        if (!ChineseApplication.isServerAvailable()) {
            view.showError(getStringRes(R.string.server_error));
            return;
        }
        view.showTags(names);
    }

    @Override
    public void cacheTags() {
        List<String> model = manager.listRelationshipKeys();
        // A null or empty key list skips the array conversion.
        if (ListU.notEmpty(model)) {
            Object[] array = model.toArray();
            StringArrays.toStringArray(array);
        }
    }
}

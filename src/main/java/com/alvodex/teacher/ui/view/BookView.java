/*
 * ErrorView plus two callbacks that each take one Preference, for detail and edit.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.Preference;
import cn.alvodex.teacher.ui.commons.ErrorView;

public interface BookView extends ErrorView {

    void showBookDetail(Preference p);

    void showBookEdit(Preference p);
}

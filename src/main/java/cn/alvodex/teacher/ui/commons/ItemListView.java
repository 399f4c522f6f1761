/*
 * View contract that adds two list callbacks to error reporting, one for class items and one for
 * classmates.
 */
package cn.alvodex.teacher.ui.commons;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.ClassMate;

import java.util.List;

public interface ItemListView extends ErrorView {
    void showItems(List<ClassItem> items);
    void showOtherItems(List<ClassMate> items);
}

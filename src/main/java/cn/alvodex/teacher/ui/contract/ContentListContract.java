/*
 * Declares one call that loads the content list for a unit id.
 */
package cn.alvodex.teacher.ui.contract;

public interface ContentListContract {
    void loadContentList(int unitId);
}

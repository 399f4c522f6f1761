package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.TeacherWorkorder;

public interface GrabOrderPresenter {
    void refreshOrders();

    /**
     * Besides the order itself, it receives the selection state and list position.
     */
    void showOrder(TeacherWorkorder order, boolean isSelected, int pos);
}

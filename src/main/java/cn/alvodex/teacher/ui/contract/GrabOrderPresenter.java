package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.TeacherWorkorder;

public interface GrabOrderPresenter {
    void loadWorkOrders();

    /**
     * Besides the order itself, it receives whether it was a long press and the list position.
     */
    void submitWorkOrder(TeacherWorkorder order, boolean isLongPress, int deleteIndex);
}

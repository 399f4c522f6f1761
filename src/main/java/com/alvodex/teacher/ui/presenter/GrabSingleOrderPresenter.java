package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.GrabOneOrder;

/**
 * 文件描述：
 * 抢单
 */
public interface GrabSingleOrderPresenter {
    /**
     * 加载网络数据
     */
    void grabOrderInfo();

    /**
     * 抢单操作
     * @param isAll 是否整包抢
     */
    void grabOrder(GrabOneOrder grabOneOrder,boolean isAll,int orderNum);

}

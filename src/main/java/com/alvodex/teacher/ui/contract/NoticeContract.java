package com.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.UnitCourseBean;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

public interface NoticeContract {
    /**
     * View for the unit course screen: it lists the unit's courses and shows its knowledge-point count.
     */
    interface NoticeView extends ErrorView{
        /**
         * 我的课程
         */
        void showUnitCourses(List<UnitCourseBean> courses);

        /**
         * 知识点数
         */
        void showKnowledgePoint(int page);
    }
}

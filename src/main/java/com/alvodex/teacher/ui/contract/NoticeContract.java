package com.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.UnitCourseBean;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

public interface NoticeContract {
    /**
     * View for the notice screen: it lists courses and starts one by its list position.
     */
    interface NoticeView extends ErrorView{
        /**
         * 我的课程
         */
        void showCourses(List<UnitCourseBean> unitCourseBeen);

        /**
         * 上课
         */
        void selectItem(int position);
    }
}

/*
 * Declares callbacks for the index screen: login checks, a course type list, loading, phone
 * binding, missing preferences, an advertisement to forward to and teacher info.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.AdvertisementInfo;
import com.alvodex.teacher.model.CourseTypeBean;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;

public interface IIndextView extends BaseViewInferface {

    //检查是否登录 or token 是否失效
    void checkLogin();

    void refreshView(List<CourseTypeBean> courseTypeBeans);

    void loadingIndexData();

    void openBindPhone();

    //是否设置偏好
    void onNotSetPreference();

    void forwardAdvanture(AdvertisementInfo advertisementInfo);

    void onLoadTeacherInfo();
}

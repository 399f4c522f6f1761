/*
 * Declares one callback receiving a list of imId strings.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;

public interface INewFriendApplicationView extends BaseViewInferface {
    void onGetNotificationList(List<String> imIdList);
}

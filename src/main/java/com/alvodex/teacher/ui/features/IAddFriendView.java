/*
 * Adds to BaseViewInferface one callback taking an imId string.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IAddFriendView extends BaseViewInferface {
    void onAddFriend(String imId);
}

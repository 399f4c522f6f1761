/*
 * Adds two argument-free callbacks, for deleting a friend and changing an alias.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IContactView extends BaseViewInferface {
    void onDeleteFriend();

    void onChangeAlias();
}

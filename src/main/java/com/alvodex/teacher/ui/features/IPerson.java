/*
 * Declares one callback, isActiveTeacher, with no arguments and no result.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IPerson extends BaseViewInferface {

    void isActiveTeacher();

}

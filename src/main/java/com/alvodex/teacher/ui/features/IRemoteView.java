/*
 * Marker view type that adds nothing beyond BaseViewInferface.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IRemoteView extends BaseViewInferface {
}

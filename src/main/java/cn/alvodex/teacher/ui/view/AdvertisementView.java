/*
 * Marker contract for the advertisement screen; adds nothing to ErrorView.
 */
package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface AdvertisementView extends ErrorView {

}

/*
 * Callbacks that hand the view three lists, study situation fragments with their titles and
 * colors, or report that there is no situation data to show.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.event.SituationColor;
import com.alvodex.teacher.ui.commons.BaseStudySituationFragment;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;

public interface IStudentSituationView extends BaseViewInferface {
    void refreshView(List<BaseStudySituationFragment> fragmentList, List<String> titleList, List<SituationColor> scoreList);
    void noSituation();
}

/*
 * Declares one callback receiving Achievements to save.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface ILearningGrammerTemplateView extends BaseViewInferface {

    void saveWordInfo(Achievements achievements);

}

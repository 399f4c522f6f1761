/*
 * Declares one callback taking split strings, a netPath and spell indexes; unlike the interfaces
 * around it, it does not extend BaseViewInferface.
 */
package com.alvodex.teacher.ui.features;

public interface ILearningWordActivitySpellView {

    void onSplitFinish(String[] strings, String netPath, int[] spellIndexs);

}

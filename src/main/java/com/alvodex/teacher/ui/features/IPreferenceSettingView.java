/*
 * Declares callbacks for a preference setting screen: success, paging by flag, grade data, the
 * whole Preference, a selected pubID, diff data, and a book list with its preference models.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.BasePreferenceModel;
import com.alvodex.teacher.model.Preference;
import com.alvodex.teacher.database.model.PreferenceBook;
import com.alvodex.teacher.model.PreferenceData;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;

public interface IPreferenceSettingView extends BaseViewInferface {

    void success();


    void gotoNextPager(int flag);


    /**
     * Takes the grade number together with its child preference entries.
     */
    void refreshGradeView(int grade, List<PreferenceData> children);


    void refreshView(Preference preference);

    void getSelectedPub(String pubID);


    void refreshDiffView(List<PreferenceData> mDiffDatas);


    void showBookList(List<PreferenceBook> list, List<BasePreferenceModel> mPreferenceModels);


}

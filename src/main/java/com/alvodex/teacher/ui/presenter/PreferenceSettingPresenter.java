/*
 * Teaching-preference setup contract. It builds the grade view from history lists or from database
 * book lists, shows publisher selection, and checks whether a selection exists. It then loads
 * preference data and posts the chosen grade, book and class.
 */
package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.BasePreferenceModel;
import com.alvodex.teacher.database.model.PreferenceBook;

import java.util.List;

public interface PreferenceSettingPresenter {

    /**
     * 在没有数据库的时候显示数据
     * @param teachingBooks
     * @param gradeId
     */
    void initHistoryGradeView(List<BasePreferenceModel> teachingBooks, String gradeId);

    /**
     * 有数据库
     * @param teachingBooks
     * @param gradeId
     */
    void getBookList(String gradeId, List<PreferenceBook> teachingBooks ,List<BasePreferenceModel> basePreferenceModelList);

    /**
     *  显示选择出版社界面
     * @param basePreferenceModelList
     * @param i
     */
    void getSlectedPub(List<BasePreferenceModel> basePreferenceModelList, String i);

    /**
     * 初始化非历史构建界面
     * @param booksTeaching
     */
    void initHistoryDiffView(List<BasePreferenceModel> booksTeaching);

    /**
     * 检查是否已经选定的首选项
     * @param flag
     */
    void haveChecked(int flag);

    void loadingPreferenceData();

    /**
     * Sends the grade, book and class ids together with the classDivType and classDivValue string
     * arrays and the isUpdateMaterial flag.
     */
    void postSettingResulting(String gradeId,String bookId,String classId,String[] classDivType,String[] classDivValue,boolean isUpdateMaterial);

    /**
     * CancelTime starts with a capital letter, unlike the other methods here, and implementations
     * must match that spelling exactly.
     */
    void CancelTime();
}

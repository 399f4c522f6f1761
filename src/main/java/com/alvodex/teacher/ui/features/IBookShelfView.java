package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.Bookshelf;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;
import java.util.Map;

/**
 * View callbacks for bookshelf loading, refresh and authentication status.
 */
public interface IBookShelfView extends BaseViewInferface {
    // getAuthentication failure
    void getAuthenticationStatus(String authenticationType, String faildMessage);

    // show bookshelf data
    void showBookshelfData();

    // refresh recycleview data
    void refreshView(boolean isRecommand, Map<String, List<Bookshelf>> stringListHashMap
            , List<String> pubOrder, boolean locked);

    // user refresh bookshelf show new btn
    void showRefreshNewBtn();

    void setRefreshState();
}

package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.database.model.LoginRecord;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

/**
 * Search screen contract; showSearchResult pairs the result text with a class image URL.
 */
public interface SearchView extends ErrorView {
    void showLoginInfo(LoginInfo loginInfo);

    void showSearchResult(String result, String classImageUrl);

    void showRecords(List<LoginRecord> records);

    void clearHistory();

    void hideRecords();
}

package com.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.OralEnglish;

import java.util.List;

/**
 * Splits the chat screen into view callbacks and a presenter that owns loading history, paging,
 * sending and clearing.
 */
public interface ChatContract {
    interface ChatView extends ErrorView {
        void showOralEnglish(List<? extends OralEnglish> englishList);

        void showGrades(List<? extends Grade> value);

        void refreshList();

        void showMessage(String str);

        void showEmpty();
    }

    interface ChatPresenter {
        void loadHistory();

        void sendMessage(String sourceText);

        void loadMore();

        /**
         * Returns the composed text instead of sending it, so the caller decides what happens
         * next.
         */
        String buildMessage(String text, List<? extends Grade> realGrade);

        void clearHistory();
    }
}

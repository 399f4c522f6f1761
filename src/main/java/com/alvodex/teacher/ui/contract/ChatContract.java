package com.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.OralEnglish;

import java.util.List;

/**
 * Splits the oral-test city screen into view callbacks and a presenter that loads the cities, the
 * user's city and a city's oral English books.
 */
public interface ChatContract {
    interface ChatView extends ErrorView {
        void showOralEnglishes(List<? extends OralEnglish> oralEnglishes);

        void setCities(List<? extends Grade> oralEnglishCities);

        void showEmptyState();

        void showCity(String city);

        void showEmpty();
    }

    interface ChatPresenter {
        void loadOralEnglish(String cityName);

        void loadCities();

        void loadUserCity();

        /**
         * Returns the name of the city with that id instead of showing it, so the caller decides
         * what happens next.
         */
        String getCityName(String EnglishName, List<? extends Grade> oralEnglishCities);

        void clearSubscriptions();
    }
}

/*
 * Turns a word and its phrase into an Achievements object and passes it straight back to the
 * view's saveWordInfo. The presenter keeps only the view reference and stores nothing itself.
 */
package com.alvodex.teacher.ui.presenterimp;

import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ILearningGrammerTemplateView;
import com.alvodex.teacher.ui.presenter.LearningGrammerTemplatePresenter;

public class LearningGrammerTemplatePresenterImp extends BasePresenterImp implements LearningGrammerTemplatePresenter {


    ILearningGrammerTemplateView viewInterface;

    public LearningGrammerTemplatePresenterImp(ILearningGrammerTemplateView viewInterface) {
        this.viewInterface = viewInterface;
    }
    @Override
    public void saveWordInfo(String word, String parase){

        // Both values are set as given, with no check for null or empty strings.
        Achievements achievements = new Achievements();
        achievements.setPhrase(parase);
        achievements.setWord(word);
        viewInterface.saveWordInfo(achievements);
    }
}

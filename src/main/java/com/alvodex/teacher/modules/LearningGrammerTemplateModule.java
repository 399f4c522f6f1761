/*
 * Holds the view passed to its constructor and exposes it to the graph. It builds a
 * LearningGrammerTemplatePresenterImp around whichever ILearningGrammerTemplateView the graph
 * resolves, which within this module is that same stored view.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILearningGrammerTemplateView;
import com.alvodex.teacher.ui.presenter.LearningGrammerTemplatePresenter;
import com.alvodex.teacher.ui.presenterimp.LearningGrammerTemplatePresenterImp;

import dagger.Provides;

@dagger.Module
public class LearningGrammerTemplateModule {

    private ILearningGrammerTemplateView viewInterface;

    public LearningGrammerTemplateModule(ILearningGrammerTemplateView viewInterface){
        this.viewInterface = viewInterface;
    }

    @Provides
    public ILearningGrammerTemplateView provideAddFriendViewInterface(){
        return viewInterface;
    }

    @Provides
    public LearningGrammerTemplatePresenter getPresenter(ILearningGrammerTemplateView viewInterface){
        // Each call constructs a new presenter.
        return new LearningGrammerTemplatePresenterImp(viewInterface);
    }
}

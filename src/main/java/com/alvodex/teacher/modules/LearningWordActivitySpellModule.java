/*
 * Keeps the view handed to its constructor and offers it to the graph through
 * provideViewInterface. It builds a fresh LearningWordActivitySpellPresenterImp from the view the
 * graph injects into getPresenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILearningWordActivitySpellView;
import com.alvodex.teacher.ui.presenter.LearningWordActivitySpellPresenter;
import com.alvodex.teacher.ui.presenterimp.LearningWordActivitySpellPresenterImp;

import dagger.Provides;

@dagger.Module
public class LearningWordActivitySpellModule {

    private ILearningWordActivitySpellView viewInterface;

    public LearningWordActivitySpellModule(ILearningWordActivitySpellView viewInterface){
        this.viewInterface = viewInterface;
    }

    @Provides
    public ILearningWordActivitySpellView provideViewInterface(){
        return viewInterface;
    }

    @Provides
    public LearningWordActivitySpellPresenter getPresenter(ILearningWordActivitySpellView viewInterface){
        // Each call makes a new presenter. The viewInterface parameter shadows the field, so the
        // view comes from the graph rather than from this.viewInterface.
        return new LearningWordActivitySpellPresenterImp(viewInterface);
    }
}

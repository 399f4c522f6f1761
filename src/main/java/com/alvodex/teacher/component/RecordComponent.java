/*
 * One Dagger component, built from RecordModule plus an AppComponent dependency, injects five
 * learning fragments and exposes a single RecordPresenter binding, so every fragment listed here
 * draws its members from the same module.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.modules.RecordModule;
import com.alvodex.teacher.ui.fragment.LearningArticleActivityReadSentenceFragment;
import com.alvodex.teacher.ui.fragment.LearningPicDialogActivityCosplayFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoDialogCosplayReadFragment;
import com.alvodex.teacher.ui.fragment.LearningWordActivityReadFragment;
import com.alvodex.teacher.ui.fragment.LearningWordActivityReciteFragment;
import com.alvodex.teacher.ui.presenter.RecordPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = RecordModule.class)
public interface RecordComponent {
    void inject(LearningPicDialogActivityCosplayFragment instance);


    RecordPresenter getPresenter();

    /**
     * Java chooses each inject overload by the argument's static type; a fragment whose declared
     * type matches none of these five cannot be injected by this component.
     */
    void inject(LearningVideoDialogCosplayReadFragment instance);

    void inject(LearningArticleActivityReadSentenceFragment instance);

    void inject(LearningWordActivityReadFragment instance);

    void inject(LearningWordActivityReciteFragment instance);
}

package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.GuideModule;
import cn.alvodex.teacher.ui.fragment.BLearningGrammerFragment;

import dagger.Component;

/**
 * DaggerLearningGrammerComponent implements this. GuideModule must be passed to its
 * builder before build().
 */
@Component(modules = GuideModule.class)
public interface LearningGrammerComponent {

    void inject(BLearningGrammerFragment fragment);
}

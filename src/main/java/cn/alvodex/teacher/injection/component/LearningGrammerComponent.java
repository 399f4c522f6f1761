package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.injection.module.LearningGrammerModule;
import cn.alvodex.teacher.ui.fragment.BLearningGrammerFragment;

import dagger.Component;

/**
 * DaggerLearningGrammerComponent implements this. LearningGrammerModule must be passed to its
 * builder before build().
 */
@Component(modules = LearningGrammerModule.class)
public interface LearningGrammerComponent {

    void inject(BLearningGrammerFragment fragment);
}

package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.injection.module.LearningWordSpellModule;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivitySpellFragment;

import dagger.Component;

@Component(modules = {LearningWordSpellModule.class})
public interface LearningWordSpellComponent {
    // Call this before the fragment reads any field this component fills.
    void inject(BLearningWordActivitySpellFragment fragment);
}

package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.injection.module.MainModule;
import cn.alvodex.teacher.ui.activity.BMainActivity;

import dagger.Component;

@Component(modules = MainModule.class)
public interface MainComponent {
    /**
     * Call this before the activity reads any field this component fills.
     */
    void inject(BMainActivity activity);
}

package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.injection.module.LoadingModule;
import cn.alvodex.teacher.ui.activity.BLoadingActivity;

import dagger.Component;

@Component(modules = LoadingModule.class)
public interface LoadingComponent {
    /**
     * Call this before the activity reads any field this component fills.
     */
    void inject(BLoadingActivity activity);
}

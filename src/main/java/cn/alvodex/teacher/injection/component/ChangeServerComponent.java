package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.injection.module.ChangeServerModule;
import cn.alvodex.teacher.ui.activity.BChangeServerActivity;

import dagger.Component;

@Component(modules = ChangeServerModule.class)
public interface ChangeServerComponent {

    /**
     * Call this before the activity reads any field this component fills.
     */
    void inject(BChangeServerActivity activity);
}

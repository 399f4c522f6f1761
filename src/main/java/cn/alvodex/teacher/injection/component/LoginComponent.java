package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.injection.module.LoginModule;
import cn.alvodex.teacher.ui.activity.BLoginActivity;

import dagger.Component;

@Component(modules = LoginModule.class)
public interface LoginComponent {
    /**
     * Call this before the activity reads any field this component fills.
     */
    void inject(BLoginActivity activity);
}

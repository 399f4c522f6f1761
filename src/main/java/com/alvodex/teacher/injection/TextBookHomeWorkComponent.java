/*
 * Dagger component interface over ViewModule, implemented by DaggerTextBookHomeWorkComponent,
 * whose one method injects a TextBookHomeWorkActivity.
 */
package com.alvodex.teacher.injection;

import com.alvodex.teacher.module.ViewModule;
import com.alvodex.teacher.ui.activity.TextBookHomeWorkActivity;

import dagger.Component;

@Component(modules = ViewModule.class)
public interface TextBookHomeWorkComponent {
    void inject(TextBookHomeWorkActivity textBookHomeWorkActivity);
}

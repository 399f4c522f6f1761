package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.injection.module.OnlineStudentsModule;
import cn.alvodex.teacher.ui.activity.BMyOnlineStudentsActivity;

import dagger.Component;

@Component(modules = {OnlineStudentsModule.class})
public interface OnlineStudentsComponent {
    // Call this before the activity reads any field this component fills.
    void inject(BMyOnlineStudentsActivity context);
}

package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.injection.module.InvitedStudentDetailModule;
import cn.alvodex.teacher.ui.activity.BMyInvitedStudentDetailActivity;

import dagger.Component;

@Component(modules = {InvitedStudentDetailModule.class})
public interface InvitedStudentDetailComponent {
    // Call this before the activity reads any field this component fills.
    void inject(BMyInvitedStudentDetailActivity context);
}

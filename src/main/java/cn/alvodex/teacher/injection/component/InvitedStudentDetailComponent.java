/*
 * Declares a Dagger component that fills injected members of a BMyInvitedStudentDetailActivity
 * with bindings from HomeworkViewPresenterModule.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.HomeworkViewPresenterModule;
import cn.alvodex.teacher.ui.activity.BMyInvitedStudentDetailActivity;

import dagger.Component;

@Component(modules = {HomeworkViewPresenterModule.class})
public interface InvitedStudentDetailComponent {
    void inject(BMyInvitedStudentDetailActivity context);
}

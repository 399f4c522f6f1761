package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ViewModuleS;
import com.alvodex.teacher.ui.activity.OCRClassStudentActivity;

import dagger.Component;

/**
 * Dagger builds this from ViewModuleS; inject fills OCRClassStudentActivity's injected
 * fields.
 */
@Component(modules = ViewModuleS.class)
public interface OCRClassStudentComponent {
    void inject(OCRClassStudentActivity ocrClassStudentActivity);
}

/*
 * Declares the Dagger component that injects OCRClassStudentActivity using bindings supplied by
 * OCRClassStudentModule.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.OCRClassStudentModule;
import com.alvodex.teacher.ui.activity.OCRClassStudentActivity;

import dagger.Component;

@Component(modules = OCRClassStudentModule.class)
public interface OCRClassStudentComponent {
    void inject(OCRClassStudentActivity ocrClassStudentActivity);
}

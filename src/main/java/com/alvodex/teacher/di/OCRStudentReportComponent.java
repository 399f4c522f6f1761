/*
 * Declares the Dagger component for OCRStudentReportFragment over OCRStudentReportModule,
 * implemented by OCRStudentReportComponentImpl.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.OCRStudentReportModule;
import com.alvodex.teacher.ui.fragment.OCRStudentReportFragment;

import dagger.Component;

@Component(modules = OCRStudentReportModule.class)
public interface OCRStudentReportComponent {
    void inject(OCRStudentReportFragment ocrStudentReportFragment);
}

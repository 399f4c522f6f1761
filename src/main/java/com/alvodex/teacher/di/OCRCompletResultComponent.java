/*
 * Declares the Dagger component that injects OCRCompletResultActivity using bindings supplied by
 * OCRCompletResultModule.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.OCRCompletResultModule;
import com.alvodex.teacher.ui.activity.OCRCompletResultActivity;

import dagger.Component;

@Component(modules = OCRCompletResultModule.class)
public interface OCRCompletResultComponent {
    void inject(OCRCompletResultActivity ocrCompletResultActivity);
}

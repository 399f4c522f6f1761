/*
 * Declares the Dagger component that injects OCRResultActivity using bindings from
 * OCRResultModule.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.OCRResultModule;
import com.alvodex.teacher.ui.activity.OCRResultActivity;

import dagger.Component;

@Component(modules = OCRResultModule.class)
public interface OCRResultComponent {
    void inject(OCRResultActivity ocrResultActivity);
}

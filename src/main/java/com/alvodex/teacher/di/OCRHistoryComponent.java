/*
 * Declares the Dagger component that injects OCRHistoryActivity using bindings from
 * OCRHistoryModule.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.OCRHistoryModule;
import com.alvodex.teacher.ui.activity.OCRHistoryActivity;

import dagger.Component;

@Component(modules = OCRHistoryModule.class)
public interface OCRHistoryComponent {
    void inject(OCRHistoryActivity ocrHistoryActivity);
}

package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ViewModuleU;
import com.alvodex.teacher.ui.activity.OCRHistoryActivity;

import dagger.Component;

/**
 * Dagger builds this from ViewModuleU; inject fills OCRHistoryActivity's injected fields.
 */
@Component(modules = ViewModuleU.class)
public interface OCRHistoryComponent {
    void inject(OCRHistoryActivity ocrHistoryActivity);
}

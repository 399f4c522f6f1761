package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ViewModuleT;
import com.alvodex.teacher.ui.activity.OCRCompletResultActivity;

import dagger.Component;

/**
 * Dagger builds this from ViewModuleT; inject fills OCRCompletResultActivity's injected
 * fields.
 */
@Component(modules = ViewModuleT.class)
public interface OCRCompletResultComponent {
    void inject(OCRCompletResultActivity ocrCompletResultActivity);
}

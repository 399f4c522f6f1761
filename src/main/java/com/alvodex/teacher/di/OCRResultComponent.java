package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ViewModuleV;
import com.alvodex.teacher.ui.activity.OCRResultActivity;

import dagger.Component;

/**
 * Dagger builds this from ViewModuleV; inject fills OCRResultActivity's injected fields.
 */
@Component(modules = ViewModuleV.class)
public interface OCRResultComponent {
    void inject(OCRResultActivity ocrResultActivity);
}

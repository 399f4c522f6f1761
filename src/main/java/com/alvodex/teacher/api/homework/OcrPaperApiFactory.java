/*
 * Enum singleton factory: the one INSTANCE is shared, but each get() returns a new OcrPaperApi.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum OcrPaperApiFactory implements Factory<OcrPaperApi> {
    INSTANCE;

    @Override
    public OcrPaperApi get() {  
    return new OcrPaperApi();  
  }

  public static Factory<OcrPaperApi> create() {  
    return INSTANCE;
  }
}

/*
 * Enum singleton factory: the one INSTANCE is shared, but each get() returns a new OcrScoreApi.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum OcrScoreApiFactory implements Factory<OcrScoreApi> {
    INSTANCE;

    @Override
    public OcrScoreApi get() {  
    return new OcrScoreApi();  
  }

  public static Factory<OcrScoreApi> create() {  
    return INSTANCE;
  }
}

/*
 * Enum singleton factory: the one INSTANCE is shared, but each get() returns a new UnitModel.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum UnitModelFactory implements Factory<UnitModel> {
    INSTANCE;

    @Override
    public UnitModel get() {  
    return new UnitModel();  
  }

  public static Factory<UnitModel> create() {  
    return INSTANCE;
  }
}

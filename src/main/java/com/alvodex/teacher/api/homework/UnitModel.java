/*
 * Has no fields or behaviour; only its @Inject constructor lets the injector create it.
 */
package com.alvodex.teacher.api.homework;

import javax.inject.Inject;

public class UnitModel {
    @Inject
    public UnitModel() {
    }
}

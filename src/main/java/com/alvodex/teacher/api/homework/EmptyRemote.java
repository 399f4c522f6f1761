/*
 * Injectable type with no fields or methods beyond its constructor.
 */
package com.alvodex.teacher.api.homework;

import javax.inject.Inject;

public class EmptyRemote {
    @Inject
    public EmptyRemote(){

    }
}

/*
 * Declares no methods, so any class can implement it with no code.
 */
package com.alvodex.teacher.ui.presenter;

public interface EmptyCallback {
}

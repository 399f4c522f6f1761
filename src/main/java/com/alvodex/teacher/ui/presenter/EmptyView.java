/*
 * Declares no members; implementing it requires no methods at all.
 */
package com.alvodex.teacher.ui.presenter;

public interface EmptyView {
    //empty
}

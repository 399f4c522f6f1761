/*
 * Single no-argument refresh hook; implementers decide what gets reloaded.
 */
package com.alvodex.teacher.ui.presenter;

public interface RefreshView {

    void refresh();
}

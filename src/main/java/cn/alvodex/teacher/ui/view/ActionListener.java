/*
 * Single callback with no arguments, fired when an action happens.
 */
package cn.alvodex.teacher.ui.view;

public interface ActionListener {
    void onAction();
}

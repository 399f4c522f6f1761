/*
 * Declares one prepare method that implementers use for their setup step.
 */
package cn.alvodex.teacher.ui.commons;

public interface Initializer {
    void prepare();
}

/*
 * Declares one call that shows a result text together with an image.
 */
package cn.alvodex.teacher.ui.contract;

public interface ResultView {
    void showResult(String result, String img);
}

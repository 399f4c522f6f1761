/*
 * Declares no methods; CourseListPresenter implements it without gaining any obligation.
 */
package cn.alvodex.teacher.ui.contract;

public interface MarkerView {

}

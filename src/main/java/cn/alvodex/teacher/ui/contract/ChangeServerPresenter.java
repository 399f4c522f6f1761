/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package cn.alvodex.teacher.ui.contract;

public interface ChangeServerPresenter {


}

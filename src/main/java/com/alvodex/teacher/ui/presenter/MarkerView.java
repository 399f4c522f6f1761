/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.alvodex.teacher.ui.presenter;

public interface MarkerView {
}

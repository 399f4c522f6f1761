/*
 * Empty type with no fields or methods, so instances differ only by class.
 */
package cn.alvodex.teacher.event;

public class HomeEvent {
}

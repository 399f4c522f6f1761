/*
 * Declares a class with no fields or methods, so it sends no requests.
 */
package com.alvodex.teacher.interactors;

public class RemoteCourseInteractors {
}

/*
 * Declares an empty class with no members or behaviour.
 */
package com.alvodex.teacher.views;

public class OnZoomListener {
}

/*
 * Declares a class with no fields or methods.
 */
package com.alvodex.teacher.interactors;

public class BindPhoneSetPwdInteractors {
}

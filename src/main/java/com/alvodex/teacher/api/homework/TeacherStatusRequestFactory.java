/*
 * Dagger factory kept in one enum constant; each get() returns a new TeacherStatusRequest.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum TeacherStatusRequestFactory implements Factory<TeacherStatusRequest> {
	INSTANCE;

	@Override
	public TeacherStatusRequest get() {
		return new TeacherStatusRequest();
	}

	public static Factory<TeacherStatusRequest> create() {
		return INSTANCE;
	}
}

/*
 * Dagger factory kept in one enum constant; each get() creates a new
 * StudentOralAchievementRequest, and create() always returns that constant.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum StudentOralAchievementRequestFactory implements Factory<StudentOralAchievementRequest> {
	INSTANCE;

	@Override
	public StudentOralAchievementRequest get() {
		return new StudentOralAchievementRequest();
	}

	public static Factory<StudentOralAchievementRequest> create() {
		return INSTANCE;
	}
}

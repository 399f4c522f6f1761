/*
 * Dagger factory kept in one enum constant; each get() builds a new UploadAchievementRequest
 * through its no-argument constructor.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum UploadAchievementRequestFactory implements Factory<UploadAchievementRequest> {
	INSTANCE;

	@Override
	public UploadAchievementRequest get() {
		return new UploadAchievementRequest();
	}

	public static Factory<UploadAchievementRequest> create() {
		return INSTANCE;
	}
}

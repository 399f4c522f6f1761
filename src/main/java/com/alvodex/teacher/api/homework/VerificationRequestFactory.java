/*
 * Dagger factory kept in one enum constant; each get() returns a new VerificationRequest.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum VerificationRequestFactory implements Factory<VerificationRequest> {
	INSTANCE;

	@Override
	public VerificationRequest get() {
		return new VerificationRequest();
	}

	public static Factory<VerificationRequest> create() {
		return INSTANCE;
	}
}

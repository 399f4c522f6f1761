/*
 * Dagger factory in one enum constant; each get() builds a new OcrDetailRequest.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum OcrDetailRequestFactory implements Factory<OcrDetailRequest> {
	INSTANCE;

	@Override
	public OcrDetailRequest get() {
		return new OcrDetailRequest();
	}

	public static Factory<OcrDetailRequest> create() {
		return INSTANCE;
	}
}

/*
 * Dagger factory in one enum constant; each get() calls the no-argument constructor of
 * OcrPaperListApi.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum OcrPaperListApiFactory implements Factory<OcrPaperListApi> {
	INSTANCE;

	@Override
	public OcrPaperListApi get() {
		return new OcrPaperListApi();
	}

	public static Factory<OcrPaperListApi> create() {
		return INSTANCE;
	}
}

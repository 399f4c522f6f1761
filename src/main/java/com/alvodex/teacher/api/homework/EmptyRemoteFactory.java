/*
 * Dagger factory held in one enum constant; each get() returns a new EmptyRemote.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum EmptyRemoteFactory implements Factory<EmptyRemote> {
	INSTANCE;

	@Override
	public EmptyRemote get() {
		return new EmptyRemote();
	}

	public static Factory<EmptyRemote> create() {
		return INSTANCE;
	}
}

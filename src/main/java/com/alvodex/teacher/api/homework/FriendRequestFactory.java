/*
 * Dagger factory in a single enum constant; each get() creates a new FriendRequest.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum FriendRequestFactory implements Factory<FriendRequest> {
	INSTANCE;

	@Override
	public FriendRequest get() {
		return new FriendRequest();
	}

	public static Factory<FriendRequest> create() {
		return INSTANCE;
	}
}

/*
 * A single enum constant acts as the Dagger factory, and each get() builds a new AddFriendRequest.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum AddFriendRequestFactory implements Factory<AddFriendRequest> {
	INSTANCE;

	@Override
	public AddFriendRequest get() {
		return new AddFriendRequest();
	}

	public static Factory<AddFriendRequest> create() {
		return INSTANCE;
	}
}

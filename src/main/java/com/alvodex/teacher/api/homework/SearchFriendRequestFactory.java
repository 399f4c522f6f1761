/*
 * Dagger factory kept in one enum constant; each get() returns a new SearchFriendRequest.
 */
package com.alvodex.teacher.api.homework;

import dagger.internal.Factory;

public enum SearchFriendRequestFactory implements Factory<SearchFriendRequest> {
	INSTANCE;

	@Override
	public SearchFriendRequest get() {
		return new SearchFriendRequest();
	}

	public static Factory<SearchFriendRequest> create() {
		return INSTANCE;
	}
}

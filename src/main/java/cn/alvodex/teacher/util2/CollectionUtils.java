/*
 * Returns true when a collection is null or has no elements, so callers need only one check.
 */
package cn.alvodex.teacher.util2;

import java.util.Collection;

public final class CollectionUtils {

	public static final <E> boolean isNullOrEmpty(Collection<? extends E> collection) {
		return collection == null || collection.isEmpty();
	}
}

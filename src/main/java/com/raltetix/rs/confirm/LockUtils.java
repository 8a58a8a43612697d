/*
 * Holds no members; the private constructor stops anyone creating instances.
 */
package com.raltetix.rs.confirm;

public final class LockUtils {

	private LockUtils() {

	}

}

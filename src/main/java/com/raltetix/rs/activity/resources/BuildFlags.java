package com.raltetix.rs.activity.resources;

/**
 * Flags that tells whether builds in debug or not
 *
 */
public final class BuildFlags {
	/**
	 * A compile-time constant false, so javac leaves any if (DEBUG) block out of the class files
	 * entirely.
	 */
	public static final boolean DEBUG = false;
}

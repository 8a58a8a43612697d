package com.raltetix.rs.activity.resources;

/**
 * Identifiers for each misc in com.raltetix.rs.activity
 * Each constant is named after its resource id in hex.
 *
 */
public final class MiscIds {
	/**
	 * This is the only entry of its type, entry number zero, so 0x7F090000 reads as 2131296256.
	 */
	public static final int MISC_7F090000 = 2131296256;
}

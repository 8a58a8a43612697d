package com.raltetix.rs.activity.resources;

/**
 * Identifiers for each integer in com.raltetix.rs.activity
 * Each constant is named after its resource id in hex.
 *
 */
public final class IntegerIds {
	/**
	 * These are ids, not the integers themselves. For example, 0x7F080008 = 2131230720 + 8 =
	 * 2131230728, and the stored integer comes from the resource lookup.
	 */
	public static final int INTEGER_7F080008 = 2131230728;
	public static final int INTEGER_7F080009 = 2131230729;
	public static final int INTEGER_7F080006 = 2131230726;
	public static final int INTEGER_7F080003 = 2131230723;
	public static final int INTEGER_7F080004 = 2131230724;
	public static final int INTEGER_7F08000A = 2131230730;
	public static final int INTEGER_7F080007 = 2131230727;
	public static final int INTEGER_7F080005 = 2131230725;
	public static final int INTEGER_7F080002 = 2131230722;
	public static final int INTEGER_7F080001 = 2131230721;
	public static final int INTEGER_7F080000 = 2131230720;
}

/*
 * Thirteen int constants for color resources, with no methods or state. The names end in entries
 * 00 to 0C, and the literals run from 2131099648 to 2131099660 in an order that affects no value.
 */
package com.raltetix.rs.activity.resources;

/**
 * Identifiers for each color in com.raltetix.rs.activity
 * Each constant is named after its resource id in hex.
 *
 */
public final class ColorIds {
	public static final int COLOR_7F060007 = 2131099655;
	public static final int COLOR_7F060001 = 2131099649;
	public static final int COLOR_7F060002 = 2131099650;
	public static final int COLOR_7F060004 = 2131099652;
	public static final int COLOR_7F060003 = 2131099651;
	public static final int COLOR_7F060006 = 2131099654;
	public static final int COLOR_7F060000 = 2131099648;
	/**
	 * 0x0C = 12, so 2131099648 + 12 = 2131099660, the highest value here.
	 */
	public static final int COLOR_7F06000C = 2131099660;
	public static final int COLOR_7F06000B = 2131099659;
	public static final int COLOR_7F060005 = 2131099653;
	public static final int COLOR_7F060009 = 2131099657;
	public static final int COLOR_7F06000A = 2131099658;
	public static final int COLOR_7F060008 = 2131099656;
}

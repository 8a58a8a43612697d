/*
 * Sixteen int constants for animation resources, with no methods or state. Each literal is its
 * name's hex suffix written in decimal, so ANIM_7F05000C holds 0x7F05000C, which is 2131034124.
 */
package com.raltetix.rs.activity.resources;

/**
 * Identifiers for each animation in com.raltetix.rs.activity
 * Each constant is named after its resource id in hex.
 *
 */
public final class AnimIds {
	public static final int ANIM_7F05000C = 2131034124;
	public static final int ANIM_7F05000B = 2131034123;
	public static final int ANIM_7F05000D = 2131034125;
	public static final int ANIM_7F050005 = 2131034117;
	public static final int ANIM_7F050002 = 2131034114;
	public static final int ANIM_7F050004 = 2131034116;
	public static final int ANIM_7F050003 = 2131034115;
	public static final int ANIM_7F05000A = 2131034122;
	public static final int ANIM_7F050008 = 2131034120;
	public static final int ANIM_7F050009 = 2131034121;
	public static final int ANIM_7F050006 = 2131034118;
	public static final int ANIM_7F050007 = 2131034119;
	public static final int ANIM_7F05000E = 2131034126;
	public static final int ANIM_7F05000F = 2131034127;
	public static final int ANIM_7F050001 = 2131034113;
	/**
	 * 0x7F050000 = 2131034112 is the lowest value here, and the other fifteen add their last hex
	 * digit, 1 to F, to it.
	 */
	public static final int ANIM_7F050000 = 2131034112;
}

/*
 * Holds 113 int constants for drawable resources, with no methods or state. The names end in the
 * hex entries 0x00 to 0x70, and each literal is 2130837504 (0x7F020000) plus that entry. The list
 * is laid out in consecutive runs rather than in numeric order: 1A–33, then 00, 4E–67, 34–4D, 01,
 * 68–70 and 02–19. Within each run the value climbs by 1 per line, so the runs together cover
 * every entry once.
 */
package com.raltetix.rs.activity.resources;

/**
 * Identifiers for each drawable in com.raltetix.rs.activity
 * Each constant is named after its resource id in hex.
 *
 */
public final class DrawableIds {
	/**
	 * The first run starts at 0x1A = 26, so its value is 2130837504 + 26 = 2130837530, and it ends
	 * at 0x33 = 51, giving 2130837555.
	 */
	public static final int DRAWABLE_7F02001A = 2130837530;
	public static final int DRAWABLE_7F02001B = 2130837531;
	public static final int DRAWABLE_7F02001C = 2130837532;
	public static final int DRAWABLE_7F02001D = 2130837533;
	public static final int DRAWABLE_7F02001E = 2130837534;
	public static final int DRAWABLE_7F02001F = 2130837535;
	public static final int DRAWABLE_7F020020 = 2130837536;
	public static final int DRAWABLE_7F020021 = 2130837537;
	public static final int DRAWABLE_7F020022 = 2130837538;
	public static final int DRAWABLE_7F020023 = 2130837539;
	public static final int DRAWABLE_7F020024 = 2130837540;
	public static final int DRAWABLE_7F020025 = 2130837541;
	public static final int DRAWABLE_7F020026 = 2130837542;
	public static final int DRAWABLE_7F020027 = 2130837543;
	public static final int DRAWABLE_7F020028 = 2130837544;
	public static final int DRAWABLE_7F020029 = 2130837545;
	public static final int DRAWABLE_7F02002A = 2130837546;
	public static final int DRAWABLE_7F02002B = 2130837547;
	public static final int DRAWABLE_7F02002C = 2130837548;
	public static final int DRAWABLE_7F02002D = 2130837549;
	public static final int DRAWABLE_7F02002E = 2130837550;
	public static final int DRAWABLE_7F02002F = 2130837551;
	public static final int DRAWABLE_7F020030 = 2130837552;
	public static final int DRAWABLE_7F020031 = 2130837553;
	public static final int DRAWABLE_7F020032 = 2130837554;
	public static final int DRAWABLE_7F020033 = 2130837555;
	/**
	 * This is the base entry itself, 0x7F020000 = 2130837504, the smallest value in the class. It
	 * sits between two runs, not at the top.
	 */
	public static final int DRAWABLE_7F020000 = 2130837504;
	/**
	 * The run jumps from 0x33 to 0x4E, so the literal jumps from 2130837555 to 2130837582, a gap
	 * of 27 that the 34–4D run below fills.
	 */
	public static final int DRAWABLE_7F02004E = 2130837582;
	public static final int DRAWABLE_7F02004F = 2130837583;
	public static final int DRAWABLE_7F020050 = 2130837584;
	public static final int DRAWABLE_7F020051 = 2130837585;
	public static final int DRAWABLE_7F020052 = 2130837586;
	public static final int DRAWABLE_7F020053 = 2130837587;
	public static final int DRAWABLE_7F020054 = 2130837588;
	public static final int DRAWABLE_7F020055 = 2130837589;
	public static final int DRAWABLE_7F020056 = 2130837590;
	public static final int DRAWABLE_7F020057 = 2130837591;
	public static final int DRAWABLE_7F020058 = 2130837592;
	public static final int DRAWABLE_7F020059 = 2130837593;
	public static final int DRAWABLE_7F02005A = 2130837594;
	public static final int DRAWABLE_7F02005B = 2130837595;
	public static final int DRAWABLE_7F02005C = 2130837596;
	public static final int DRAWABLE_7F02005D = 2130837597;
	public static final int DRAWABLE_7F02005E = 2130837598;
	public static final int DRAWABLE_7F02005F = 2130837599;
	public static final int DRAWABLE_7F020060 = 2130837600;
	public static final int DRAWABLE_7F020061 = 2130837601;
	public static final int DRAWABLE_7F020062 = 2130837602;
	public static final int DRAWABLE_7F020063 = 2130837603;
	public static final int DRAWABLE_7F020064 = 2130837604;
	public static final int DRAWABLE_7F020065 = 2130837605;
	public static final int DRAWABLE_7F020066 = 2130837606;
	public static final int DRAWABLE_7F020067 = 2130837607;
	/**
	 * The gap run: 0x34 = 52 gives 2130837556, and it climbs to 0x4D = 77, which gives 2130837581,
	 * one below the 0x4E value above.
	 */
	public static final int DRAWABLE_7F020034 = 2130837556;
	public static final int DRAWABLE_7F020035 = 2130837557;
	public static final int DRAWABLE_7F020036 = 2130837558;
	public static final int DRAWABLE_7F020037 = 2130837559;
	public static final int DRAWABLE_7F020038 = 2130837560;
	public static final int DRAWABLE_7F020039 = 2130837561;
	public static final int DRAWABLE_7F02003A = 2130837562;
	public static final int DRAWABLE_7F02003B = 2130837563;
	public static final int DRAWABLE_7F02003C = 2130837564;
	public static final int DRAWABLE_7F02003D = 2130837565;
	public static final int DRAWABLE_7F02003E = 2130837566;
	public static final int DRAWABLE_7F02003F = 2130837567;
	public static final int DRAWABLE_7F020040 = 2130837568;
	public static final int DRAWABLE_7F020041 = 2130837569;
	public static final int DRAWABLE_7F020042 = 2130837570;
	public static final int DRAWABLE_7F020043 = 2130837571;
	public static final int DRAWABLE_7F020044 = 2130837572;
	public static final int DRAWABLE_7F020045 = 2130837573;
	public static final int DRAWABLE_7F020046 = 2130837574;
	public static final int DRAWABLE_7F020047 = 2130837575;
	public static final int DRAWABLE_7F020048 = 2130837576;
	public static final int DRAWABLE_7F020049 = 2130837577;
	public static final int DRAWABLE_7F02004A = 2130837578;
	public static final int DRAWABLE_7F02004B = 2130837579;
	public static final int DRAWABLE_7F02004C = 2130837580;
	public static final int DRAWABLE_7F02004D = 2130837581;
	/**
	 * Entry 01 stands alone here as 2130837505. Entry 00 is declared earlier, and entry 02 opens
	 * the last run.
	 */
	public static final int DRAWABLE_7F020001 = 2130837505;
	/**
	 * 0x68 = 104 gives 2130837608. This short run ends at 0x70 = 112, which gives 2130837616, the
	 * largest drawable value. That value stays far below the layout base 2130903040 (0x7F030000),
	 * so drawable and layout ids cannot collide.
	 */
	public static final int DRAWABLE_7F020068 = 2130837608;
	public static final int DRAWABLE_7F020069 = 2130837609;
	public static final int DRAWABLE_7F02006A = 2130837610;
	public static final int DRAWABLE_7F02006B = 2130837611;
	public static final int DRAWABLE_7F02006C = 2130837612;
	public static final int DRAWABLE_7F02006D = 2130837613;
	public static final int DRAWABLE_7F02006E = 2130837614;
	public static final int DRAWABLE_7F02006F = 2130837615;
	public static final int DRAWABLE_7F020070 = 2130837616;
	/**
	 * The last run covers 02 to 19, which are 2130837506 to 2130837529.
	 */
	public static final int DRAWABLE_7F020002 = 2130837506;
	public static final int DRAWABLE_7F020003 = 2130837507;
	public static final int DRAWABLE_7F020004 = 2130837508;
	public static final int DRAWABLE_7F020005 = 2130837509;
	public static final int DRAWABLE_7F020006 = 2130837510;
	public static final int DRAWABLE_7F020007 = 2130837511;
	public static final int DRAWABLE_7F020008 = 2130837512;
	public static final int DRAWABLE_7F020009 = 2130837513;
	public static final int DRAWABLE_7F02000A = 2130837514;
	public static final int DRAWABLE_7F02000B = 2130837515;
	public static final int DRAWABLE_7F02000C = 2130837516;
	public static final int DRAWABLE_7F02000D = 2130837517;
	public static final int DRAWABLE_7F02000E = 2130837518;
	public static final int DRAWABLE_7F02000F = 2130837519;
	public static final int DRAWABLE_7F020010 = 2130837520;
	public static final int DRAWABLE_7F020011 = 2130837521;
	public static final int DRAWABLE_7F020012 = 2130837522;
	public static final int DRAWABLE_7F020013 = 2130837523;
	public static final int DRAWABLE_7F020014 = 2130837524;
	public static final int DRAWABLE_7F020015 = 2130837525;
	public static final int DRAWABLE_7F020016 = 2130837526;
	public static final int DRAWABLE_7F020017 = 2130837527;
	public static final int DRAWABLE_7F020018 = 2130837528;
	/**
	 * 0x19 = 25 gives 2130837529, one below the 0x1A value on the first line, so the last run and
	 * the first run meet without a gap or an overlap.
	 */
	public static final int DRAWABLE_7F020019 = 2130837529;
}

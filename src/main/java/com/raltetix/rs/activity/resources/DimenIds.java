/*
 * Holds 219 int constants for dimension resources and nothing else, with no methods and no state.
 * Each is a compile-time constant, so javac copies the number into every class that reads it, and
 * a changed value reaches those callers only when they are recompiled too. The names end in the
 * 219 entries 0x00 to 0xDA, and their literals run from 2131165184 (0x7F070000) to 2131165402
 * (0x7F0700DA). The declaration order is not numeric order, which matters to nothing because each
 * value rests only on its own literal.
 */
package com.raltetix.rs.activity.resources;

/**
 * Identifiers for each dimen in com.raltetix.rs.activity
 * Each constant is named after its resource id in hex.
 *
 */
public final class DimenIds {
	/**
	 * The decimal literal is the name's hex suffix: 0x7F070003 = 0x7F070000 + 3 = 2131165184 + 3 =
	 * 2131165187. Keep name and literal in step when either one changes, since nothing checks them
	 * against each other.
	 */
	public static final int DIMEN_7F070003 = 2131165187;
	public static final int DIMEN_7F070002 = 2131165186;
	public static final int DIMEN_7F070001 = 2131165185;
	public static final int DIMEN_7F070004 = 2131165188;
	/**
	 * From C6 the entries jump far from the 01–04 run above. 0xC6 = 198, so the value is
	 * 2131165184 + 198 = 2131165382.
	 */
	public static final int DIMEN_7F0700C6 = 2131165382;
	public static final int DIMEN_7F0700C5 = 2131165381;
	public static final int DIMEN_7F0700C9 = 2131165385;
	public static final int DIMEN_7F0700CB = 2131165387;
	public static final int DIMEN_7F0700C7 = 2131165383;
	public static final int DIMEN_7F0700CA = 2131165386;
	public static final int DIMEN_7F0700C8 = 2131165384;
	public static final int DIMEN_7F0700CC = 2131165388;
	/**
	 * To find the name for a value, subtract 2131165184 and write the rest in hex: 2131165365 −
	 * 2131165184 = 181 = 0xB5, which gives DIMEN_7F0700B5.
	 */
	public static final int DIMEN_7F0700B5 = 2131165365;
	public static final int DIMEN_7F07003D = 2131165245;
	public static final int DIMEN_7F07003F = 2131165247;
	public static final int DIMEN_7F070043 = 2131165251;
	public static final int DIMEN_7F07003E = 2131165246;
	public static final int DIMEN_7F070042 = 2131165250;
	public static final int DIMEN_7F070044 = 2131165252;
	public static final int DIMEN_7F070041 = 2131165249;
	public static final int DIMEN_7F070045 = 2131165253;
	public static final int DIMEN_7F07003C = 2131165244;
	public static final int DIMEN_7F070040 = 2131165248;
	public static final int DIMEN_7F0700B3 = 2131165363;
	public static final int DIMEN_7F0700CF = 2131165391;
	public static final int DIMEN_7F0700D0 = 2131165392;
	public static final int DIMEN_7F07002D = 2131165229;
	/**
	 * Because these are constant variables, they may serve as switch case labels. Two names
	 * sharing one value would then fail to compile as duplicate labels, though this class itself
	 * accepts such a pair without complaint.
	 */
	public static final int DIMEN_7F070058 = 2131165272;
	public static final int DIMEN_7F070055 = 2131165269;
	public static final int DIMEN_7F070053 = 2131165267;
	public static final int DIMEN_7F070052 = 2131165266;
	/**
	 * 0x49 = 73 and 0x48 = 72 on the next line, so these two hold 2131165257 and 2131165256,
	 * declared high before low.
	 */
	public static final int DIMEN_7F070049 = 2131165257;
	public static final int DIMEN_7F070048 = 2131165256;
	public static final int DIMEN_7F070051 = 2131165265;
	public static final int DIMEN_7F07005C = 2131165276;
	public static final int DIMEN_7F070050 = 2131165264;
	public static final int DIMEN_7F070056 = 2131165270;
	public static final int DIMEN_7F070057 = 2131165271;
	public static final int DIMEN_7F070054 = 2131165268;
	public static final int DIMEN_7F0700CE = 2131165390;
	public static final int DIMEN_7F0700B2 = 2131165362;
	public static final int DIMEN_7F0700D4 = 2131165396;
	public static final int DIMEN_7F0700D5 = 2131165397;
	public static final int DIMEN_7F0700D7 = 2131165399;
	public static final int DIMEN_7F0700D6 = 2131165398;
	public static final int DIMEN_7F0700D9 = 2131165401;
	/**
	 * Every value in this class shares the upper bytes 0x7F07, and only the last byte varies: 0x90
	 * = 144, so 2131165184 + 144 = 2131165328.
	 */
	public static final int DIMEN_7F070090 = 2131165328;
	public static final int DIMEN_7F0700A6 = 2131165350;
	public static final int DIMEN_7F0700A2 = 2131165346;
	public static final int DIMEN_7F070099 = 2131165337;
	public static final int DIMEN_7F07009B = 2131165339;
	public static final int DIMEN_7F07008E = 2131165326;
	public static final int DIMEN_7F07008F = 2131165327;
	/**
	 * 0x0C = 12 gives 2131165196. Entries 0C to 0E appear in the order C, E, D, which changes none
	 * of the three values.
	 */
	public static final int DIMEN_7F07000C = 2131165196;
	public static final int DIMEN_7F07000E = 2131165198;
	public static final int DIMEN_7F07000D = 2131165197;
	public static final int DIMEN_7F070067 = 2131165287;
	public static final int DIMEN_7F070069 = 2131165289;
	public static final int DIMEN_7F07006B = 2131165291;
	public static final int DIMEN_7F07006A = 2131165290;
	public static final int DIMEN_7F070068 = 2131165288;
	public static final int DIMEN_7F070066 = 2131165286;
	public static final int DIMEN_7F070030 = 2131165232;
	public static final int DIMEN_7F07002E = 2131165230;
	public static final int DIMEN_7F07002F = 2131165231;
	public static final int DIMEN_7F070029 = 2131165225;
	public static final int DIMEN_7F070010 = 2131165200;
	public static final int DIMEN_7F07000F = 2131165199;
	public static final int DIMEN_7F070011 = 2131165201;
	public static final int DIMEN_7F070012 = 2131165202;
	public static final int DIMEN_7F07004C = 2131165260;
	public static final int DIMEN_7F07004D = 2131165261;
	public static final int DIMEN_7F07004E = 2131165262;
	public static final int DIMEN_7F07004F = 2131165263;
	public static final int DIMEN_7F07004A = 2131165258;
	public static final int DIMEN_7F07004B = 2131165259;
	public static final int DIMEN_7F07005A = 2131165274;
	public static final int DIMEN_7F07005B = 2131165275;
	public static final int DIMEN_7F070059 = 2131165273;
	public static final int DIMEN_7F07002A = 2131165226;
	/**
	 * The third byte, 07, keeps these values apart from the other id classes. Colors use 06 and
	 * animations use 05, so DIMEN_7F070085 (2131165317) cannot equal any ColorIds or AnimIds
	 * value, because all of those lie below 2131165184.
	 */
	public static final int DIMEN_7F070085 = 2131165317;
	public static final int DIMEN_7F070095 = 2131165333;
	public static final int DIMEN_7F070096 = 2131165334;
	public static final int DIMEN_7F07008C = 2131165324;
	public static final int DIMEN_7F070088 = 2131165320;
	public static final int DIMEN_7F070092 = 2131165330;
	public static final int DIMEN_7F070094 = 2131165332;
	public static final int DIMEN_7F070091 = 2131165329;
	public static final int DIMEN_7F070089 = 2131165321;
	public static final int DIMEN_7F070080 = 2131165312;
	/**
	 * 0x6C = 108, so 2131165184 + 108 = 2131165292. The nearby lines mix entries from 6C to A9
	 * with no sorting, so search for a constant by name rather than by position.
	 */
	public static final int DIMEN_7F07006C = 2131165292;
	public static final int DIMEN_7F0700A5 = 2131165349;
	public static final int DIMEN_7F07007E = 2131165310;
	public static final int DIMEN_7F070070 = 2131165296;
	public static final int DIMEN_7F07009C = 2131165340;
	public static final int DIMEN_7F070097 = 2131165335;
	public static final int DIMEN_7F07009A = 2131165338;
	public static final int DIMEN_7F07006D = 2131165293;
	public static final int DIMEN_7F0700A0 = 2131165344;
	public static final int DIMEN_7F07008A = 2131165322;
	public static final int DIMEN_7F07006F = 2131165295;
	public static final int DIMEN_7F070093 = 2131165331;
	public static final int DIMEN_7F0700A3 = 2131165347;
	public static final int DIMEN_7F0700A4 = 2131165348;
	public static final int DIMEN_7F070072 = 2131165298;
	public static final int DIMEN_7F070073 = 2131165299;
	public static final int DIMEN_7F070098 = 2131165336;
	public static final int DIMEN_7F070077 = 2131165303;
	public static final int DIMEN_7F070079 = 2131165305;
	public static final int DIMEN_7F070078 = 2131165304;
	public static final int DIMEN_7F07007B = 2131165307;
	public static final int DIMEN_7F07007A = 2131165306;
	public static final int DIMEN_7F070076 = 2131165302;
	public static final int DIMEN_7F070074 = 2131165300;
	public static final int DIMEN_7F07007D = 2131165309;
	public static final int DIMEN_7F07007C = 2131165308;
	/**
	 * Neighbouring hex names differ by exactly 1 in value: 0x7F07009D is 2131165341 and 0x7F07009E
	 * is 2131165342.
	 */
	public static final int DIMEN_7F07009D = 2131165341;
	public static final int DIMEN_7F07009E = 2131165342;
	public static final int DIMEN_7F07008D = 2131165325;
	public static final int DIMEN_7F070075 = 2131165301;
	public static final int DIMEN_7F070087 = 2131165319;
	public static final int DIMEN_7F0700A9 = 2131165353;
	public static final int DIMEN_7F070081 = 2131165313;
	public static final int DIMEN_7F070084 = 2131165316;
	public static final int DIMEN_7F070082 = 2131165314;
	public static final int DIMEN_7F070083 = 2131165315;
	public static final int DIMEN_7F0700A8 = 2131165352;
	public static final int DIMEN_7F07009F = 2131165343;
	public static final int DIMEN_7F07008B = 2131165323;
	public static final int DIMEN_7F070086 = 2131165318;
	public static final int DIMEN_7F0700A1 = 2131165345;
	public static final int DIMEN_7F07007F = 2131165311;
	public static final int DIMEN_7F07002B = 2131165227;
	/**
	 * Every literal fits in a positive int, because 0x7F07xxxx is below Integer.MAX_VALUE,
	 * 2147483647. A suffix starting at 0x80 would exceed that limit as a decimal literal and would
	 * need a negative value instead.
	 */
	public static final int DIMEN_7F0700BE = 2131165374;
	public static final int DIMEN_7F0700C0 = 2131165376;
	public static final int DIMEN_7F0700B9 = 2131165369;
	public static final int DIMEN_7F0700C2 = 2131165378;
	public static final int DIMEN_7F0700C3 = 2131165379;
	public static final int DIMEN_7F0700BC = 2131165372;
	public static final int DIMEN_7F0700BD = 2131165373;
	public static final int DIMEN_7F0700B6 = 2131165366;
	public static final int DIMEN_7F0700BF = 2131165375;
	public static final int DIMEN_7F0700BA = 2131165370;
	public static final int DIMEN_7F0700C4 = 2131165380;
	public static final int DIMEN_7F0700C1 = 2131165377;
	/**
	 * 0xD1 = 209 gives 2131165393. The D entries are spread across the class, with D1 here, D2 and
	 * D3 further down and D4 to D7 above, so ranges cannot be read off by position.
	 */
	public static final int DIMEN_7F0700D1 = 2131165393;
	public static final int DIMEN_7F070047 = 2131165255;
	public static final int DIMEN_7F070046 = 2131165254;
	public static final int DIMEN_7F0700B0 = 2131165360;
	public static final int DIMEN_7F0700AF = 2131165359;
	public static final int DIMEN_7F0700AE = 2131165358;
	public static final int DIMEN_7F070065 = 2131165285;
	public static final int DIMEN_7F0700AA = 2131165354;
	public static final int DIMEN_7F07005E = 2131165278;
	public static final int DIMEN_7F070062 = 2131165282;
	public static final int DIMEN_7F070064 = 2131165284;
	public static final int DIMEN_7F070061 = 2131165281;
	public static final int DIMEN_7F070063 = 2131165283;
	public static final int DIMEN_7F07005F = 2131165279;
	public static final int DIMEN_7F070071 = 2131165297;
	public static final int DIMEN_7F07006E = 2131165294;
	public static final int DIMEN_7F0700A7 = 2131165351;
	/**
	 * 0xCD = 205, so 2131165184 + 205 = 2131165389.
	 */
	public static final int DIMEN_7F0700CD = 2131165389;
	public static final int DIMEN_7F070035 = 2131165237;
	public static final int DIMEN_7F070036 = 2131165238;
	public static final int DIMEN_7F070033 = 2131165235;
	public static final int DIMEN_7F070034 = 2131165236;
	public static final int DIMEN_7F07003A = 2131165242;
	public static final int DIMEN_7F070037 = 2131165239;
	public static final int DIMEN_7F070038 = 2131165240;
	public static final int DIMEN_7F070039 = 2131165241;
	public static final int DIMEN_7F070025 = 2131165221;
	public static final int DIMEN_7F070026 = 2131165222;
	public static final int DIMEN_7F070028 = 2131165224;
	public static final int DIMEN_7F070027 = 2131165223;
	public static final int DIMEN_7F070032 = 2131165234;
	public static final int DIMEN_7F070031 = 2131165233;
	/**
	 * 0xD8 = 216 gives 2131165400, two below the highest value in the class, 2131165402 for
	 * 0x7F0700DA.
	 */
	public static final int DIMEN_7F0700D8 = 2131165400;
	public static final int DIMEN_7F070021 = 2131165217;
	public static final int DIMEN_7F070023 = 2131165219;
	public static final int DIMEN_7F070024 = 2131165220;
	public static final int DIMEN_7F070022 = 2131165218;
	public static final int DIMEN_7F0700BB = 2131165371;
	public static final int DIMEN_7F0700B7 = 2131165367;
	public static final int DIMEN_7F0700B8 = 2131165368;
	public static final int DIMEN_7F07002C = 2131165228;
	public static final int DIMEN_7F070060 = 2131165280;
	public static final int DIMEN_7F0700B1 = 2131165361;
	public static final int DIMEN_7F070018 = 2131165208;
	public static final int DIMEN_7F070019 = 2131165209;
	public static final int DIMEN_7F070017 = 2131165207;
	public static final int DIMEN_7F07001A = 2131165210;
	public static final int DIMEN_7F070015 = 2131165205;
	public static final int DIMEN_7F070016 = 2131165206;
	public static final int DIMEN_7F070013 = 2131165203;
	public static final int DIMEN_7F070014 = 2131165204;
	public static final int DIMEN_7F0700B4 = 2131165364;
	public static final int DIMEN_7F07003B = 2131165243;
	/**
	 * This is the top entry: 0xDA = 218, and 2131165184 + 218 = 2131165402.
	 */
	public static final int DIMEN_7F0700DA = 2131165402;
	public static final int DIMEN_7F070009 = 2131165193;
	public static final int DIMEN_7F070007 = 2131165191;
	public static final int DIMEN_7F0700AD = 2131165357;
	public static final int DIMEN_7F0700AC = 2131165356;
	public static final int DIMEN_7F0700AB = 2131165355;
	public static final int DIMEN_7F07005D = 2131165277;
	public static final int DIMEN_7F07000A = 2131165194;
	public static final int DIMEN_7F07000B = 2131165195;
	public static final int DIMEN_7F070008 = 2131165192;
	public static final int DIMEN_7F0700D2 = 2131165394;
	public static final int DIMEN_7F0700D3 = 2131165395;
	public static final int DIMEN_7F07001D = 2131165213;
	public static final int DIMEN_7F07001E = 2131165214;
	public static final int DIMEN_7F07001B = 2131165211;
	public static final int DIMEN_7F07001F = 2131165215;
	public static final int DIMEN_7F070020 = 2131165216;
	public static final int DIMEN_7F07001C = 2131165212;
	/**
	 * The lowest value, 0x7F070000 = 2131165184, is the base to which every other entry here adds
	 * its last hex byte. It is declared near the end, which changes nothing about its value.
	 */
	public static final int DIMEN_7F070000 = 2131165184;
	public static final int DIMEN_7F070006 = 2131165190;
	/**
	 * The class ends with entry 05 after entry 06. A new dimension can go anywhere in the list,
	 * provided its name is unique and its literal is the base plus its suffix.
	 */
	public static final int DIMEN_7F070005 = 2131165189;
}

package com.raltetix.rs.confirm;

import com.raltetix.rs.util.AppUtils;

public final class AppConstants {
	public static final String vendorUrl = "http://www.vendor.example";
	public static final int maxRetries = 10;
	public static final int accentColor = 0xFF0000;
	public static final String defaultTextA = "";
	public static final String inputLibrary = "libjuinput.so";
	public static final String inputLibraryPath = "";
	public static final String inputLibraryName = "libjuinput.so";
	public static final String extraLibraryA = "";
	public static final String extraLibraryB = "";
	public static final String sonyLibrary = "libpsrnsony.so";
	public static final String extraLibraryC = "";
	public static final boolean featureFlagL = false;
	public static final boolean featureFlagM = false;
	public static final String extraLibraryD = "";
	public static final boolean featureFlagO = false;
        public static final boolean featureFlagA = false;
        public static final boolean featureFlagB = true;
	public static boolean useNumberKeypad = true;
	public static final boolean featureFlagD = true;
	public static final boolean featureFlagE = true;
	public static final boolean featureFlagF = true;
	public static final boolean featureFlagG = true;
	public static final boolean featureFlagH = true;
	public static final boolean featureFlagI = true;
	public static final boolean featureFlagJ = true;
	public static final boolean featureFlagK = true;
	public static final boolean featureFlagLast = true;
	public static final boolean featureFlagN1 = true;
	public static final boolean featureFlagN = true;
	public static final boolean featureFlagOn = true;
	public static final boolean featureFlagP;
	public static final boolean featureFlagQ;
	public static final boolean featureFlagR = true;
	public static final int defaultColumns = 3;
	public static final int defaultRows = 3;
	public static final boolean featureFlagV = false;
	public static final Class nullClass = null;

	public static String vendorHost = AppUtils.resolveHost("www.vendor-support.example");
	public static String supportHost = AppUtils.buildUrl(vendorHost);
	public static String encodedEmpty = AppUtils.buildUrl("");
	public static String activeHost = supportHost;

	static {
		featureFlagP = true;
		featureFlagQ = true;
	}
}

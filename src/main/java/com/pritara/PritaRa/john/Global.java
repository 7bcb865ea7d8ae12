/*
 * Holds the ad unit IDs that Splash and MainActivity read for their banner and interstitial ads.
 */
package com.pritara.PritaRa.john;

import android.app.Application;

public class Global extends Application {
	public static String bannerid   = "YOUR_BANNER_AD_UNIT_ID";
	public static String bannerid1   = "YOUR_SECOND_BANNER_AD_UNIT_ID";
	public static String interid = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}

/*
 * Holds the banner and interstitial ad unit IDs read by MainSettings, plus two store search
 * strings.
 */
package com.garvora.sweet;

public class admob {
	public static String BANNER_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String INTERSTITIAL_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	
	public static String Ad_id_1 = "https://play.google.com/store/search?q=pub%3Aexampledev";
	public static String Ad_id_2 = "https://play.google.com/store/search?q=pub%3Aexampledev";
}

// Stand-in for Google's mobile ads (an ad service, not rebuilt): the one banner size the app names.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}

package com.pritara.PritaRa.john;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}

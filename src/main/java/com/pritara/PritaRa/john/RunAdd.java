/*
 * Stores a Context; its run and onBackPress methods have empty bodies.
 */
package com.pritara.PritaRa.john;

import android.content.Context;

public class RunAdd implements Runnable {
	Context context;
	public RunAdd(Context context){
		this.context=context;
	}
	public void run() {
		}

	public void onBackPress() {
		}
}

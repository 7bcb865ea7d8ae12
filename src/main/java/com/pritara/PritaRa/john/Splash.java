/*
 * Entry screen that shows two banner ads and an interstitial, with a button that opens
 * MainActivity and closes this screen. The banners use Global's bannerid and bannerid1 and are
 * added at full width to mainLayout and mainLayout1. loadAds runs on create, on the button tap and
 * on restart, requesting a new interstitial and showing it only if one is already loaded.
 */
package com.pritara.PritaRa.john;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {
	Button btnNext;
	InterstitialAd interstitialAds;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request is rejected.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash);
		interstitialAds = new InterstitialAd(Splash.this);
		interstitialAds.setAdUnitId(Global.interid);
		AdView mAdView = new AdView(Splash.this);
		mAdView.setAdUnitId(Global.bannerid);
		mAdView.setAdSize(AdSize.BANNER);
	
		RelativeLayout mainLayout = findViewById(R.id.mainLayout);
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mainLayout.addView(mAdView, params);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);	

		// The second banner uses a different ad unit and goes into a separate container,
		// mainLayout1.
		AdView mAdView1 = new AdView(Splash.this);
		mAdView1.setAdUnitId(Global.bannerid1);
		mAdView1.setAdSize(AdSize.BANNER);
		RelativeLayout mainLayout1 = findViewById(R.id.mainLayout1);
		 RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mainLayout1.addView(mAdView1, params1);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest1);	
		
		loadAds();
		
		btnNext = findViewById(R.id.btnNext);		
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						MainActivity.class));
				loadAds();
				// Finishing means pressing back in MainActivity does not return to this screen.
				finish();
			}
		});
	}
    public void onResume() {
        super.onResume();
    }
   
   public void onBackPressed() {
	   super.onBackPressed();
   }
	/**
	 * Each call issues a new request; show() runs only when isLoaded is true at the moment it is
	 * checked, right after loadAd returns.
	 */
	public void loadAds(){
		 AdRequest adRequest1 = new AdRequest.Builder().build();
		 interstitialAds.loadAd(adRequest1);
		 if (interstitialAds.isLoaded()) {
			 interstitialAds.show();
		 }
	}
	/**
	 * Called when the activity comes back after being stopped, which requests another
	 * interstitial.
	 */
	protected void onRestart() {
		super.onRestart();
		loadAds();
	}

}

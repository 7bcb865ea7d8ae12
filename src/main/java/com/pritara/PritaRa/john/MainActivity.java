/*
 * Main screen: shows a banner ad and an interstitial ad, and offers a checkbox that turns the
 * shake feature on or off and keeps a status notification in step with it. onCheckedChanged stores
 * the state as the string "true" or "false" under "isOn" in the "DD" preferences, which MyReceiver
 * and SensorActiveService read, and then posts or cancels the notification. onCreate has to fetch
 * nm and build noti before it restores the checkbox, because restoring the checkbox can call
 * onCheckedChanged. The back key opens a dialog that can exit the app, stay on the screen, or open
 * the store page.
 */
package com.pritara.PritaRa.john;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener
                                    {
	NotificationManager nm;
	/**
	 * Built once by buildNotification and reused for each post.
	 */
	Notification noti;
	SharedPreferences preferences;
	/**
	 * Settings uses the same value, so a notification posted from either screen replaces the one
	 * posted from the other.
	 */
	private final int NOTIFICATION_ID=999;
	PendingIntent pendingIntent;
	/**
	 * The last checkbox state, in the same string form that is written to preferences.
	 */
	String str;
	MyReceiver myReceiver;
	InterstitialAd interstitialAds;	
	private CheckBox chk1;
	private RunAdd add;
	
	/**
	 * Callers post the notification under NOTIFICATION_ID while the checkbox is on. Tapping it
	 * reopens MainActivity, and FLAG_AUTO_CANCEL removes it on tap.
	 */
	private void buildNotification() {
		Intent intent=new Intent(getApplicationContext(), MainActivity.class);
		pendingIntent=PendingIntent.getActivity(this, 0, intent, 0);
		 NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext());
	 		builder.setTicker("Shaking Call Receive: On");
	 		builder.setContentTitle("Shaking Call Receive");
	 		builder.setContentText("Shaking Call Receive is Active.");
	 		builder.setSmallIcon(R.drawable.ic_launcher);
	 		builder.setContentIntent(pendingIntent);
	 		noti = builder.getNotification();
	 		// Plain assignment replaces any flags the builder set, so auto-cancel is the only flag
	 		// left.
	 		noti.flags = Notification.FLAG_AUTO_CANCEL;

		
	}
public void onCheckedChanged(CompoundButton buttonView,
		boolean isChecked) {
	// This is the file MyReceiver and SensorActiveService read, and they compare the stored string
	// with "true".
	SharedPreferences preferences1 = this.getSharedPreferences("DD",
			Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = preferences1.edit();
	

// String.valueOf gives exactly "true" or "false", so exactly one of the two branches below runs.
str = String.valueOf(isChecked);
editor.putString("isOn", str);
	  if (str.equals("true")) {
			loadAds();
			  Toast.makeText(getApplicationContext(), "You Clicked At ON", Toast.LENGTH_SHORT).show();
	  }
	  if (str.equals("false")) {
			loadAds();
			Toast.makeText(getApplicationContext(), "You Clicked At OFF", Toast.LENGTH_SHORT).show();

	  }
// commit writes synchronously, so when it returns the receiver can read the new value.
editor.commit();	


// nm and noti must already be set up here, because onCreate can reach this method through
// setChecked.
if(!isChecked) {					nm.cancel(NOTIFICATION_ID);
	
}else{
	nm.notify(NOTIFICATION_ID, noti);
}	
}
public void onClick(View v) {
	// Builds the developer page link from the accountName string resource.
	startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/developer?id="+getResources().getString(R.string.accountName) ) ) );
}
@Override
protected void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
	// Must run before setContentView, or the window feature request is rejected.
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_main);

		
	interstitialAds = new InterstitialAd(MainActivity.this);
	interstitialAds.setAdUnitId(Global.interid);
	
	// The banner is created in code and added at full width to mainLayout.
	AdView mAdView = new AdView(MainActivity.this);
	mAdView.setAdUnitId(Global.bannerid);
	mAdView.setAdSize(AdSize.BANNER);
	RelativeLayout mainLayout = findViewById(R.id.mainLayout);
	 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	mainLayout.addView(mAdView, params);
	AdRequest adRequest = new AdRequest.Builder().build();
	mAdView.loadAd(adRequest);	
	
	loadAds();

	SharedPreferences preferences1 = this.getSharedPreferences("DD", Context.MODE_PRIVATE);
	String savedValue = preferences1.getString("isOn", null);
	// parseBoolean turns a missing (null) value, or anything other than "true", into false.
	boolean savedChecked = Boolean.parseBoolean(savedValue);
	chk1 = findViewById(R.id.checkBox1);
	// The listener is attached before the state is restored. Example: with "true" saved,
	// setChecked(true) changes the box from unchecked, so onCheckedChanged runs, which writes the
	// preference, shows a toast and posts the notification.
	chk1.setOnCheckedChangeListener(this);
	preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
	 nm =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	 
	 buildNotification();
	 // The boolean "isOn" in the default preferences, which Settings' checkbox writes, takes
	 // precedence over the "DD" string whenever it exists.
	 chk1.setChecked(preferences.getBoolean("isOn", savedChecked));
		if (chk1.isChecked()) {
			// This posts again under the same id, so it replaces any copy already shown and does
			// not add a second one.
			nm.notify(NOTIFICATION_ID, noti);
		} 
		add = new RunAdd(getApplicationContext());
		add.run();
}
public void onResume() {
	 super.onResume();
}
/**
 * Each call starts a new request. Because loadAd returns before loading finishes, show() runs only
 * if isLoaded reports true right after the request is issued.
 */
public void loadAds(){
	 AdRequest adRequest1 = new AdRequest.Builder().build();
	 interstitialAds.loadAd(adRequest1);
	 if (interstitialAds.isLoaded()) {
		 interstitialAds.show();
	 }
}
protected void onRestart() {
	super.onRestart();
	loadAds();
}
/**
 * super is not called, so pressing back only opens the dialog.
 */
public void onBackPressed() {
	Exitdialog_message("Do you want to exit?");
}
public void Exitdialog_message(String message){
    // setButton, setButton2 and setButton3 set the positive, negative and neutral buttons.
    final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
    alertDialog.setTitle(getResources().getString(R.string.app_name));
    alertDialog.setMessage(message);
    alertDialog.setButton("Yes",new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
    		loadAds();alertDialog.dismiss();
            // Sends the task to the back, finishes the activity and then ends the process. The
            // status notification is not cancelled, so it stays visible.
            moveTaskToBack(true);
            MainActivity.this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    });
    alertDialog.setButton2("No",new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
        	loadAds();alertDialog.dismiss();
        }
    });
    alertDialog.setButton3("Rate Us",new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
    		loadAds();       	
        	Uri uri=Uri.parse("market://details?id="+getPackageName());
        	Intent myAppLinkToMarket=new Intent(Intent.ACTION_VIEW,uri);
        	try{
        	   startActivity(myAppLinkToMarket);
        	}catch(ActivityNotFoundException e){
        	    Toast.makeText(MainActivity.this,"You don't have Google Play installed",Toast.LENGTH_LONG).show();
        	}
        }
    });
    alertDialog.show();
}

                                    }

/*
 * Preference screen whose "isOn" checkbox, stored in the default shared preferences, shows or
 * hides the same status notification id that MainActivity uses. onCreate posts the notification
 * when "isOn" is true or absent, and onPreferenceChange follows later toggles. The screen never
 * writes the "DD" file that MyReceiver reads. It finishes itself whenever it is paused, so leaving
 * it always closes it.
 */
package com.pritara.PritaRa.john;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

public class Settings extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	NotificationManager nm;
	Notification noti;
	SharedPreferences preferences;
	/**
	 * Matches MainActivity's id, so each screen replaces or cancels the other's notification.
	 */
	private final int NOTIFICATION_ID=999;
	PendingIntent pendingIntent;
	CheckBoxPreference isOn; 
	
	private void buildNotification() {
		Intent intent=new Intent(getApplicationContext(), MainActivity.class);
		pendingIntent=PendingIntent.getActivity(this, 0, intent, 0);
		 NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext());
	 		builder.setTicker("Air Call : On");
	 		builder.setContentTitle("Air Call");
	 		builder.setContentText("Air Calling is On.");
	 		builder.setSmallIcon(R.drawable.ic_launcher);
	 		builder.setContentIntent(pendingIntent);
	 		noti = builder.getNotification();
	 		// Assignment leaves auto-cancel as the only flag.
	 		noti.flags = Notification.FLAG_AUTO_CANCEL;
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		
	 	preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		 isOn = (CheckBoxPreference)findPreference("isOn");
		 isOn.setOnPreferenceChangeListener(this);
		 
	 	nm =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	 	buildNotification();

		// A missing key counts as on, so the first visit posts the notification.
		if (preferences.getBoolean("isOn", true)) {
			nm.notify(NOTIFICATION_ID, noti);
		} 
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing here keeps this screen out of the back stack once the user leaves it.
		finish();
	}
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		
		// A CheckBoxPreference passes a Boolean; returning true lets the new value be saved.
		if (!(Boolean) newValue) {
			nm.cancel(NOTIFICATION_ID);
		} else {
			nm.notify(NOTIFICATION_ID, noti);
		}
		return true;
	}

}

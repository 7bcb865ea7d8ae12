package com.pritara.PritaRa.john;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Checks that the system's app-preferences intent resolves to Settings. It then checks that
 * opening Settings with DD's isOn at "true" shows notification 999, and that clicking the first
 * row of its preference screen twice leaves the isOn box unchecked. The end state is checked in
 * three places: the notification, the default preferences, and a freshly opened MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void systemOpensSettingsAndItsBoxTurnsTheSwitchOff() {
		Application app = RuntimeEnvironment.getApplication();
		// setPackage limits resolution to this app, so only its own activities can answer
		// ACTION_APPLICATION_PREFERENCES.
		Intent intent = new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(app.getPackageName());
		assertEquals(Settings.class.getName(), app.getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
		app.getSharedPreferences("DD", Context.MODE_PRIVATE).edit().putString("isOn", "true").commit();

		Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
		ShadowNotificationManager notifications =
				shadowOf((NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE));
		assertNotNull(notifications.getNotification(999));

		PreferenceScreen screen = settings.getPreferenceScreen();
		// This is position 0 with id 0 and no row view, the same call a tap on the list's first
		// row makes. Two taps toggle the box twice.
		screen.onItemClick(settings.getListView(), null, 0, 0);
		screen.onItemClick(settings.getListView(), null, 0, 0);
		assertFalse(((CheckBoxPreference) settings.findPreference("isOn")).isChecked());
		assertNull(notifications.getNotification(999));
		// The default true in getBoolean means this passes only if false was actually written.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isOn", true));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The main screen must agree with the state the settings screen left behind.
		assertFalse(((CheckBox) main.findViewById(R.id.checkBox1)).isChecked());
	}
}

/*
 * Drives MainActivity under Robolectric and checks what it writes to the DD preferences file, the
 * toasts it shows, notification 999, and the intents it starts. The checkbox tests treat DD and
 * the default preferences as the two stores that decide whether the switch is on. Back-press tests
 * go through backAndClick, which clicks one dialog button and then runs the main looper so the
 * click's work happens before the assertions.
 */
package com.pritara.PritaRa.john;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * This must be the same file and key, DD and isOn, that the activity uses. Its values are the
	 * strings "true" and "false", not booleans.
	 */
	private final SharedPreferences dd = app.getSharedPreferences("DD", Context.MODE_PRIVATE);

	private MainActivity open() {
		// setup takes the activity through create, start and resume, so views exist and startup
		// code has already run.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static ShadowNotificationManager notifications(MainActivity activity) {
		// The shadow records the notifications that were posted, so a test can look one up by id.
		// A null result means it was cancelled or never posted.
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void checkboxSwitchesOnThenOff() {
		MainActivity activity = open();
		CheckBox box = activity.findViewById(R.id.checkBox1);

		box.performClick();
		assertEquals("true", dd.getString("isOn", null));
		assertEquals("You Clicked At ON", ShadowToast.getTextOfLatestToast());
		assertNotNull(notifications(activity).getNotification(999));

		box.performClick();
		assertEquals("false", dd.getString("isOn", null));
		assertEquals("You Clicked At OFF", ShadowToast.getTextOfLatestToast());
		assertNull(notifications(activity).getNotification(999));
	}

	/**
	 * The first open has no isOn in the default preferences, so DD's "true" decides. The second
	 * open has DD "false" but default true, and the box is expected checked with the notification
	 * shown. This means the default preferences override DD.
	 */
	@Test
	public void checkboxStartsFromDefaultPreferencesElseFromDD() {
		dd.edit().putString("isOn", "true").commit();
		assertTrue(((CheckBox) open().findViewById(R.id.checkBox1)).isChecked());

		dd.edit().putString("isOn", "false").commit();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isOn", true).commit();
		MainActivity activity = open();
		assertTrue(((CheckBox) activity.findViewById(R.id.checkBox1)).isChecked());
		assertNotNull(notifications(activity).getNotification(999));
	}

	@Test
	public void moreAppsOpensTheDeveloperPage() {
		MainActivity activity = open();
		ArrayList<View> buttons = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT collects views whose displayed text contains the string. get(0)
		// throws if no such button exists.
		activity.getWindow().getDecorView().findViewsWithText(buttons, "More Apps", View.FIND_VIEWS_WITH_TEXT);
		buttons.get(0).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=" + activity.getString(R.string.accountName),
				started.getDataString());
	}

	private static AlertDialog backAndClick(MainActivity activity, int button) {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		// Idling the main looper runs work posted by the click, such as the dismissal and the
		// started intent, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void backAsksToExitNoClosesRateUsOpensTheMarket() {
		MainActivity activity = open();
		assertFalse(backAndClick(activity, DialogInterface.BUTTON_NEGATIVE).isShowing());
		assertFalse(activity.isFinishing());

		// The neutral button is expected to open the market page for this package.
		backAndClick(activity, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("market://details?id=com.pritara.PritaRa.john",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
		// when no activity resolves the intent. The same click must then fall back to the toast.
		shadowOf(app).checkActivities(true);
		backAndClick(activity, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Checks that the app's launcher is Splash, and that its next button starts MainActivity and
 * finishes Splash.
 */
package com.pritara.PritaRa.john;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launcherOpensSplashAndNextOpensMainActivity() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		// setup has already inflated the layout, so btnNext is found and its click listener is in
		// place.
		splash.findViewById(R.id.btnNext).performClick();

		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// isFinishing being true shows that Splash called finish, so back from MainActivity does
		// not return to it.
		assertTrue(splash.isFinishing());
	}
}

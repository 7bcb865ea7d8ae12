/*
 * Starts the activity that the package manager reports as the app's launcher, as a home screen
 * would, then prints that activity's view tree to standard output. The test makes no assertions
 * and fails only if finding or starting the activity throws. print walks the tree depth first,
 * starting from the frame that holds the layout.
 */
package com.pritara.PritaRa.john;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: does the host's part, starting the manifest's launcher activity,
 * and prints what its screen shows. Run it with mvn -B -q test -Dtest=LaunchScreen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {

	@Test
	public void start() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when no activity is declared as launcher, and the
		// next statement would then throw NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the named class does not extend Activity.
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Started " + launcher.getName());
		print(activity.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		// A view with no id gets no #name. Every TextView subclass, buttons included, also prints
		// its text in quotes. A child of the root with id title therefore prints two spaces, then
		// TextView #title, then its text.
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}

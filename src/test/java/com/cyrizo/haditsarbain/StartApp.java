package com.cyrizo.haditsarbain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, as the README's start command runs it: launches the manifest's
 * launcher activity and prints the rows its first screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cyrizo.haditsarbain");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + launcher.getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	/** Prints the text of each row of every list on the screen. */
	private static void print(View view) {
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			shadowOf(list).populateItems();
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ":");
			for (int i = 0; i < list.getChildCount(); i++) {
				System.out.println("  " + ((TextView) list.getChildAt(i)).getText());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

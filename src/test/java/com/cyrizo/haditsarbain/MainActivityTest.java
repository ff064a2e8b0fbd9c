/*
 * Checks the start screen's three-row menu and the hadith list shown first. It also supplies
 * start, tapMenu and rows, which the other test classes use to reach each screen. Each helper
 * either idles the main looper or lays out a list, so the views it returns are ready to read.
 */
package com.cyrizo.haditsarbain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: the start screen's menu and the hadith list, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// commit() from displayView(0) runs later on the main looper. Idling here lets it run, so
		// frame_container holds FragmentHadis when start returns.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Taps menu row position and returns the screen that then fills frame_container. */
	static Fragment tapMenu(MainActivity main, int position) {
		// performItemClick reaches the menu's click listener, which calls displayView. The idle
		// that follows runs the commit before the fragment is looked up.
		shadowOf((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(position);
		shadowOf(Looper.getMainLooper()).idle();
		return main.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** Lays out the list whose id is given and returns it with its rows as children. */
	static ListView rows(MainActivity main, int id) {
		ListView list = (ListView) main.findViewById(id);
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void menuShowsEachScreen() {
		MainActivity main = start();
		ListView menu = (ListView) main.findViewById(R.id.list_slidermenu);
		assertEquals(3, menu.getAdapter().getCount());
		assertEquals("Hadis", menu.getAdapter().getItem(0));
		assertEquals("Hafalan", menu.getAdapter().getItem(1));
		assertEquals("Quiz", menu.getAdapter().getItem(2));
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentHadis);
		assertTrue(tapMenu(main, 1) instanceof FragmentHafalan);
		assertTrue(tapMenu(main, 2) instanceof FragmentQuiz);
		assertTrue(tapMenu(main, 0) instanceof FragmentHadis);
	}

	@Test
	public void hadithListOpensTappedHadith() {
		MainActivity main = start();
		ListView list = rows(main, R.id.listhadis);
		assertEquals(3, list.getChildCount());
		assertEquals("Niat", ActivitySelectHadisTest.text(list.getChildAt(0), R.id.txt_hadis));
		assertEquals("Rukun Islam", ActivitySelectHadisTest.text(list.getChildAt(2), R.id.txt_hadis));

		list.getChildAt(1).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivitySelectHadis.class.getName(), opened.getComponent().getClassName());
		// Row 1 opens hadith 2. The id extra is a string, and the title extra is the hadith's
		// name.
		assertEquals("2", opened.getStringExtra("id"));
		assertEquals("Islam, Iman dan Ihsan", opened.getStringExtra("title"));
	}
}

/*
 * Drives the hadith screen along the path a user takes: tap a row on a main-screen list, build
 * ActivitySelectHadis from the intent that tap started, then lay out its list and read the first
 * row. The static helpers here are also used by RecitationAndSharhTest and FragmentQuizTest, so
 * changing them changes those tests. The tests cover the row's texts, the khatam mark as it is
 * stored through DBHelper and listed on Hafalan, an id with no rows, and the share intent behind
 * the action bar item.
 */
package com.cyrizo.haditsarbain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ActivityChooserModel;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 5 and 8: the hadith screen as the lists open it. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySelectHadisTest {

	/** Taps row position of the list listId on the main screen and starts the screen it asks for. */
	static ActivitySelectHadis open(MainActivity main, int listId, int position) {
		// Returns only the built activity; a caller that must pause or stop the screen later uses
		// start, which returns the controller.
		return start(main, listId, position).get();
	}

	static ActivityController<ActivitySelectHadis> start(MainActivity main, int listId, int position) {
		// The tap only records the intent on the main activity's shadow, and
		// getNextStartedActivity takes it from there. setup then runs create, start and resume, so
		// the screen's list and action bar exist before a test reads them.
		MainActivityTest.rows(main, listId).getChildAt(position).performClick();
		return Robolectric.buildActivity(ActivitySelectHadis.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/** The first row of the hadith screen. */
	static View row(ActivitySelectHadis screen) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// populateItems makes the ListView create its child views from the adapter, so
		// getChildAt(0) returns a row.
		shadowOf(list).populateItems();
		return list.getChildAt(0);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int icon(View row) {
		// getCreatedFromResId gives the drawable resource that the image was loaded from, so tests
		// compare it with R.drawable.khatam or not_khatam.
		return shadowOf(((ImageView) row.findViewById(R.id.ic_khatam)).getDrawable()).getCreatedFromResId();
	}

	/** The action bar's menu view, found in the window's views. */
	static ActionMenuView actionMenu(View view) {
		if (view instanceof ActionMenuView) {
			return (ActionMenuView) view;
		}
		// This is a depth-first search. For a view that is not a ViewGroup, the instanceof test in
		// the loop condition ends the loop before the cast is reached. The first match in child
		// order wins, and a search that finds none returns null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ActionMenuView found = actionMenu(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void showsTheTextsOfTheTappedHadith() {
		MainActivity main = MainActivityTest.start();
		// Position 0 opens hadith 1 and position 1 opens hadith 2, as the Hadis Ke labels show.
		View first = row(open(main, R.id.listhadis, 0));
		assertEquals("Hadis Ke 1", text(first, R.id.txt_urut));
		assertEquals("Niat", text(first, R.id.txt_name));
		assertEquals("إِنَّمَا الْأَعْمَالُ بِالنِّيَّاتِ", text(first, R.id.txt_arabic));
		// This only requires a typeface other than the default on the Arabic text; it does not
		// check which one.
		assertNotEquals(Typeface.DEFAULT, ((TextView) first.findViewById(R.id.txt_arabic)).getTypeface());
		assertEquals("Setiap amal bergantung pada niatnya, dan setiap orang mendapat sesuai apa yang ia niatkan.",
				text(first, R.id.txt_indonesia));
		assertEquals("Deeds count by their intentions, and each person receives what he intended.",
				text(first, R.id.txt_english));

		View second = row(open(main, R.id.listhadis, 1));
		assertEquals("Hadis Ke 2", text(second, R.id.txt_urut));
		assertEquals("Islam, Iman dan Ihsan", text(second, R.id.txt_name));
		assertEquals("بَيْنَمَا نَحْنُ جُلُوسٌ عِنْدَ رَسُولِ اللَّهِ", text(second, R.id.txt_arabic));
		assertEquals("Jibril came and asked about Islam, faith, excellence and the signs of the Hour.",
				text(second, R.id.txt_english));
	}

	@Test
	public void khatamMarkSetsAndClearsTheStatus() {
		MainActivity main = MainActivityTest.start();
		ActivitySelectHadis screen = open(main, R.id.listhadis, 0);
		View first = row(screen);
		// A new row starts unmarked. Each tap flips the icon, shows a toast and stores the status
		// as the string true or false.
		assertEquals(R.drawable.not_khatam, icon(first));
		first.findViewById(R.id.ic_khatam).performClick();
		assertEquals(R.drawable.khatam, icon(first));
		assertEquals("Hadis Telah ditambahkan di daftar khatam", ShadowToast.getTextOfLatestToast());
		assertEquals("true", new DBHelper(main).getSelectList("1").get(0).getStatus());

		// On the same screen the row keeps the mark when bound again, and a second tap clears it.
		View rebound = row(screen);
		assertEquals(R.drawable.khatam, icon(rebound));
		rebound.findViewById(R.id.ic_khatam).performClick();
		assertEquals("false", new DBHelper(main).getSelectList("1").get(0).getStatus());
		// This third tap marks hadith 1 again. That is why the screen opened next must read the
		// stored true and start with the khatam icon.
		row(screen).findViewById(R.id.ic_khatam).performClick();

		View again = row(open(main, R.id.listhadis, 0));
		assertEquals(R.drawable.khatam, icon(again));
		again.findViewById(R.id.ic_khatam).performClick();
		assertEquals(R.drawable.not_khatam, icon(again));
		assertEquals("Hadis Telah dihapus dari daftar khatam", ShadowToast.getTextOfLatestToast());
		assertEquals("false", new DBHelper(main).getSelectList("1").get(0).getStatus());
	}

	@Test
	public void hafalanListsTheMarkedHadiths() {
		MainActivity main = MainActivityTest.start();
		MainActivityTest.tapMenu(main, 1);
		assertEquals(0, MainActivityTest.rows(main, R.id.listhadis1).getChildCount());

		MainActivityTest.tapMenu(main, 0);
		// Position 2 is hadith 3, Rukun Islam. Marking it makes it the only Hafalan row.
		row(open(main, R.id.listhadis, 2)).findViewById(R.id.ic_khatam).performClick();
		MainActivityTest.tapMenu(main, 1);
		ListView hafalan = MainActivityTest.rows(main, R.id.listhadis1);
		assertEquals(1, hafalan.getChildCount());
		assertEquals("Rukun Islam", text(hafalan.getChildAt(0), R.id.txt_hadis));

		// The Hafalan row opens the same detail screen for hadith 3. Clearing the mark there
		// empties the list once the Hafalan menu row is tapped again.
		View opened = row(open(main, R.id.listhadis1, 0));
		assertEquals("Hadis Ke 3", text(opened, R.id.txt_urut));
		opened.findViewById(R.id.ic_khatam).performClick();
		MainActivityTest.tapMenu(main, 1);
		assertEquals(0, MainActivityTest.rows(main, R.id.listhadis1).getChildCount());
	}

	@Test
	public void hadithWithNoRowsOpensAnEmptyList() {
		// The screen is built straight from an intent whose id has no rows, skipping the main
		// screen. setup must still succeed and leave an empty adapter.
		Intent intent = new Intent().putExtra("id", "99").putExtra("title", "Tidak ada");
		ActivitySelectHadis screen = Robolectric.buildActivity(ActivitySelectHadis.class, intent).setup().get();
		assertEquals(0, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void shareItemHandsOnTheShareText() {
		ActivitySelectHadis screen = open(MainActivityTest.start(), R.id.listhadis, 0);
		ActionMenuView bar = actionMenu(screen.getWindow().getDecorView());
		MenuItem item = bar.getMenu().findItem(R.id.action_share);
		assertTrue(item.getActionProvider() instanceof ShareActionProvider);
		// ActivityChooserModel.get for the default history file returns the model that
		// ShareActionProvider fills when its share intent is set, so this is the intent the screen
		// handed over.
		Intent share = ActivityChooserModel.get(screen, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Bagi anda yang ingin belajar dan menghapal hadis arbain, Silahkan download aplikasinya di playstore",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}
}

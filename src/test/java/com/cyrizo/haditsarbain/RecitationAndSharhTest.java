/*
 * Checks the recitation and commentary controls on a hadith's first row. Robolectric's media
 * player shadows are collected as they are created, so each play tap's player can be checked for
 * its sound, state and release, along with which of the play and stop icons shows. The sharh
 * helper follows the dialog choice through the started intent into webViewSharh and reads the url
 * that page loads.
 */
package com.cyrizo.haditsarbain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 6 and 7: the play and stop icons, and the sharh pages, on the hadith screen. */
@RunWith(RobolectricTestRunner.class)
public class RecitationAndSharhTest {

	/**
	 * play and stop are the expected View visibility values of ic_play and ic_stop, such as
	 * View.GONE.
	 */
	static void assertIcons(View row, int play, int stop) {
		assertEquals(play, row.findViewById(R.id.ic_play).getVisibility());
		assertEquals(stop, row.findViewById(R.id.ic_stop).getVisibility());
	}

	@Test
	public void playStopAndEndOfTheRecitation() {
		// The host's media player learns each sound's length as a device would: one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// Players are added in creation order, so players.get(n) is the n-th player made in this
		// test; each play tap here makes a new one. The media info provider set above gives every
		// source 1000 ms.
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		MainActivity main = MainActivityTest.start();

		View first = ActivitySelectHadisTest.row(ActivitySelectHadisTest.open(main, R.id.listhadis, 0));
		first.findViewById(R.id.ic_play).performClick();
		assertEquals(R.raw.arabic1, players.get(0).getSourceResId());
		assertEquals(State.STARTED, players.get(0).getState());
		assertIcons(first, View.GONE, View.VISIBLE);
		first.findViewById(R.id.ic_stop).performClick();
		// Stopping releases the player, which leaves it in END, and shows the play icon again.
		assertEquals(State.END, players.get(0).getState());
		assertIcons(first, View.VISIBLE, View.GONE);

		first.findViewById(R.id.ic_play).performClick();
		// One second plays the new player's 1000 ms sound to its end, and the completion alone
		// restores the icons.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(State.PLAYBACK_COMPLETED, players.get(1).getState());
		assertIcons(first, View.VISIBLE, View.GONE);

		ActivityController<ActivitySelectHadis> second = ActivitySelectHadisTest.start(main, R.id.listhadis, 1);
		ActivitySelectHadisTest.row(second.get()).findViewById(R.id.ic_play).performClick();
		assertEquals(R.raw.arabic2, players.get(2).getSourceResId());
		// Pausing and stopping the screen while it plays releases its player.
		second.pause().stop();
		assertEquals(State.END, players.get(2).getState());
	}

	/** Picks the language button of the sharh dialog and returns the url that webViewSharh loads. */
	static String sharh(ActivitySelectHadis screen, int button) {
		ActivitySelectHadisTest.row(screen).findViewById(R.id.sharh_hadith).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		webViewSharh page = Robolectric.buildActivity(webViewSharh.class, intent).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		String name = Uri.parse(url).getLastPathSegment().replace(".html", "");
		assertNotEquals(0, page.getResources().getIdentifier(name, "raw", page.getPackageName()));
		return url;
	}

	@Test
	public void sharhOpensThePageOfTheChosenLanguage() {
		MainActivity main = MainActivityTest.start();
		ActivitySelectHadis first = ActivitySelectHadisTest.open(main, R.id.listhadis, 0);
		// The positive button opens the syarah page and the negative button opens the sharh page,
		// each numbered like the hadith.
		assertEquals("file:///android_res/raw/syarah1.html", sharh(first, DialogInterface.BUTTON_POSITIVE));
		assertEquals("file:///android_res/raw/sharh1.html", sharh(first, DialogInterface.BUTTON_NEGATIVE));
		ActivitySelectHadis second = ActivitySelectHadisTest.open(main, R.id.listhadis, 1);
		assertEquals("file:///android_res/raw/syarah2.html", sharh(second, DialogInterface.BUTTON_POSITIVE));
		assertEquals("file:///android_res/raw/sharh2.html", sharh(second, DialogInterface.BUTTON_NEGATIVE));

		// A second row for hadith 1: the first row's button still opens the first row's pages.
		new DBHelper(main).getWritableDatabase().execSQL("insert into tb_hadis values (1, 'a', 'i', 'e', ?, ?, 'false')",
				new Object[] {"file:///android_res/raw/syarah2.html", "file:///android_res/raw/sharh2.html"});
		// With two rows for hadith 1, the first row's button still opens syarah1, not the page
		// stored in the inserted row.
		ActivitySelectHadis twoRows = ActivitySelectHadisTest.open(main, R.id.listhadis, 0);
		assertEquals("file:///android_res/raw/syarah1.html", sharh(twoRows, DialogInterface.BUTTON_POSITIVE));
	}
}

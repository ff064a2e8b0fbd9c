/*
 * Plays the quiz opened from the Quiz menu row. For each question on screen, the test reads the
 * right answer straight from the app's SQLite file, then taps a radio button and the next button.
 * answerAll walks all ten questions and checks the page and button labels along the way. score
 * reads the message of the latest dialog. The tests cover a mixed result followed by review and
 * restart, a run with no answers, the clock running out, and the clock after leaving the quiz.
 */
package com.cyrizo.haditsarbain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 9: the quiz, from the Quiz menu row. */
@RunWith(RobolectricTestRunner.class)
public class FragmentQuizTest {

	/**
	 * Indexed by answer number, so a stored right answer from 0 to 3 maps straight to its radio
	 * button id.
	 */
	static final int[] RADIOS = {R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3};

	/** The right answer (0 to 3) of the question on screen, read from the app's database. */
	static int rightAnswer(MainActivity main, View quiz) {
		// Opens db_hadis.sqlite from the app's database path read-only, so the lookup cannot
		// change quiz data.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("db_hadis.sqlite").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// The row is matched by the question text on screen, and the first matching row's
		// jawaban_benar is used.
		Cursor cursor = db.rawQuery("select jawaban_benar from tb_quiz where soal=?",
				new String[] {ActivitySelectHadisTest.text(quiz, R.id.textViewSoal)});
		cursor.moveToFirst();
		int right = cursor.getInt(0);
		cursor.close();
		db.close();
		return right;
	}

	/** Answers question i of 10 with choice(i, right answer), or leaves it open where that is -1. */
	interface Choice {
		int of(int i, int right);
	}

	static void answerAll(MainActivity main, View quiz, Choice choice) {
		for (int i = 0; i < 10; i++) {
			assertEquals("Soal ke-" + (i + 1) + " dari 10", ActivitySelectHadisTest.text(quiz, R.id.textViewHalaman));
			// The tenth question's button reads Lihat Nilai, and tapping it shows the score dialog
			// instead of another question.
			assertEquals(i < 9 ? "Lanjut" : "Lihat Nilai", ActivitySelectHadisTest.text(quiz, R.id.buttonNext));
			// The right answer is read before any tap, while question i is still on screen.
			int chosen = choice.of(i, rightAnswer(main, quiz));
			if (chosen >= 0) {
				quiz.findViewById(RADIOS[chosen]).performClick();
			}
			quiz.findViewById(R.id.buttonNext).performClick();
		}
	}

	static String score() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void quizScoresTheChoicesAndGoesAgain() {
		MainActivity main = MainActivityTest.start();
		FragmentQuiz quiz = (FragmentQuiz) MainActivityTest.tapMenu(main, 2);
		View view = quiz.getView();
		// Either 2 or 1 remaining minutes is accepted.
		assertTrue(ActivitySelectHadisTest.text(view, R.id.textViewWaktu).matches("Sisa waktu: [12] menit"));
		// Each choice is recorded for the review check. A wrong choice is (right + 1) % 4, which
		// always differs from right; for example, right 3 gives 0.
		int[] chosen = new int[10];
		// Six right answers, then four wrong ones.
		answerAll(main, view, (i, right) -> chosen[i] = i < 6 ? right : (right + 1) % 4);
		assertEquals("Benar 6 dari 10 soal", score());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button returns to question 1 with the earlier choices still checked. Idling
		// runs the posted work before the labels are read.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Soal ke-1 dari 10", ActivitySelectHadisTest.text(view, R.id.textViewHalaman));
		assertEquals(RADIOS[chosen[0]], ((RadioGroup) view.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());
		view.findViewById(R.id.buttonNext).performClick();
		assertEquals(RADIOS[chosen[1]], ((RadioGroup) view.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());

		// These are nine taps from question 2: eight reach question 10 and the ninth shows the
		// score again. It is still 6, because the kept choices are scored again.
		for (int i = 1; i < 10; i++) {
			view.findViewById(R.id.buttonNext).performClick();
		}
		assertEquals("Benar 6 dari 10 soal", score());
		// On the end-of-quiz dialog, the negative button puts a new FragmentQuiz into
		// frame_container.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Object shown = main.getFragmentManager().findFragmentById(R.id.frame_container);
		assertTrue(shown instanceof FragmentQuiz);
		assertNotSame(quiz, shown);
	}

	@Test
	public void noChoiceScoresNothing() {
		MainActivity main = MainActivityTest.start();
		answerAll(main, MainActivityTest.tapMenu(main, 2).getView(), (i, right) -> -1);
		assertEquals("Benar 0 dari 10 soal", score());
	}

	@Test
	public void timeOutShowsTheScoreAndLeavesForHafalan() {
		MainActivity main = MainActivityTest.start();
		View view = MainActivityTest.tapMenu(main, 2).getView();
		view.findViewById(RADIOS[rightAnswer(main, view)]).performClick();
		// Two minutes on the main looper run the quiz clock out. The one answered question counts,
		// which gives 1 of 10.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertEquals("Waktu Habis", ShadowToast.getTextOfLatestToast());
		assertEquals("Sisa waktu: 0 menit", ActivitySelectHadisTest.text(view, R.id.textViewWaktu));
		assertEquals("Benar 1 dari 10 soal", score());
		// After a time-out, the negative button leads to Hafalan instead of restarting the quiz.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentHafalan);
	}

	@Test
	public void leavingTheQuizStopsItsClock() {
		MainActivity main = MainActivityTest.start();
		MainActivityTest.tapMenu(main, 2);
		MainActivityTest.tapMenu(main, 0);
		// Three minutes is longer than the two minutes that end a running quiz. No time-out toast
		// means the clock stopped when the fragment was replaced.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentHadis);
	}
}

/*
 * Holds the tests that both score sheets must pass, with each subclass supplying its sheet class,
 * a hand of 13 tricks and the texts that hand should produce. open() starts the sheet straight
 * from its class with four names as extras. Ui.writeHand enters hands and returns null when the
 * sheet refuses one.
 */
package com.branezo.batakyazboz;

import static com.branezo.batakyazboz.Ui.click;
import static com.branezo.batakyazboz.Ui.root;
import static com.branezo.batakyazboz.Ui.text;
import static com.branezo.batakyazboz.Ui.writeHand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs that both score sheets share: refusals, the end of a game, past games, back, menu. */
public abstract class ScoreSheetTest {

	static final String[] NAMES = {"Ali", "Veli", "Can", "Cem"};

	abstract Class<? extends Activity> sheet();

	/** Trick counts of a hand that the first player or side makes at a bid of 7. */
	abstract int[] hand();

	/**
	 * This is the text the end-of-game dialog should show after one hand().
	 */
	abstract String results();

	/**
	 * This is the text one game adds to the history file, and it is counted as a substring.
	 */
	abstract String record();

	/**
	 * This names the app-private file that ended games are appended to.
	 */
	abstract String historyFile();

	Activity open() {
		Intent intent = new Intent();
		for (int i = 0; i < NAMES.length; i++) {
			intent.putExtra((i + 1) + ".oyuncu", NAMES[i]);
		}
		return Robolectric.buildActivity(sheet(), intent).setup().get();
	}

	@Test
	public void refusesABlankFieldAndASumOtherThan13WithoutUsingAHandNumberOrUndo() {
		Activity sheet = open();
		// Only the first trick field is filled, so the sheet refuses before any bid dialog opens.
		assertNull(writeHand(sheet, R.id.radio0, 7, hand()[0]));
		assertEquals("Lütfen Boş Alan Bırakmayınız.", ShadowToast.getTextOfLatestToast());
		assertFalse(sheet.findViewById(R.id.SonEliSilButtontekli).isEnabled());

		writeHand(sheet, R.id.radio0, 7, hand());
		assertNull(writeHand(sheet, R.id.radio0, 7, hand()[0]));
		assertTrue(sheet.findViewById(R.id.SonEliSilButtontekli).isEnabled());
		// The array is cloned so hand() stays intact, and lowering the first count makes the sum
		// 12.
		int[] twelve = hand().clone();
		twelve[0]--;
		assertNull(writeHand(sheet, R.id.radio0, 7, twelve));
		assertEquals("Toplamda 13 el girmediniz.", ShadowToast.getTextOfLatestToast());
		assertTrue(sheet.findViewById(R.id.SonEliSilButtontekli).isEnabled());

		writeHand(sheet, R.id.radio0, 7, hand());
		// Two hands were written and the refused tries took no number, so the next is 2.
		assertEquals("1.\n2.\n", text(root(sheet), R.id.kacincioyun));
	}

	@Test
	public void endingGamesShowsTheTotalsAndKeepsThemInPastGamesUntilCleared() throws Exception {
		Activity sheet = open();
		writeHand(sheet, R.id.radio0, 7, hand());

		click(root(sheet), R.id.OyunBittiButton);
		Dialog results = ShadowDialog.getLatestDialog();
		assertEquals(results(), text(root(results), R.id.oyunosnucutekli));
		click(root(results), R.id.dialogbutonu);
		assertFalse(results.isShowing());

		// A second end appends the same record again, so the file holds it twice.
		click(root(sheet), R.id.OyunBittiButton);
		String file = new String(Files.readAllBytes(sheet.getFileStreamPath(historyFile()).toPath()),
				StandardCharsets.UTF_8);
		// split with a limit of -1 keeps trailing empty pieces, so the number of pieces minus one
		// counts the matches; for example, "RR" split on "R" gives three pieces, which means 2
		// matches.
		assertEquals(2, file.split(record(), -1).length - 1);

		// The results dialog opened by this second end offers the past-games list.
		click(root(ShadowDialog.getLatestDialog()), R.id.gecmisoyunlar);
		Dialog history = ShadowDialog.getLatestDialog();
		assertEquals(file, text(root(history), R.id.gecmisoyuntekli));
		click(root(history), R.id.gecmisisil);
		assertEquals("", text(root(history), R.id.gecmisoyuntekli));
		assertEquals(0, sheet.getFileStreamPath(historyFile()).length());
		click(root(history), R.id.dialogbutonu);
		assertFalse(history.isShowing());
	}

	@Test
	public void closesOnTheSecondBackPressAndInflatesItsMenu() {
		Activity sheet = open();

		assertTrue(sheet.onCreateOptionsMenu(new RoboMenu(sheet)));
		// The first press only warns, and the second press right after it finishes the sheet.
		sheet.onBackPressed();
		assertEquals(" Çıkmak için Tekrar Geri Tuşuna Basınız ", ShadowToast.getTextOfLatestToast());
		assertFalse(sheet.isFinishing());
		sheet.onBackPressed();
		assertTrue(sheet.isFinishing());
	}
}

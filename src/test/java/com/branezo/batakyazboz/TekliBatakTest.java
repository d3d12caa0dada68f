/*
 * Runs ScoreSheetTest's shared tests on the single-player sheet by supplying its class, a
 * four-player hand and the texts it should write. It then checks the bid dialog, the scoring rules
 * and undo. Columns are read as newline-ended lists, with one line per hand.
 */
package com.branezo.batakyazboz;

import static com.branezo.batakyazboz.Ui.click;
import static com.branezo.batakyazboz.Ui.root;
import static com.branezo.batakyazboz.Ui.text;
import static com.branezo.batakyazboz.Ui.writeHand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TekliBatakTest extends ScoreSheetTest {

	/**
	 * The first column holds the hand numbers, followed by one score column per player in name
	 * order.
	 */
	private static final int[] COLUMNS = {R.id.kacincioyun, R.id.birincioyunsonuc, R.id.ikincioyunsonuc,
			R.id.ucuncuoyunsonuc, R.id.dorduncuoyunsonuc};

	@Override
	Class<? extends Activity> sheet() {
		return TekliBatak.class;
	}

	@Override
	int[] hand() {
		// The counts add to 7 + 3 + 2 + 1 = 13, and player one makes a bid of 7.
		return new int[] {7, 3, 2, 1};
	}

	@Override
	String results() {
		return "Ali  :7\n \nVeli  :3\n \nCan  :2\n \nCem  :1\n \n";
	}

	@Override
	String record() {
		// Unlike the dialog text, the record has no blank line between players.
		return "Ali  :7\nVeli  :3\nCan  :2\nCem  :1\n";
	}

	@Override
	String historyFile() {
		return "teklibatak";
	}

	private void assertColumns(Activity sheet, String... columns) {
		for (int i = 0; i < COLUMNS.length; i++) {
			assertEquals(columns[i], text(root(sheet), COLUMNS[i]));
		}
	}

	@Test
	public void writesAHandThroughTheBidDialog() {
		Activity sheet = open();

		Dialog bid = writeHand(sheet, R.id.radio0, 7, hand());

		int[] radios = {R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3};
		for (int i = 0; i < 4; i++) {
			assertEquals(NAMES[i], text(root(bid), radios[i]));
		}
		NumberPicker picker = (NumberPicker) bid.findViewById(R.id.numberPicker1);
		// Single players may bid from 4 up to 13.
		assertEquals(4, picker.getMinValue());
		assertEquals(13, picker.getMaxValue());
		assertFalse(bid.isShowing());
		assertColumns(sheet, "1.\n", "7\n", "3\n", "2\n", "1\n");
		assertEquals("En Yüksek Skor = 7", text(root(sheet), R.id.maxskorgostertv));
		assertEquals("", text(root(sheet), R.id.editText1));
	}

	@Test
	public void scoresMissedBidsPlayersWithNoTrickAndAMade13() {
		Activity sheet = open();

		// Second player misses 6; the fourth, with no trick, loses 6 too.
		writeHand(sheet, R.id.radio1, 6, 3, 5, 5, 0);
		// Third player makes 4; the first and fourth, with no trick, lose 4.
		writeHand(sheet, R.id.radio2, 4, 0, 4, 9, 0);
		// Fourth player makes 13; everyone else loses 13.
		writeHand(sheet, R.id.radio3, 13, 0, 0, 0, 13);

		// The totals are 3 - 4 - 13 = -14, -6 + 4 - 13 = -15, 5 + 9 - 13 = 1 and -6 - 4 + 13 = 3,
		// so the highest is 3.
		assertColumns(sheet, "1.\n2.\n3.\n", "3\n-4\n-13\n", "-6\n4\n-13\n", "5\n9\n-13\n", "-6\n-4\n13\n");
		assertEquals("En Yüksek Skor = 3", text(root(sheet), R.id.maxskorgostertv));
	}

	@Test
	public void undoRemovesTheLastHandOnceAndTheNextHandTakesItsNumber() {
		Activity sheet = open();
		assertFalse(sheet.findViewById(R.id.SonEliSilButtontekli).isEnabled());
		writeHand(sheet, R.id.radio0, 8, 8, 2, 2, 1);
		// Player two bids 5 and makes it, and this is the hand that undo removes.
		writeHand(sheet, R.id.radio1, 5, 0, 5, 4, 4);

		click(root(sheet), R.id.SonEliSilButtontekli);

		assertColumns(sheet, "1.\n", "8\n", "2\n", "2\n", "1\n");
		assertEquals("En Yüksek Skor = 8", text(root(sheet), R.id.maxskorgostertv));
		assertFalse(sheet.findViewById(R.id.SonEliSilButtontekli).isEnabled());

		// In the new hand 2, player two makes 6 and the others score their tricks.
		writeHand(sheet, R.id.radio1, 6, 1, 6, 3, 3);
		assertColumns(sheet, "1.\n2.\n", "8\n1\n", "2\n6\n", "2\n3\n", "1\n3\n");
		click(root(sheet), R.id.OyunBittiButton);
		// The totals are 8 + 1 = 9, 2 + 6 = 8, 2 + 3 = 5 and 1 + 3 = 4, and the undone hand adds
		// nothing.
		assertEquals("Ali  :9\n \nVeli  :8\n \nCan  :5\n \nCem  :4\n \n",
				text(root(ShadowDialog.getLatestDialog()), R.id.oyunosnucutekli));
	}
}

/*
 * Runs ScoreSheetTest's shared tests on the partner sheet by supplying its class, a winning hand
 * and the texts it should write. It then adds partner-only tests for the bid dialog, scoring and
 * undo. Each test opens a fresh sheet with four names, and only Ali and Veli appear as the sides.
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
public class EsliBatakTest extends ScoreSheetTest {

	@Override
	Class<? extends Activity> sheet() {
		return EsliBatak.class;
	}

	@Override
	int[] hand() {
		// The counts add to 8 + 5 = 13 tricks, so side one makes a bid of 7 with 8.
		return new int[] {8, 5};
	}

	@Override
	String results() {
		// In the end-of-game dialog each total is followed by a line holding one space, while the
		// saved record only puts a space after each newline.
		return "Ali  :8\n \nVeli  :5\n \n";
	}

	@Override
	String record() {
		return "Ali  :8\n Veli  :5\n ";
	}

	@Override
	String historyFile() {
		return "eslibatak";
	}

	private void assertColumns(Activity sheet, String hands, String first, String second) {
		assertEquals(hands, text(root(sheet), R.id.kacincioyun));
		assertEquals(first, text(root(sheet), R.id.birincioyunsonuc));
		assertEquals(second, text(root(sheet), R.id.ikincioyunsonuc));
	}

	@Test
	public void writesAHandThroughTheBidDialog() {
		Activity sheet = open();

		Dialog bid = writeHand(sheet, R.id.radio0, 7, hand());

		assertEquals("Ali", text(root(bid), R.id.radio0));
		assertEquals("Veli", text(root(bid), R.id.radio1));
		NumberPicker picker = (NumberPicker) bid.findViewById(R.id.numberPicker1);
		// Sides bid from 7 up to 13, whereas single players may start at 4.
		assertEquals(7, picker.getMinValue());
		assertEquals(13, picker.getMaxValue());
		assertFalse(bid.isShowing());
		assertColumns(sheet, "1.\n", "8\n", "5\n");
		assertEquals("En Yüksek Skor = 8", text(root(sheet), R.id.maxskorgostertv));
		assertEquals("", text(root(sheet), R.id.editText1));
	}

	@Test
	public void scoresMissedBidsSidesUnderTwoTricksAndAMade13() {
		Activity sheet = open();

		// Side one bids 9 but takes 7, scoring -9, and side two scores its 6 tricks.
		writeHand(sheet, R.id.radio0, 9, 7, 6);
		// Side one makes its 9 with 12 and scores 12, while side two, with one trick, loses the
		// bid and scores -9.
		writeHand(sheet, R.id.radio0, 9, 12, 1);
		writeHand(sheet, R.id.radio1, 13, 0, 13);
		// Side two misses 13 and side one, under two tricks, loses 13 as well.
		writeHand(sheet, R.id.radio1, 13, 1, 12);

		// The totals are -9 + 12 - 13 - 13 = -23 and 6 - 9 + 13 - 13 = -3, so the highest score is
		// -3.
		assertColumns(sheet, "1.\n2.\n3.\n4.\n", "-9\n12\n-13\n-13\n", "6\n-9\n13\n-13\n");
		assertEquals("En Yüksek Skor = -3", text(root(sheet), R.id.maxskorgostertv));
	}

	@Test
	public void undoRemovesTheLastHandOnceAndTheNextHandTakesItsNumber() {
		Activity sheet = open();
		assertFalse(sheet.findViewById(R.id.SonEliSilButtontekli).isEnabled());
		writeHand(sheet, R.id.radio0, 7, 8, 5);
		writeHand(sheet, R.id.radio1, 7, 6, 7);

		click(root(sheet), R.id.SonEliSilButtontekli);

		assertColumns(sheet, "1.\n", "8\n", "5\n");
		assertEquals("En Yüksek Skor = 8", text(root(sheet), R.id.maxskorgostertv));
		// Only one undo is allowed, and the button stays off until another hand is written.
		assertFalse(sheet.findViewById(R.id.SonEliSilButtontekli).isEnabled());

		writeHand(sheet, R.id.radio0, 7, 9, 4);
		assertColumns(sheet, "1.\n2.\n", "8\n9\n", "5\n4\n");
		click(root(sheet), R.id.OyunBittiButton);
		// The totals are 8 + 9 = 17 and 5 + 4 = 9, and the undone hand counts nowhere.
		assertEquals("Ali  :17\n \nVeli  :9\n \n", text(root(ShadowDialog.getLatestDialog()), R.id.oyunosnucutekli));
	}
}

/*
 * Drives the screens the way a user would, going through each window's decor view so that dialog
 * contents are reached as well as activity contents. writeHand ties the steps into one hand entry.
 * It tells a refused entry from an accepted one by whether a new dialog appeared.
 */
package com.branezo.batakyazboz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the screens: type, click, read, and follow a started intent. */
final class Ui {

	static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	static View root(Dialog dialog) {
		return dialog.getWindow().getDecorView();
	}

	/**
	 * The cast to TextView also covers buttons and input fields.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	/** Opens the activity that the manifest resolves the intent to, as Android would. */
	static Activity follow(Context from, Intent intent) throws ClassNotFoundException {
		// resolveActivity gives null when no activity matches, and this line then throws
		// NullPointerException.
		String name = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	static Intent started(Activity activity) {
		// This removes the oldest started intent, so each call sees the next one, and it gives
		// null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Types the trick counts, presses El Yaz and, when the bid dialog opens, bids and confirms. */
	static Dialog writeHand(Activity sheet, int bidder, int bid, int... tricks) {
		// Counts fill these fields in order, and any fields past the given counts keep their text.
		int[] fields = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};
		for (int i = 0; i < tricks.length; i++) {
			type(root(sheet), fields[i], String.valueOf(tricks[i]));
		}
		// A refused entry shows only a toast, so the latest dialog stays the same object and null
		// is returned.
		Dialog before = ShadowDialog.getLatestDialog();
		click(root(sheet), R.id.tekliyazbutton1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == before) {
			return null;
		}
		((RadioButton) root(dialog).findViewById(bidder)).setChecked(true);
		((NumberPicker) root(dialog).findViewById(R.id.numberPicker1)).setValue(bid);
		click(root(dialog), R.id.dialogbutonu);
		return dialog;
	}
}

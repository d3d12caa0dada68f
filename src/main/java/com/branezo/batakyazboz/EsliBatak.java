/*
 * Keeps the score sheet for a two-side card game. Each hand's tricks are typed in and checked to
 * total 13, then a dialog takes which side bid and how many (7 to 13) and turns the tricks into
 * signed hand scores. Those scores are appended as lines to three TextViews (hand number, first
 * side, second side) and added to running totals held in fields, which the single-step undo
 * subtracts again. Ending the game shows the totals and appends them to a private history file
 * that another dialog can show or empty. All click listeners share these fields, so undo only
 * reaches the hand most recently confirmed.
 */
package com.branezo.batakyazboz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class EsliBatak extends Activity {

	final Context context = this;
	String gecmisler;
	/**
	 * Number of accepted hands. It is raised before validation and lowered again on rejection, and
	 * a confirmed hand is labelled with its value.
	 */
	int clickcount = 0;
	int tamamclickcounter = 0;
	/**
	 * x1 and y1 hold the scores of the last confirmed hand, which undo subtracts; xt and yt are
	 * the running totals shown when the game ends. As int fields all four start at zero.
	 */
	int x1, y1, xt, yt = 0;
	/**
	 * maxskor1 and maxskor2 change by exactly the same amounts as xt and yt; the larger of the
	 * two, maxskorhandler1, is the shown top score.
	 */
	int maxskor1 = 0;
	int maxskor2 = 0;
	int maxskorhandler1;
	int kacagirdi;
	String eskigecmis;
	String kimgirdi;
	String birinciplayer;
	String ikinciplayer;
	/**
	 * Counts back presses for the exit warning. It is never reset, so any press after the first
	 * closes the screen.
	 */
	int backpress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_esli_batak);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("7BAC322D261230C401D440EA0DB8F0AC").build();
		adView.loadAd(adRequest);

		final TextView bir = (TextView) findViewById(R.id.textView11);
		final TextView iki = (TextView) findViewById(R.id.textView21);
		final TextView oyun1 = (TextView) findViewById(R.id.birincioyunsonuc);
		final TextView oyun2 = (TextView) findViewById(R.id.ikincioyunsonuc);
		final TextView xoyun = (TextView) findViewById(R.id.kacincioyun);
		final TextView maxskortv = (TextView) findViewById(R.id.maxskorgostertv);
		final EditText birkacaldi = (EditText) findViewById(R.id.editText1);
		final EditText ikikacaldi = (EditText) findViewById(R.id.editText2);
		final Button oyunbitir = (Button) findViewById(R.id.OyunBittiButton);
		final Button tekliyaz = (Button) findViewById(R.id.tekliyazbutton1);
		final Button sonelisil = (Button) findViewById(R.id.SonEliSilButtontekli);

		// Player names come from the intent extras; without extras they stay null.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			birinciplayer = extras.getString("1.oyuncu");
			ikinciplayer = extras.getString("2.oyuncu");
		}

		bir.setText(birinciplayer);
		iki.setText(ikinciplayer);

		// Undo starts disabled because no hand has been scored yet.
		sonelisil.setClickable(false);
		sonelisil.setEnabled(false);

		tekliyaz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				clickcount++;
				// A rejected entry below gives undo back the state it had before this click.
				final boolean geriAlinabilir = sonelisil.isEnabled();
				sonelisil.setClickable(true);
				sonelisil.setEnabled(true);

				// The single | evaluates both checks; an entry of only spaces counts as empty.
				if (isEmpty(birkacaldi) | isEmpty(ikikacaldi)) {

					sonelisil.setClickable(geriAlinabilir);
					sonelisil.setEnabled(geriAlinabilir);
					Toast.makeText(getApplicationContext(),
							"Lütfen Boş Alan Bırakmayınız.", Toast.LENGTH_LONG)
							.show();

					// Either branch leaves the counter one lower, taking back the increment made
					// at the start of this click.
					if (clickcount == 1) {

						clickcount = 0;

					} else {

						clickcount--;
					}

				} else {

					final int x = Integer
							.parseInt(birkacaldi.getText().toString().trim());
					final int y = Integer
							.parseInt(ikikacaldi.getText().toString().trim());

					// A hand always has 13 tricks, so for example 6 and 6 is refused while 8 and 5
					// passes.
					if (x + y != 13) {

						sonelisil.setClickable(geriAlinabilir);
						sonelisil.setEnabled(geriAlinabilir);

						Toast.makeText(getApplicationContext(),
								"Toplamda 13 el girmediniz.",
								Toast.LENGTH_LONG).show();

						if (clickcount == 1) {

							clickcount = 0;

						} else {

							clickcount--;
						}

					} else {

						final Dialog custom = new Dialog(EsliBatak.this);
						custom.setContentView(R.layout.eslidialog);
						// The dialog can only be closed by its button, which scores the hand, so
						// no further entry can be made until this hand is recorded.
						custom.setCanceledOnTouchOutside(false);
						custom.setCancelable(false);
						final RadioGroup oyuncular = (RadioGroup) custom
								.findViewById(R.id.radioGroup1);
						final RadioButton radio0 = (RadioButton) custom
								.findViewById(R.id.radio0);
						final RadioButton radio1 = (RadioButton) custom
								.findViewById(R.id.radio1);
						final NumberPicker kacagirdinumberpicker = (NumberPicker) custom
								.findViewById(R.id.numberPicker1);
						Button tamambutonu = (Button) custom
								.findViewById(R.id.dialogbutonu);

						custom.setTitle("İhale Bilgileri");

						kacagirdinumberpicker.scrollBy(7, 13);
						// Bids range from 7 to 13 tricks.
						kacagirdinumberpicker.setMinValue(7);
						kacagirdinumberpicker.setMaxValue(13);

						radio0.setText(birinciplayer);
						radio1.setText(ikinciplayer);

						tamambutonu.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								tamamclickcounter++;
								// If neither radio button is checked, which matches neither id and
								// the hand is recorded with the raw trick counts.
								int which = oyuncular.getCheckedRadioButtonId();
								kacagirdi = kacagirdinumberpicker.getValue();

								x1 = x;
								y1 = y;

								// First side bid. Falling short scores minus the bid, e.g. bid 9
								// with 8 tricks gives x1 = -9. The other side scores its tricks
								// unless it took fewer than 2, which also costs it the bid.
								// Bidding 13 and taking all 13 gives the other side -13. Otherwise
								// bid 9 with 10 and 3 tricks scores 10 and 3.
								if (which == R.id.radio0) {
									kimgirdi = birinciplayer;
									if (x < kacagirdi) {
										x1 = kacagirdi * -1;
										if (y < 2) {
											y1 = kacagirdi * -1;
										}

									} else if (y < 2) {
										y1 = kacagirdi * -1;
									} else if (kacagirdi == 13 && x == 13) {
										y1 = kacagirdi * -1;
										x1 = x;
									}

									else {
										x1 = x;
									}

								} else if (which == R.id.radio1) {

									// Same rules as the first side's branch, with the roles of x
									// and y swapped.
									kimgirdi = ikinciplayer;

									if (y < kacagirdi) {
										y1 = kacagirdi * -1;
										if (x < 2) {
											x1 = kacagirdi * -1;
										}

									} else if (x < 2) {
										x1 = kacagirdi * -1;
									} else if (kacagirdi == 13 && y == 13) {
										x1 = kacagirdi * -1;
										y1 = y;
									} else {
										y1 = y;
									}

								}

								// Totals change only here on confirm, so a rejected entry leaves
								// them untouched.
								xt = xt + x1;
								yt = yt + y1;
								maxskor1 = maxskor1 + x1;
								maxskor2 = maxskor2 + y1;

								maxskorhandler1 = Math.max(maxskor1, maxskor2);

								// The hand number is clickcount, already raised by the entry
								// click.
								xoyun.append(clickcount + ".\n");
								oyun1.append(x1 + "\n");
								oyun2.append(y1 + "\n");

								maxskortv.setText("En Yüksek Skor = "
										+ maxskorhandler1);

								custom.dismiss();

							}

						});

						custom.show();

						// Inputs are cleared right after the dialog opens; the captured x and y
						// keep the values for the confirm button.
						birkacaldi.setText("");
						ikikacaldi.setText("");
					}

				}

			}
		});

		sonelisil.setOnClickListener(new View.OnClickListener() { // Sonelisil ClickListener

			@Override
			public void onClick(View v) {
				// Undo removes one hand by subtracting the last x1 and y1 and dropping the last
				// line of each column. It disables itself because x1 and y1 hold only one hand, so
				// a second undo would subtract the same values again.
				clickcount--;

				String[] lines1 = oyun1.getText().toString().split("\n");
				String[] lines2 = oyun2.getText().toString().split("\n");
				String[] linesx = xoyun.getText().toString().split("\n");

				sonelisil.setClickable(false);
				sonelisil.setEnabled(false);

				// Each appended line ends with a newline, so split gives one entry per hand and
				// the last one is dropped. For example, three hands give length 3 and the loop
				// re-appends two.
				int uzunluk = lines1.length - 1;

				xt = xt - x1;
				yt = yt - y1;

				// Keeps the hand counter from going below zero.
				if (clickcount <= 0) {

					clickcount = 0;
				}

				maxskor1 = maxskor1 - x1;
				maxskor2 = maxskor2 - y1;

				maxskorhandler1 = Math.max(maxskor1, maxskor2);

				maxskortv.setText("En Yüksek Skor = " + maxskorhandler1);

				oyun1.setText("");
				oyun2.setText("");
				xoyun.setText("");

				for (int i = 0; i < uzunluk; i++) {

					oyun1.append(lines1[i] + "\n");
					oyun2.append(lines2[i] + "\n");
					xoyun.append(linesx[i] + "\n");
				}
			}
		});

		oyunbitir.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final Dialog oyunubitirdialog = new Dialog(EsliBatak.this);
				oyunubitirdialog.setContentView(R.layout.oyunsonucu);
				oyunubitirdialog.setCanceledOnTouchOutside(false);
				oyunubitirdialog.setCancelable(false);
				Button tamambutonu = (Button) oyunubitirdialog
						.findViewById(R.id.dialogbutonu);
				TextView oyunsonucu = (TextView) oyunubitirdialog
						.findViewById(R.id.oyunosnucutekli);
				Button gecmisoyunlar = (Button) oyunubitirdialog
						.findViewById(R.id.gecmisoyunlar);

				oyunubitirdialog.setTitle("Oyun Sonuçları");

				// A null player name shows as the text "null".
				oyunsonucu.setText(birinciplayer + "  :" + xt + "\n \n"
						+ ikinciplayer + "  :" + yt + "\n \n");

				// The history record holds the same text as the result dialog, with single
				// spacing.
				gecmisler = birinciplayer + "  :" + xt + "\n "
						+ ikinciplayer + "  :" + yt + "\n ";
				// The file is rewritten as the old content plus the new record, so each press of
				// the end button adds another record, even for the same game.
				eskigecmis = readFromFile();

				writeToFile("\n\n" + eskigecmis + "\n\n" + gecmisler + "\n\n");

				tamambutonu.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						oyunubitirdialog.dismiss();
					}
				});

				oyunubitirdialog.show();

				gecmisoyunlar.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						final Dialog gecmisoyunlardialog = new Dialog(
								EsliBatak.this);
						gecmisoyunlardialog
								.setContentView(R.layout.gecmisoyunlardialog);
						gecmisoyunlardialog.setCanceledOnTouchOutside(false);
						gecmisoyunlardialog.setCancelable(false);

						Button gecmisisil = (Button) gecmisoyunlardialog
								.findViewById(R.id.gecmisisil);
						final Button tamambutonu = (Button) gecmisoyunlardialog
								.findViewById(R.id.dialogbutonu);
						final TextView gecmisoyunteklitv = (TextView) gecmisoyunlardialog
								.findViewById(R.id.gecmisoyuntekli);

						// The file is read again here so the record just written is included.
						String yenigecmis = readFromFile();

						gecmisoyunteklitv.setText(yenigecmis);

						gecmisisil.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// Writing an empty string empties the history file; reading it
								// back then gives an empty string.
								writeToFile("");
								String yenigecmis = readFromFile();

								gecmisoyunteklitv.setText(yenigecmis);
								
							}
						});

						tamambutonu.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								gecmisoyunlardialog.dismiss();
							}
						});
						gecmisoyunlardialog.show();

					}
				});
			}

		});

		// Oyun Sonuçları Buttonu ClickListener
	}

	/**
	 * Returns true for empty or whitespace-only text.
	 */
	private boolean isEmpty(EditText etText) {

		if (etText.getText().toString().trim().length() > 0) {
			return false;
		} else {
			return true;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {

		// The first press only warns; any later press finishes the activity.
		backpress++;
		Toast.makeText(getApplicationContext()," Çıkmak için Tekrar Geri Tuşuna Basınız ",Toast.LENGTH_SHORT).show();
		
		if (backpress > 1) {
			finish();
		}

	}

	/**
	 * Replaces the whole private file "eslibatak" with data, because MODE_PRIVATE overwrites.
	 * Write errors are swallowed, so a failed save shows no message.
	 */
	private void writeToFile(String data) {

		try {

			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					openFileOutput("eslibatak", Context.MODE_PRIVATE));

			outputStreamWriter.write(data);

			outputStreamWriter.close();

		}

		catch (IOException e) {
		}
	}

	/**
	 * Returns the file's text with a newline after each line, or an empty string if the file is
	 * missing or cannot be read.
	 */
	private String readFromFile() {

		String ret = "";

		try {

			InputStream inputStream = openFileInput("eslibatak");

			if (inputStream != null) {

				InputStreamReader inputStreamReader 
				= new InputStreamReader(
						inputStream);

				BufferedReader bufferedReader 
				= new BufferedReader(
						inputStreamReader);

				String receiveString = "";

				StringBuilder stringBuilder 
				= new StringBuilder();

				while ((receiveString = bufferedReader.readLine()) != null) {

					stringBuilder.append(receiveString + "\n");
				}

				inputStream.close();

				ret = stringBuilder
						.toString();

			}

		}

		catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		return ret;

	}
	
	/**
	 * Runs only for touches that no view consumed. It hides the keyboard and reports the event as
	 * not handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		hideSoftKeyboard(this);
		return false;
		
	}
	
	 /**
	  * Does nothing when no view has focus, because hiding the keyboard needs a focused view's
	  * window token.
	  */
	 public static void hideSoftKeyboard(Activity activity) {
		    InputMethodManager inputMethodManager = 
		        (InputMethodManager) activity.getSystemService(
		            Activity.INPUT_METHOD_SERVICE);

		    View focused = activity.getCurrentFocus();
		    if (focused == null) {
		        return;
		    }
		    inputMethodManager.hideSoftInputFromWindow(
		        focused.getWindowToken(), 0);
		}
}

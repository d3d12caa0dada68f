/*
 * Keeps a score sheet for a four-player game of 13 tricks per hand. For each hand the user types
 * four trick counts, then picks the bidder and the bid in a dialog, and the hand's scores are
 * appended to four columns and added to running totals. Fields x1..t1 hold the last confirmed
 * hand, which the undo button subtracts from the totals before stripping that hand's row from
 * every column. The finish button saves a totals summary to a private file after its earlier
 * content, then shows the results and a history view that can clear that file.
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
import java.util.Date;

public class TekliBatak extends Activity {


    final Context context = this;
    /**
     * Number shown in the hand-number column for the next hand. It is raised when a hand is
     * written, handed back when validation fails, and lowered by undo.
     */
    int clickcount = 0;
    /**
     * x1..t1 hold the four players' scores for the most recent hand confirmed in the dialog. They
     * hold only that one hand, and undo subtracts them.
     */
    int x1,y1, z1, t1, tamamclickcounter = 0;
    /**
     * Running totals per player, in the same order as the name fields. They are printed in the
     * game-over summary and saved to history.
     */
    int xt,yt,zt, tt = 0;
    String kimgirdi,birinciplayer, dorduncuplayer, ikinciplayer,ucuncuplayer;
    /**
     * Bid picked in the dialog, between 4 and 13, and used as the penalty size for the hand.
     */
    int kacagirdi;
    int backpress;
    /**
     * A second copy of the running totals, used only to compute the highest-score label.
     */
    int maxskor1 = 0;
    int maxskor2 = 0;
    int maxskor3 = 0;
    int maxskor4 = 0;
    int maxskorhandler1,maxskorhandler2,maxskorhandlerfinal;
    String gecmisler,currentuser,eskigecmis;
    String objectId;
    Date createdAt,updatedAt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tekli_batak);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // Requests an ad for the banner, with the emulator and one fixed device registered as test
        // devices.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("7BAC322D261230C401D440EA0DB8F0AC").build();
        adView.loadAd(adRequest);

        final TextView bir = (TextView)findViewById(R.id.textView11);
        final TextView iki = (TextView)findViewById(R.id.textView21);
        final TextView uc = (TextView)findViewById(R.id.textView31);
        final TextView dort = (TextView)findViewById(R.id.textView41);
        final TextView oyun4 = (TextView)findViewById(R.id.dorduncuoyunsonuc);
        final TextView oyun1 = (TextView)findViewById(R.id.birincioyunsonuc);
        final TextView oyun2 = (TextView)findViewById(R.id.ikincioyunsonuc);
        final TextView oyun3 = (TextView)findViewById(R.id.ucuncuoyunsonuc);
        final TextView xoyun = (TextView)findViewById(R.id.kacincioyun);
        final TextView maxskortv = (TextView)findViewById(R.id.maxskorgostertv);
        final EditText birkacaldi = (EditText)findViewById(R.id.editText1);
        final EditText ikikacaldi = (EditText)findViewById(R.id.editText2);
        final EditText uckacaldi= (EditText)findViewById(R.id.editText3);
        final EditText dortkacaldi = (EditText)findViewById(R.id.editText4);
        Button oyunbitir = (Button)findViewById(R.id.OyunBittiButton);
        Button tekliyaz = (Button)findViewById(R.id.tekliyazbutton1);
        final Button sonelisil = (Button)findViewById(R.id.SonEliSilButtontekli);


// ------------------ OYUNCU İSİMLERİNİ ALMA --------------------------------

        Bundle extras = getIntent().getExtras();
        // Names stay null when the activity is started without extras.
        if (extras != null) {
            birinciplayer = extras.getString("1.oyuncu");
            ikinciplayer = extras.getString("2.oyuncu");
            ucuncuplayer = extras.getString("3.oyuncu");
            dorduncuplayer = extras.getString("4.oyuncu");

        }

        bir.setText(birinciplayer);
        iki.setText(ikinciplayer);
        uc.setText(ucuncuplayer);
        dort.setText(dorduncuplayer);




// ----------- SON ELİ SİL BUTONUNUN BAŞLANGICTA DEAKTİF OLMASI ---------------------------


        sonelisil.setClickable(false);
        // Starts disabled because there is no hand to undo yet.
        sonelisil.setEnabled(false);


//---------------------- EL YAZ BUTONU FONKSIYONU -------------------------------


        tekliyaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Raised before validation so that a confirmed hand is labelled with the new
                // number.
                clickcount++;
                // Enabled before validation; each failure path gives it back the state it had
                // before this click, so an earlier hand can still be undone.
                final boolean geriAlinabilir = sonelisil.isEnabled();
                sonelisil.setClickable(true);
                sonelisil.setEnabled(true);

// --------------- EditText ler boş mu ve toplam 13 mü kontrolü ---------------------


               if(isEmpty(birkacaldi)|isEmpty(ikikacaldi)|isEmpty(uckacaldi)|isEmpty(dortkacaldi)) {
                   sonelisil.setClickable(geriAlinabilir);
                   sonelisil.setEnabled(geriAlinabilir);
                   Toast.makeText(getApplicationContext(),"Lütfen Boş Alan Bırakmayınız.",Toast.LENGTH_LONG).show();
                   // Takes back this click's increment, because no hand was recorded.
                   if(clickcount == 1)
                       clickcount = 0;
                   else
                       clickcount--;
               }

               else{
                   // Declared final so the dialog's OK listener can still read the values after
                   // the input fields are cleared below.
                   final int x = Integer.parseInt((birkacaldi.getText().toString()).trim());
                   final int y = Integer.parseInt((ikikacaldi.getText().toString()).trim());
                   final int z = Integer.parseInt((uckacaldi.getText().toString()).trim());
                   final int t = Integer.parseInt((dortkacaldi.getText().toString()).trim());

                   // The four counts must add up to the 13 tricks of a hand. For example, 4, 3, 6
                   // and 0 pass, but 4, 3, 6 and 1 do not.
                   if((x+y+z+t) != 13) {
                       sonelisil.setClickable(geriAlinabilir);
                       sonelisil.setEnabled(geriAlinabilir);
                       Toast.makeText(getApplicationContext(), "Toplamda 13 el girmediniz.", Toast.LENGTH_LONG).show();
                       if (clickcount == 1)
                           clickcount = 0;
                       else
                           clickcount--;

                   } else {

//--------------- DIALOG AÇILIP İHALEYİ ALANLARIN İSMİNİ VE KAÇ LİK AKTARIM YAPTIĞI ----------------------



                       // custom dialog
                       final Dialog customdialog = new Dialog(TekliBatak.this);
                       customdialog.setContentView(R.layout.activity_custom_dialog);
                       customdialog.setCanceledOnTouchOutside(false); // Dışarıya tıklamaları önler
                       // With outside touches and back-cancel both off, the OK button is the only
                       // way to close the dialog, so the hand is always scored.
                       customdialog.setCancelable(false);

                       // Dialog Elements
                       final RadioGroup oyuncular = (RadioGroup) customdialog.findViewById(R.id.radioGroup1);
                       RadioButton radio0, radio1, radio2, radio3;
                       radio0 = (RadioButton) customdialog.findViewById(R.id.radio0);
                       radio1 = (RadioButton) customdialog.findViewById(R.id.radio1);
                       radio2 = (RadioButton) customdialog.findViewById(R.id.radio2);
                       radio3 = (RadioButton) customdialog.findViewById(R.id.radio3);

                       final NumberPicker kacagirdinumberpicker = (NumberPicker) customdialog.findViewById(R.id.numberPicker1);
                       Button tamambutonu = (Button) customdialog.findViewById(R.id.dialogbutonu);


                       customdialog.setTitle("İhale Bilgileri");
                       kacagirdinumberpicker.scrollBy(4, 13);
                       // The picker offers bids from 4 through 13.
                       kacagirdinumberpicker.setMinValue(4);
                       kacagirdinumberpicker.setMaxValue(13);

                       // Radio buttons are labelled in player order, so radio0 to radio3 map to x,
                       // y, z and t.
                       radio0.setText(birinciplayer);
                       radio1.setText(ikinciplayer);
                       radio2.setText(ucuncuplayer);
                       radio3.setText(dorduncuplayer);


                       // if button is clicked, close the custom dialog
                       tamambutonu.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {

                               tamamclickcounter++;
                               // Returns -1 when no radio button is checked. That value matches
                               // none of the first three ids, so the hand is scored for the fourth
                               // player.
                               int ihaleyialan = oyuncular.getCheckedRadioButtonId();


                               kacagirdi = kacagirdinumberpicker.getValue();
                               // Each score starts as the player's own trick count, and the
                               // branches below override it with a penalty where one applies.
                               x1 = x;
                               y1 = y;
                               z1 = z;
                               t1 = t;

//----------------------- Hangi rdiobutona tıklandıysa o oyuncunun eline göre hesap yapılıyor ----------------------------

                               if (ihaleyialan == R.id.radio0) {
                                   kimgirdi = birinciplayer;
                                   if (x < kacagirdi) {
                                       x1 = kacagirdi * (-1);
                                       if (y < 1)
                                           y1 = kacagirdi * (-1);
                                       if (z < 1)
                                           z1 = kacagirdi * (-1);
                                       if (t < 1)
                                           t1 = kacagirdi * (-1);

                                   } else {
                                       if (y < 1)
                                           y1 = kacagirdi * (-1);
                                       if (z < 1)
                                           z1 = kacagirdi * (-1);
                                       if (t < 1)
                                           t1 = kacagirdi * (-1);

                                       // A bid of 13 that is made gives the bidder 13 and sets
                                       // each of the other three to -13.
                                       if (kacagirdi == 13 && x == 13) {
                                           y1 = kacagirdi * (-1);
                                           x1 = x;
                                           z1 = kacagirdi * (-1);
                                           t1 = kacagirdi * (-1);
                                       }
                                   }
                               }

                               else if (ihaleyialan == R.id.radio1) {
                                   kimgirdi = ikinciplayer;
                                   if (y < kacagirdi) {
                                       y1 = kacagirdi * (-1);
                                       if (x < 1)
                                           x1 = kacagirdi * (-1);
                                       if (z < 1)
                                           z1 = kacagirdi * (-1);
                                       if (t < 1)
                                           t1 = kacagirdi * (-1);
                                   } else {
                                       if (x < 1)
                                           x1 = kacagirdi * (-1);
                                       if (z < 1)
                                           z1 = kacagirdi * (-1);
                                       if (t < 1)
                                           t1 = kacagirdi * (-1);

                                       if (kacagirdi == 13 && y == 13) {
                                           x1 = kacagirdi * (-1);
                                           y1 = y;
                                           z1 = kacagirdi * (-1);
                                           t1 = kacagirdi * (-1);
                                       }
                                   }
                               }

                               else if (ihaleyialan == R.id.radio2) {
                                   kimgirdi = ucuncuplayer;
                                   if (z < kacagirdi) {
                                       z1 = kacagirdi * (-1);
                                       if (y < 1)
                                           y1 = kacagirdi * (-1);
                                       if (x < 1)
                                           x1 = kacagirdi * (-1);
                                       if (t < 1)
                                           t1 = kacagirdi * (-1);
                                   } else {
                                       if (x < 1)
                                           x1 = kacagirdi * (-1);
                                       if (y < 1)
                                           y1 = kacagirdi * (-1);
                                       if (t < 1)
                                           t1 = kacagirdi * (-1);

                                       if (kacagirdi == 13 && z == 13) {
                                           x1 = kacagirdi * (-1);
                                           z1 = z;
                                           y1 = kacagirdi * (-1);
                                           t1 = kacagirdi * (-1);
                                       }
                                   }
                               }


                               else {
                                   kimgirdi = dorduncuplayer;
                                   if (t < kacagirdi) {
                                       t1 = kacagirdi * (-1);
                                       if (y < 1)
                                           y1 = kacagirdi * (-1);
                                       if (z < 1)
                                           z1 = kacagirdi * (-1);
                                       if (x < 1)
                                           x1 = kacagirdi * (-1);
                                   } else {
                                       if (x < 1)
                                           x1 = kacagirdi * (-1);
                                       if (z < 1)
                                           z1 = kacagirdi * (-1);
                                       if (y < 1)
                                           y1 = kacagirdi * (-1);

                                       if (kacagirdi == 13 && t == 13) {
                                           x1 = kacagirdi * (-1);
                                           t1 = t;
                                           z1 = kacagirdi * (-1);
                                           y1 = kacagirdi * (-1);
                                       }
                                   }
                               }

                               // Adds the hand to the totals. Undo reverses this by subtracting
                               // the same x1..t1 values.
                               xt = xt + x1;
                               yt = yt + y1;
                               zt = zt + z1;
                               tt = tt + t1;

                               maxskor1 = maxskor1 + x1;
                               maxskor2 = maxskor2 + y1;
                               maxskor3 = maxskor3 + z1;
                               maxskor4 = maxskor4 + t1;

                               // Highest of the four running totals, found by two pairwise maxima
                               // followed by a final one.
                               maxskorhandler1 = Math.max(maxskor1,maxskor2);
                               maxskorhandler2 = Math.max(maxskor3,maxskor4);
                               maxskorhandlerfinal = Math.max(maxskorhandler1, maxskorhandler2);

                               // Each hand adds exactly one newline-terminated line to every
                               // column. Undo depends on this to drop the last row.
                               xoyun.append(String.valueOf(clickcount)+"." +"\n");


                               oyun1.append(String.valueOf(x1) + "\n");
                               oyun2.append(String.valueOf(y1) + "\n");
                               oyun3.append(String.valueOf(z1) + "\n");

                               oyun4.append(String.valueOf(t1) + "\n");

                               maxskortv.setText("En Yüksek Skor = " + maxskorhandlerfinal);

                               customdialog.dismiss();

                           }
                       });


                       // show() does not block, so the fields are cleared while the dialog is
                       // open. Scoring uses the captured x, y, z and t.
                       customdialog.show();

                       birkacaldi.setText("");
                       ikikacaldi.setText("");
                       uckacaldi.setText("");
                       dortkacaldi.setText("");

                   }


               }


            }
        }); //---- El yaz butonu kapatma ------




// ------------- SON ELİ SİLME ------------------------------------------------------------------------------------

        sonelisil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Together with the clamp below, this hands back the removed hand's number.
                clickcount--;

                // split discards trailing empty strings, so the last element of each array is the
                // most recent hand.
                String[] part1 = oyun1.getText().toString().split("\n");
                String[] part2 = oyun2.getText().toString().split("\n");
                String[] part3 = oyun3.getText().toString().split("\n");
                String[] part4 = oyun4.getText().toString().split("\n");
                String[] partx = xoyun.getText().toString().split("\n");

                // Disabled after one use because x1..t1 describe only the latest hand. The next
                // written hand turns it back on.
                sonelisil.setClickable(false);
                sonelisil.setEnabled(false);

                // Number of rows to keep. For example, column text "3\n-5\n" splits into two
                // parts, so one row is rebuilt.
                int uzunluk = part1.length - 1;
                // Subtracts the last hand's scores, restoring the totals to what they were before
                // that hand.
                xt = xt - x1;
                yt = yt - y1;
                zt = zt - z1;
                tt = tt - t1;
                // Keeps the counter from going below zero, so the next hand takes the removed
                // hand's number.
                if(clickcount <= 0)
                    clickcount = 0;

                maxskor1 = maxskor1 - x1;
                maxskor2 = maxskor2 - y1;
                maxskor3 = maxskor3 - z1;
                maxskor4 = maxskor4 - t1;

                maxskorhandler1 = Math.max(maxskor1,maxskor2);
                maxskorhandler2 = Math.max(maxskor3,maxskor4);
                maxskorhandlerfinal = Math.max(maxskorhandler1, maxskorhandler2);

                maxskortv.setText("En Yüksek Skor = " + maxskorhandlerfinal);


                // Columns are cleared and then refilled with every row except the last. The other
                // arrays are indexed by part1's length because all columns grow together.
                oyun1.setText("");
                oyun2.setText("");
                oyun3.setText("");
                oyun4.setText("");
                xoyun.setText("");
                for(int i = 0;i<uzunluk;i++) {

                    oyun1.append(part1[i] + "\n");
                    oyun2.append(part2[i] + "\n");
                    oyun3.append(part3[i] + "\n");
                    oyun4.append(part4[i] + "\n");
                    xoyun.append(partx[i] + "\n");

                }

            }
        });




//----------------------------------- OYUN BİTTİ ------------------------------------------------------------------------------------------

// ------------------ Bu oyunun sonuçlarını geçmiş oyunlara ekle -------------------------------------------


        oyunbitir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Summary of totals, one "name  :total" line per player, saved to history.
                gecmisler = birinciplayer + "  :" + String.valueOf(xt) +"\n"
                        +ikinciplayer + "  :" + String.valueOf(yt) +"\n"
                        +ucuncuplayer + "  :" + String.valueOf(zt) +"\n"
                        +dorduncuplayer + "  :" + String.valueOf(tt) +"\n";


                // Empty when no history file exists yet.
                eskigecmis = readFromFile();

                // The private file is replaced on each write, so the earlier history is written
                // back first, followed by this game's summary.
                writeToFile("\n\n"+eskigecmis+"\n\n"+gecmisler+"\n\n");


// ------------------ CUSTOM DIALOG AÇIP OYUN SONUNA ULAŞNLARI GÖSTER ------------------------------------------------------


                // custom dialog
                final Dialog oyunubitirdialog = new Dialog(TekliBatak.this);
                oyunubitirdialog.setContentView(R.layout.oyunsonucu);
                oyunubitirdialog.setCanceledOnTouchOutside(false); // Dışarıya tıklamaları önler
                oyunubitirdialog.setCancelable(false);

                // Dialog Elements
                Button tamambutonu = (Button) oyunubitirdialog.findViewById(R.id.dialogbutonu);
                Button gecmisoyunlar = (Button) oyunubitirdialog.findViewById(R.id.gecmisoyunlar);
                final TextView oyunsonucu = (TextView) oyunubitirdialog.findViewById(R.id.oyunosnucutekli);

                oyunubitirdialog.setTitle("Oyun Sonuçları");



                // Results are shown with a blank line between players.
                oyunsonucu.setText(
                        birinciplayer + "  :" + String.valueOf(xt) +"\n"+" \n"
                                +ikinciplayer + "  :" + String.valueOf(yt) +"\n"+" \n"
                                +ucuncuplayer + "  :" + String.valueOf(zt) +"\n"+" \n"
                                +dorduncuplayer + "  :" + String.valueOf(tt) +"\n"+" \n"

                );

                // Opens a history dialog that reads the file each time it opens, so it shows the
                // summary just saved.
                gecmisoyunlar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // custom dialog
                        final Dialog gecmisoyunlardialog = new Dialog(TekliBatak.this);
                        gecmisoyunlardialog.setContentView(R.layout.gecmisoyunlardialog);
                        gecmisoyunlardialog.setCanceledOnTouchOutside(false); // Dışarıya tıklamaları önler
                        gecmisoyunlardialog.setCancelable(false);

                        // Dialog Elements
                        Button tamambutonu = (Button) gecmisoyunlardialog.findViewById(R.id.dialogbutonu);
                        Button gecmisisil = (Button) gecmisoyunlardialog.findViewById(R.id.gecmisisil);
                        final TextView gecmisoyunteklitv = (TextView) gecmisoyunlardialog.findViewById(R.id.gecmisoyuntekli);


                        String yenigecmis = readFromFile();
                        gecmisoyunteklitv.setText(yenigecmis);

                        gecmisisil.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // Writing an empty string empties the file, and the reread then
                                // shows "".
                                writeToFile("");

                                String yenigecmis = readFromFile();
                                gecmisoyunteklitv.setText(yenigecmis);
                                
                            }
                        });

                        tamambutonu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // Closes only the history dialog and returns to the results
                                // dialog.
                                gecmisoyunlardialog.dismiss();


                            }
                        });


                        gecmisoyunlardialog.show();

                    }
                });


                tamambutonu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Closes the results dialog and leaves the score sheet and totals as they
                        // are.
                        oyunubitirdialog.dismiss();


                    }
                });



                oyunubitirdialog.show();

            }

        }); // OYUN BİTTİ KAPATMA


    } // On Create kapatma


    /**
     * Text made only of whitespace counts as empty, because it is trimmed first.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() <= 0;
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The first press only shows a warning. The counter is never reset, so any later press closes
     * the screen.
     */
    @Override // Çıkınca sor
    public void onBackPressed() {
        backpress = backpress +1;
        Toast.makeText(getApplicationContext(), " Çıkmak için Tekrar Geri Tuşuna Basınız " , Toast.LENGTH_SHORT).show();
        if (backpress>1) {
            this.finish();
        }
    }


    /**
     * Replaces the whole content of the private file "teklibatak". An IOException is ignored, so a
     * failed write is silent.
     */
    private void writeToFile(String data) {


        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("teklibatak", Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
        }
    }

    /**
     * Returns the whole file content, or "" if the file is missing or cannot be read.
     */
    private String readFromFile() {

        String ret = "";

        try {
            InputStream inputStream = openFileInput("teklibatak");

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine strips line endings, so each line gets "\n" appended again. Any
                // non-empty result therefore ends with a newline.
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString + "\n");
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
        } catch (IOException e) {
        }

        return ret;
    }


//   Klavyeyi Gizleme

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity receives touches that no view consumed, such as taps on empty space, and
        // each one hides the keyboard. Returning false reports the event as unhandled.
        hideSoftKeyboard(this);
        return false;
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}

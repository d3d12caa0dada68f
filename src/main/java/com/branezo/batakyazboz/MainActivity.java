/*
 * Shows the name passed in the "username" extra, collects up to four player names, and starts a
 * score sheet by action string when a game button is pressed. The single-game button sends all
 * four names as "1.oyuncu" to "4.oyuncu". The partner button sends only the first two, so the
 * receiving sheet must read those keys.
 */
package com.branezo.batakyazboz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Opened by every login path. Shows the name it was handed, takes the players' names and opens a
 * score sheet through its action string.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Nothing is shown after an anonymous entry, which passes no username.
		TextView kullaniciadi = (TextView) findViewById(R.id.kullaniciadi);
		kullaniciadi.setText(getIntent().getStringExtra("username"));

		// These are final so the click listeners can reach them, and their text is read when a
		// button is pressed, not here.
		final EditText oyuncu1 = (EditText) findViewById(R.id.oyuncu1);
		final EditText oyuncu2 = (EditText) findViewById(R.id.oyuncu2);
		final EditText oyuncu3 = (EditText) findViewById(R.id.oyuncu3);
		final EditText oyuncu4 = (EditText) findViewById(R.id.oyuncu4);
		Button teklibatak = (Button) findViewById(R.id.teklibatakbutton);
		Button eslibatak = (Button) findViewById(R.id.eslibatakbutton);

		teklibatak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No class is named here, so the manifest must map this action to the sheet, which
				// MainActivityTest checks by resolving it.
				Intent intent = new Intent("com.branezo.batakyazboz.TekliBatak");
				intent.putExtra("1.oyuncu", oyuncu1.getText().toString());
				intent.putExtra("2.oyuncu", oyuncu2.getText().toString());
				intent.putExtra("3.oyuncu", oyuncu3.getText().toString());
				intent.putExtra("4.oyuncu", oyuncu4.getText().toString());
				startActivity(intent);
			}
		});

		// The first two names stand for the two sides.
		eslibatak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent("com.branezo.batakyazboz.EsliBatak");
				intent.putExtra("1.oyuncu", oyuncu1.getText().toString());
				intent.putExtra("2.oyuncu", oyuncu2.getText().toString());
				startActivity(intent);
			}
		});
	}
}

/*
 * Entry screen that signs users in through Parse before opening the main screen. On creation it
 * loads a banner ad, initializes Parse and sets a default ACL, then moves straight on if a user
 * session is already cached. Otherwise three buttons lead on: anonymous login, username and
 * password login, and sign-up. Each uses an asynchronous Parse call whose callback either starts
 * the main activity by its action string or shows a toast. The login and sign-up paths first
 * refuse blank fields and pass the username on as an extra.
 */
package com.branezo.batakyazboz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.LogInCallback;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseAnalytics;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

public class KayitOlSayfasi extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kayit_ol_sayfasi);
		
		AdView adView = (AdView)findViewById(R.id.adView);
		   AdRequest adRequest = new AdRequest.Builder()
		   .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		   .addTestDevice("7BAC322D261230C401D440EA0DB8F0AC")
		   .build();
		   adView.loadAd(adRequest);
		
		final EditText username1 = (EditText) findViewById(R.id.username);
		final EditText userpassword1 = (EditText) findViewById(R.id.userpassword);
		final Button signupbutton = (Button) findViewById(R.id.signupbutton);
		final Button loginbutton = (Button) findViewById(R.id.loginbutton);
		final Button kayitolmadangirbutton = (Button) findViewById(R.id.kayitolmadangirbutton);
		
		 
		// Parse has to be initialized before any of the user calls below.
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID",
				"YOUR_PARSE_CLIENT_KEY");
		ParseAnalytics.trackAppOpened(getIntent());

		// Objects saved later get an ACL with read and write access for the user who created them,
		// added by the true flag.
		ParseACL.setDefaultACL(new ParseACL(),
				true);

		ParseUser currentUser = ParseUser.getCurrentUser();
		// A cached session skips this screen, and finish removes it from the back stack.
		if (currentUser != null) {
			// do stuff with the user
			
			Intent intent3 =new Intent("com.branezo.batakyazboz.MainActivity");
			
			startActivity(intent3);
			finish();
		}
		
		
		kayitolmadangirbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// On success the main screen opens with no username extra. This screen is not
				// finished, so back returns here.
				ParseAnonymousUtils.logIn(new LogInCallback() {
					  @Override
					  public void done(ParseUser user, ParseException e) {
					    if (e != null) {
					      Toast.makeText(getApplicationContext(), "Bir Sorun Oluştu !", Toast.LENGTH_LONG).show();
					    } else {
					      
					      Intent intent4 =new Intent("com.branezo.batakyazboz.MainActivity");
					      
					      startActivity(intent4);
					      
					      
					    }
					  }
					});
				
				
			}
		});
		
		
		
		loginbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both fields need non-blank text; the values are then sent as typed, without
				// trimming.
				if (isEmpty(username1)| isEmpty(userpassword1)) { 
					Toast
					.makeText(getApplicationContext(), "Lütfen Gerekli Yerleri Doldurunuz !", Toast.LENGTH_LONG)
					.show();
					
				} else {
					
				final String username = username1.getText().toString();
				String userpassword = userpassword1.getText().toString();
				ParseUser.logInInBackground(username, userpassword, new LogInCallback() {

				  @Override
				  public void done(ParseUser user, ParseException e) {
				    // A null user counts as a failed login, whatever the error.
				    if (user != null) {
						// Hooray! The user is logged in.
						
						Intent intent2 = new Intent(
								"com.branezo.batakyazboz.MainActivity");
						intent2.putExtra("username", username);
						
						startActivity(intent2);
						finish();
					} else {
						Toast.makeText(getApplicationContext(), "Hatalı Kullanıcı Adı Veya Şifre !", Toast.LENGTH_LONG).show();
					}
				  }
				});
				

				}
			}
		});
		
		signupbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				
				if (isEmpty(username1)| isEmpty(userpassword1)) { 
					Toast
					.makeText(getApplicationContext(), "Lütfen Gerekli Yerleri Doldurunuz !", Toast.LENGTH_LONG)
					.show();
					
				} else {
				
				final String username = username1.getText().toString();
				final String userpassword = userpassword1.getText().toString();
				// On success the sign-up also makes this new user the current Parse user.
				ParseUser user = new ParseUser();
				user.setUsername(username);
				user.setPassword(userpassword);

				

				user.signUpInBackground(new SignUpCallback() {

					@Override
					public void done(ParseException e) {
						// Only a duplicate name shows the "username taken" message; any other
						// sign-up error shows the general one.
						if (e == null) {
							// Hooray! Let them use the app now.
							

							

							Intent i = new Intent(
									"com.branezo.batakyazboz.MainActivity");
							i.putExtra("username", username);
							startActivity(i);
							finish();
						} else if (e.getCode() == ParseException.USERNAME_TAKEN) {

							Toast.makeText(getApplicationContext(),
									"Bu Kullanıcı Adı Daha Önce Alınmış !", Toast.LENGTH_LONG).show();

						} else {
							Toast.makeText(getApplicationContext(), "Bir Sorun Oluştu !", Toast.LENGTH_LONG).show();
						}
					}
				});

			}

			}
		});
		
	}

	/**
	 * Whitespace-only text counts as empty.
	 */
	private boolean isEmpty(EditText etText) {

		if (etText.getText().toString().trim().length() > 0) {
			return false;
		} else {
			return true;
		}

	}

	// Hides the keyboard when the screen outside an input is touched.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		hideSoftKeyboard(this);
		return false;

	}

	/**
	 * Returns early when nothing has focus.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);

		View focused = activity.getCurrentFocus();
		if (focused == null) {
			return;
		}
		inputMethodManager.hideSoftInputFromWindow(focused
				.getWindowToken(), 0);
	}

}

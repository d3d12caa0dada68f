/*
 * Drives the log-in screen through each outcome: staying put with no cached session, signing up,
 * logging in with a known pair, and entering without an account. It also checks the
 * keyboard-hiding touch on all three input screens. Accounts and the session live in the app's
 * "com.parse" shared preferences for the length of a test. A screen opened later in the same test
 * therefore sees what an earlier one saved, and started() reads the intent a screen launched.
 */
package com.branezo.batakyazboz;

import static com.branezo.batakyazboz.Ui.click;
import static com.branezo.batakyazboz.Ui.root;
import static com.branezo.batakyazboz.Ui.started;
import static com.branezo.batakyazboz.Ui.text;
import static com.branezo.batakyazboz.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KayitOlSayfasiTest {

	/**
	 * Every log-in path starts this action string rather than a class name.
	 */
	private static final String MAIN = "com.branezo.batakyazboz.MainActivity";

	/**
	 * setup() runs create, start and resume, so any redirect for a cached session has already
	 * happened when this returns.
	 */
	private KayitOlSayfasi open() {
		return Robolectric.buildActivity(KayitOlSayfasi.class).setup().get();
	}

	private void press(Activity screen, int button, String name, String password) {
		type(root(screen), R.id.username, name);
		type(root(screen), R.id.userpassword, password);
		click(root(screen), button);
	}

	@Test
	public void opensWithItsFieldsAndButtonsWhenNoSessionIsCached() {
		KayitOlSayfasi screen = open();

		assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
		assertTrue(screen.findViewById(R.id.username) instanceof EditText);
		assertTrue(screen.findViewById(R.id.userpassword) instanceof EditText);
		assertEquals("Kayıt Ol", text(root(screen), R.id.signupbutton));
		assertEquals("Giriş", text(root(screen), R.id.loginbutton));
		assertEquals("Kayıt Olmadan Gir", text(root(screen), R.id.kayitolmadangirbutton));
		assertNull(started(screen));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void signUpRefusesBlankAndTakenNamesAndItsSessionSkipsTheScreenLater() {
		KayitOlSayfasi screen = open();

		// A password of only spaces counts as blank, so no account is made and nothing starts.
		press(screen, R.id.signupbutton, "ali", "   ");
		assertEquals("Lütfen Gerekli Yerleri Doldurunuz !", ShadowToast.getTextOfLatestToast());
		assertNull(started(screen));

		press(screen, R.id.signupbutton, "ali", "gizli");
		Intent main = started(screen);
		assertEquals(MAIN, main.getAction());
		assertEquals("ali", main.getStringExtra("username"));
		assertTrue(screen.isFinishing());

		// The earlier screen is finishing but its views still take clicks, and because the name is
		// now stored, sign-up is refused.
		press(screen, R.id.signupbutton, "ali", "baska");
		assertEquals("Bu Kullanıcı Adı Daha Önce Alınmış !", ShadowToast.getTextOfLatestToast());
		assertNull(started(screen));

		// The sign-up above left a cached session, so a new screen opens MainActivity at once,
		// without a username, and finishes.
		KayitOlSayfasi later = open();
		Intent skipped = started(later);
		assertEquals(MAIN, skipped.getAction());
		assertFalse(skipped.hasExtra("username"));
		assertTrue(later.isFinishing());
	}

	@Test
	public void logInOpensMainActivityOnlyForTheRightPair() {
		KayitOlSayfasi first = open();
		press(first, R.id.signupbutton, "veli", "sifre1");
		// This consumes the intent the sign-up started, so the started() checks below see only
		// what later screens launch.
		started(first);
		// As on another phone: the user is known to the sign-in stand-in, no session is cached.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.parse", Context.MODE_PRIVATE)
				.edit().remove("currentUser").commit();
		KayitOlSayfasi screen = open();
		assertNull(started(screen));

		// A name of one space counts as blank, just like an empty one.
		press(screen, R.id.loginbutton, " ", "sifre1");
		assertEquals("Lütfen Gerekli Yerleri Doldurunuz !", ShadowToast.getTextOfLatestToast());
		press(screen, R.id.loginbutton, "veli", "sifre2");
		assertEquals("Hatalı Kullanıcı Adı Veya Şifre !", ShadowToast.getTextOfLatestToast());
		// A wrong password and an unknown name give the same message.
		press(screen, R.id.loginbutton, "nobody", "sifre1");
		assertEquals("Hatalı Kullanıcı Adı Veya Şifre !", ShadowToast.getTextOfLatestToast());
		assertNull(started(screen));
		assertFalse(screen.isFinishing());

		press(screen, R.id.loginbutton, "veli", "sifre1");
		Intent main = started(screen);
		assertEquals(MAIN, main.getAction());
		assertEquals("veli", main.getStringExtra("username"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void enteringWithoutSigningUpOpensMainActivityAndKeepsTheScreen() {
		KayitOlSayfasi screen = open();

		click(root(screen), R.id.kayitolmadangirbutton);

		Intent main = started(screen);
		assertEquals(MAIN, main.getAction());
		assertFalse(main.hasExtra("username"));
		// Unlike sign-up and log-in, this path leaves the log-in screen open beneath MainActivity.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void touchingOutsideAnInputHidesTheKeyboardOnEachScreen() {
		Activity[] screens = {open(), Robolectric.buildActivity(TekliBatak.class).setup().get(),
				Robolectric.buildActivity(EsliBatak.class).setup().get()};
		// These are the inputs to focus on each screen, in the same order as the screens.
		int[] inputs = {R.id.username, R.id.editText1, R.id.editText1};
		for (int i = 0; i < screens.length; i++) {
			EditText input = (EditText) screens[i].findViewById(inputs[i]);
			shadowOf(screens[i]).setCurrentFocus(input);
			InputMethodManager keyboard = (InputMethodManager) screens[i]
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			keyboard.showSoftInput(input, 0);
			// This is a precondition, because the keyboard must be up for hiding it to prove
			// anything.
			assertTrue(shadowOf(keyboard).isSoftInputVisible());

			long now = SystemClock.uptimeMillis();
			// A press at (1, 1), away from the input, is delivered straight to the activity's
			// onTouchEvent.
			screens[i].onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));

			assertFalse(shadowOf(keyboard).isSoftInputVisible());
		}
	}
}

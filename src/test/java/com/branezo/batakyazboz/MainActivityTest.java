/*
 * Follows the app from a sign-up to MainActivity and on to each score sheet, resolving every
 * started intent through the manifest. It checks that the typed names reach the sheets both as
 * extras and on screen. A second test checks that the anonymous entry leaves the name empty.
 */
package com.branezo.batakyazboz;

import static com.branezo.batakyazboz.Ui.click;
import static com.branezo.batakyazboz.Ui.follow;
import static com.branezo.batakyazboz.Ui.root;
import static com.branezo.batakyazboz.Ui.started;
import static com.branezo.batakyazboz.Ui.text;
import static com.branezo.batakyazboz.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void greetsTheUserAndOpensEachSheetWithTheTypedNames() throws Exception {
		KayitOlSayfasi login = Robolectric.buildActivity(KayitOlSayfasi.class).setup().get();
		type(root(login), R.id.username, "ayse");
		type(root(login), R.id.userpassword, "1234");
		click(root(login), R.id.signupbutton);
		// follow opens whatever the manifest resolves the intent's action to, so a wrong intent
		// filter fails here.
		Activity main = follow(login, started(login));

		assertTrue(main instanceof MainActivity);
		assertEquals("ayse", text(root(main), R.id.kullaniciadi));
		int[] fields = {R.id.oyuncu1, R.id.oyuncu2, R.id.oyuncu3, R.id.oyuncu4};
		String[] names = {"Ali", "Veli", "Can", "Cem"};
		for (int i = 0; i < 4; i++) {
			type(root(main), fields[i], names[i]);
		}

		click(root(main), R.id.teklibatakbutton);
		Intent toTekli = started(main);
		Activity tekli = follow(main, toTekli);
		assertTrue(tekli instanceof TekliBatak);
		int[] columns = {R.id.textView11, R.id.textView21, R.id.textView31, R.id.textView41};
		for (int i = 0; i < 4; i++) {
			// The keys run from "1.oyuncu" to "4.oyuncu", matching the four fields in order.
			assertEquals(names[i], toTekli.getStringExtra((i + 1) + ".oyuncu"));
			assertEquals(names[i], text(root(tekli), columns[i]));
		}

		// MainActivity is still open after the first sheet starts, so its second button can be
		// pressed.
		click(root(main), R.id.eslibatakbutton);
		Intent toEsli = started(main);
		Activity esli = follow(main, toEsli);
		assertTrue(esli instanceof EsliBatak);
		assertEquals("Ali", text(root(esli), R.id.textView11));
		assertEquals("Veli", text(root(esli), R.id.textView21));
		// The partner sheet is started with only the first two names.
		assertFalse(toEsli.hasExtra("3.oyuncu"));
	}

	@Test
	public void showsNoNameAfterAnAnonymousEntry() throws Exception {
		KayitOlSayfasi login = Robolectric.buildActivity(KayitOlSayfasi.class).setup().get();
		click(root(login), R.id.kayitolmadangirbutton);

		assertEquals("", text(root(follow(login, started(login))), R.id.kullaniciadi));
	}
}

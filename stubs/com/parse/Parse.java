// Stand-in for the sign-in service's SDK, which is not rebuilt here. initialize keeps the app's
// context; the stand-in ParseUser keeps its users and session in the app's private storage.
package com.parse;

import android.content.Context;
import android.content.SharedPreferences;

public class Parse {

	private static Context context;

	/**
	 * Both keys are ignored here, while the real SDK uses them to reach its server.
	 */
	public static void initialize(Context appContext, String applicationId, String clientKey) {
		context = appContext.getApplicationContext();
	}

	static SharedPreferences storage() {
		if (context == null) {
			throw new IllegalStateException("Parse.initialize must be called first");
		}
		return context.getSharedPreferences("com.parse", Context.MODE_PRIVATE);
	}
}

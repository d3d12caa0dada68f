// Stand-in for the sign-in service's anonymous log-in, which is not rebuilt here: each call makes
// a new user and makes it the current one.
package com.parse;

import java.util.UUID;

public class ParseAnonymousUtils {

	/**
	 * The callback is answered before returning, whereas Parse answers asynchronously.
	 */
	public static void logIn(LogInCallback callback) {
		ParseUser user = new ParseUser();
		user.setUsername(UUID.randomUUID().toString());
		ParseUser.makeCurrent(user);
		callback.done(user, null);
	}
}

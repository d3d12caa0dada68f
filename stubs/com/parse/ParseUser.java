// Stand-in for the sign-in service's user, which is not rebuilt here. Users and the current
// session are kept in the app's private storage, as the SDK caches a session; callbacks are
// answered before the call returns.
package com.parse;

public class ParseUser {

	private static final String CURRENT = "currentUser";
	private static final String USER = "user.";

	private String username;
	private String password;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The callback is answered before returning, and taken names are checked only against this
	 * device's storage, whereas Parse asks its server in the background.
	 */
	public void signUpInBackground(SignUpCallback callback) {
		if (Parse.storage().contains(USER + username)) {
			callback.done(new ParseException(ParseException.USERNAME_TAKEN, "username " + username + " already taken"));
			return;
		}
		Parse.storage().edit().putString(USER + username, password).apply();
		makeCurrent(this);
		callback.done(null);
	}

	public static void logInInBackground(String username, String password, LogInCallback callback) {
		if (password.equals(Parse.storage().getString(USER + username, null))) {
			ParseUser user = new ParseUser();
			user.setUsername(username);
			makeCurrent(user);
			callback.done(user, null);
		} else {
			callback.done(null, new ParseException(ParseException.OBJECT_NOT_FOUND, "invalid login parameters"));
		}
	}

	public static ParseUser getCurrentUser() {
		String name = Parse.storage().getString(CURRENT, null);
		if (name == null) {
			return null;
		}
		ParseUser user = new ParseUser();
		user.setUsername(name);
		return user;
	}

	static void makeCurrent(ParseUser user) {
		Parse.storage().edit().putString(CURRENT, user.username).apply();
	}
}

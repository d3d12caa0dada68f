// Stand-in for the sign-in service's log-in callback, which is not rebuilt here.
package com.parse;

public interface LogInCallback {

	void done(ParseUser user, ParseException e);
}

// Stand-in for the sign-in service's sign-up callback, which is not rebuilt here.
package com.parse;

public interface SignUpCallback {

	void done(ParseException e);
}

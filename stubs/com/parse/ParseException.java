// Stand-in for the sign-in service's error, which is not rebuilt here.
package com.parse;

public class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}
}

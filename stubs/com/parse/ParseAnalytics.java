// Stand-in for the sign-in service's analytics, which is not rebuilt here: nothing is sent.
package com.parse;

import android.content.Intent;

public class ParseAnalytics {

	/**
	 * Nothing is sent here, unlike Parse's analytics.
	 */
	public static void trackAppOpened(Intent intent) {
	}
}

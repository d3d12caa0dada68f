// Stand-in for the sign-in service's access lists, which are not rebuilt here: the stand-in
// stores no objects, so a default list has nothing to apply to.
package com.parse;

public class ParseACL {

	/**
	 * This does nothing, unlike Parse, which sets the default ACL.
	 */
	public static void setDefaultACL(ParseACL acl, boolean withAccessForCurrentUser) {
	}
}

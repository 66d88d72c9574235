/*
 * Holds the logged-in user as an untyped object, set and read by callers.
 */
package com.selnorex.pad.frame;

public interface IAuthorizApplication {
	Object getCurrentUser();
	void setCurrentUser(Object currentUser);
}

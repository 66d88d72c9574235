/*
 * Contract for pad actions: execute receives the triggering event object, such as the clicked
 * View.
 */
package com.selnorex.pad.action;

public interface IAtomAction {
	void execute(Object eventObject);
	void cancel();
}

/*
 * Receives the result of a data-access request.
 */
package com.selnorex.pad.store;

public interface IEmployer {
	void onResponsed(IResult result);
}

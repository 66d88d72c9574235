/*
 * Declares no members, so instances carry no state or behavior.
 */
package com.selnorex.pad.frame.view;

public class LoadingViewHelper {
}

/*
 * Callback that receives the map of the row picked in ShowDialog.
 */
package com.selnorex.pad.view.dialog;

import java.util.Map;

public interface IShowDialogDetail {
	public void IShowDetail(Map<String, String> event);
}

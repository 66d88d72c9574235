/*
 * Callback that receives the map of the row picked in ShowDialogList.
 */
package com.selnorex.pad.view.dialog;

import java.util.Map;

public interface IShowDialogListDetail {
	public void IShowDetail(Map<String, String> event);
}

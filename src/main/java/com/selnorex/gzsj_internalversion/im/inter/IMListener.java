/*
 * Callback that receives message batches as ActionMessage lists, or an error.
 */
package com.selnorex.gzsj_internalversion.im.inter;

import com.selnorex.gzsj_internalversion.im.bean.ActionMessage;

import java.util.List;

public interface IMListener {
	void gotMessage(List<ActionMessage> msgList);
	void onError(Exception e);

}

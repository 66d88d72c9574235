/*
 * Outcome handed to the IM callbacks (IMCallback, SentCallback): status, errorCode, message, data
 * and total, the same envelope as the decoded server response.
 */
package com.selnorex.gzsj_internalversion.im.bean;

import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;

public class Result extends ResponseResult {
}

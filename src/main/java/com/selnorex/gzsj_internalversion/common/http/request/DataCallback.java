/*
 * Receives a request's outcome: flagged data on success, or a failure value.
 */
package com.selnorex.gzsj_internalversion.common.http.request;

public interface DataCallback {

    void oncallBackData(boolean isSuccess, Object serializable);

    void oncallBackFial(Object serializable);
}

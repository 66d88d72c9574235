/*
 * Receives the outcome of one DataRequester request: the parsed object on success, or a call with
 * no arguments on failure.
 */
package com.selnorex.gzsj_internalversion.different.service;

interface ResultCallback {

    void onSuccess(Object result);

    void onFailure();
}

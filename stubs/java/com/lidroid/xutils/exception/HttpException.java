/*
 * Stand-in for xUtils 2.x (not served by any registry): a failed HttpUtils request. The code is the
 * HTTP status (300 and above), or 0 when the request failed before a status arrived.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}

/*
 * The plain IResult: status (1 success, 0 failure), error code, message, data, total, exception.
 */
package com.selnorex.pad.store;

/**
 * A new Result has status 0, which callers read as failure. Only successResult sets status to 1.
 */
public class Result implements IResult {
	private int status;
	private int errorCode;
	private String message;
	private Object data;
	private int total;
	private Throwable exception;

	public static IResult successResult() {
		Result ret = new Result();
		ret.setStatus(1);
		return ret;
	}

	/**
	 * The status is left at 0, so the result counts as a failure. The error code and message
	 * describe why.
	 */
	public static IResult failureResult(int errorCode, String message) {
		Result ret = new Result();
		ret.setErrorCode(errorCode);
		ret.setMessage(message);
		return ret;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setException(Throwable exception) {
		this.exception = exception;
	}
}

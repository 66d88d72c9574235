/*
 * Paging state for BaseDao's paged queries: current page (from 1), rows per page, and the total row
 * count, which the query fills in unless notQueryCount is set.
 */
package com.selnorex.pad.common;

public class Pagination {
	private int current = 1;
	private int pageCount = 10;
	private long count;
	private boolean notQueryCount;

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getPageCount() {
		return pageCount;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public boolean isNotQueryCount() {
		return notQueryCount;
	}
}

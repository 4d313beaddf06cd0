/*
 * Holds the paging state (total rows, current page number and page size) and derives from it the
 * first row of the page and the first, previous and last page numbers.
 */
package com.ralralia.framework;

import java.io.Serializable;

/**
 * 分页信息
 * 
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 总记录数
	 */
	private int rowCount;

	/**
	 * 当前页号，从1开始
	 */
	private int pageNo;

	/**
	 * 每页记录数
	 */
	private int pageSize;

	public Page(int rowCount, int pageNo, int pageSize) {
		this.rowCount = rowCount;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 本页第一条记录的行号，从1开始
	 */
	public int getRowFrom() {
		// Example: pageNo 2 with pageSize 10 gives 1*10 + 1 = 11.
		return (pageNo - 1) * pageSize + 1;
	}

	public int getFirstPageNo() {
		return 1;
	}

	public int getPreviousPageNo() {
		return pageNo > 1 ? pageNo - 1 : 1;
	}

	/**
	 * 末页页号，没有记录时为1
	 */
	public int getLastPageNo() {
		// Ceiling division: 23 rows at size 10 give (23 + 9) / 10 = 3; 0 rows give 0, which is
		// raised to 1. pageSize must be non-zero.
		return Math.max(1, (rowCount + pageSize - 1) / pageSize);
	}
}

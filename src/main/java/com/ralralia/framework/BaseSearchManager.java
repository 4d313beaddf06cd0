/*
 * Base for list-page managers that keeps the shared Page in step with a query's row count and
 * moves between pages. paging or pagin has to run first so page exists; each navigation method
 * then changes the page number and calls the subclass's searchObjects to reload the list.
 */
package com.ralralia.framework;

/**
 *   列表查询基类，服务于列表页面，控制列表翻页等功能
 * 
 *   
 */
public abstract class BaseSearchManager extends BaseManager {
	
	public Page getPage() {
		return page;
	}
	public void setPage(Page page) {
		this.page = page;
	}

	public abstract void searchObjects();
	
	/**
	 * 分页方法
	 * @param hql
	 */
	protected void paging(String hql) {
		int rowCount = baseDAO.getCount(hql);
		if (page == null) {
			// The new Page gets the row count with 1 and 10, the same page number and size used as
			// defaults in the else branch.
			page = new Page(rowCount, 1, 10);
		} else {
			page.setRowCount(rowCount);
			if (page.getPageNo() == 0) {
				page.setPageNo(1);
			}
			if (page.getPageSize() == 0) {
				page.setPageSize(10);
			}
		}
	}
	protected void pagin(String hql,Object[] params){
		// Counts with positional parameters through the result-list size; unlike paging, an
		// existing page keeps its number and size unchanged.
		int rowCount = baseDAO.getCount(hql,params);
		if (page == null) {
			page = new Page(rowCount, 1, 10);
		}
		page.setRowCount(rowCount);
	}
	public void nextPage() {
		page.setPageNo(page.getPageNo() + 1);
		searchObjects();
	}

	public void lastPage() {
		page.setPageNo(page.getLastPageNo());
		searchObjects();
	}

	public void firstPage() {
		page.setPageNo(page.getFirstPageNo());
		searchObjects();
	}

	public void previousPage() {
		page.setPageNo(page.getPreviousPageNo());
		searchObjects();
	}
	
}

/*
 * Search used by the tests and the example: searchObjects prepares paging for the parentId query
 * through pagin, then loads that page's resources into rows.
 */
package com.ralralia.framework;

import java.util.List;

/**
 * 示例与测试用的列表查询：按上级资源分页查询资源
 */
public class ResourceSearch extends BaseSearchManager {

	Long parentId;

	List<?> rows;

	@Override
	public void searchObjects() {
		String ql = "select r from Resource r where r.parentId = ?1 order by r.id";
		Object[] params = { parentId };
		pagin(ql, params);
		rows = baseDAO.getObjects(ql, params, page);
	}
}

/*
 * Contract for the generic JPA data access used by the managers and actions: lookup by entity
 * class and id, query-string searches with optional positional parameters, paging through Page or
 * a row cap, counting, and saving, updating, refreshing and deleting entities. BaseDAOImpl is the
 * implementation.
 */
package com.ralralia.framework;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface BaseDAO {
	public Object getObjectById(Class entityClass, Serializable id);

	public List getObjects(String eql, Page page);

	public List getObjects(String eql, int number);

	public List getObjects(String eql);

	/**
	 * In BaseDAOImpl each array element i is bound to positional parameter i + 1, so the query
	 * string must use ?1, ?2 and so on; a null array binds nothing.
	 */
	public List getObjects(String eql, Object[] paramValues);

	public Object getSingleObject(String eql, Object[] paramValues);

	public List getObjects(String eql, Object[] paramValues, Page page);

	public int getCount(String eql);

	/**
	 * Unlike getCount(String), this one builds count(*) from the first "from" onward instead of
	 * counting a resolved alias.
	 */
	public int getCount1(String eql);

	public int getCount(String eql, Object[] paramValues);

	public void saveOrUpdateObject(Object entity);

	public void deleteObject(String eql);
	
	public void deleteObject(Object entity);

	public void deleteObjectById(Class entityClass, Serializable id);

	public void deleteAllObjects(Collection entities);

	public void refresh(Object entity);
	/**
	 * 提交
	 */
	public void flush();
	/**
	 * 保存
	 * @param ob
	 */
	public void saveObject(Object ob);
	/**
	 * 更新
	 * @param ob
	 */
	public void updateObject(Object ob);
	/**
	 * 删除
	 * @param ql
	 * @param params
	 */
	public void deleteObject(String ql, Object[] params);
}

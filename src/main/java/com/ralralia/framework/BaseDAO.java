package com.ralralia.framework;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public abstract interface BaseDAO {
	public abstract Object getObjectById(Class entityClass, Serializable id);

	public abstract List getObjects(String eql, Page page);

	public abstract List getObjects(String eql, int number);

	public abstract List getObjects(String eql);

	public abstract List getObjects(String eql, Object[] paramValues);

	public abstract Object getSingleObject(String eql, Object[] paramValues);

	public abstract List getObjects(String eql, Object[] paramValues, Page page);

	public abstract int getCount(String eql);

	public abstract int getCount1(String eql);

	public abstract int getCount(String eql, Object[] paramValues);

	public abstract void saveOrUpdateObject(Object entity);

	public abstract void deleteObject(String eql);
	
	public abstract void deleteObject(Object entity);

	public abstract void deleteObjectById(Class entityClass, Serializable id);

	public abstract void deleteAllObjects(Collection entities);

	public abstract void refresh(Object entity);
	/**
	 * 提交
	 */
	public abstract void flush();
	/**
	 * 保存
	 * @param ob
	 */
	public abstract void saveObject(Object ob);
	/**
	 * 更新
	 * @param ob
	 */
	public abstract void updateObject(Object ob);
	/**
	 * 删除
	 * @param ql
	 * @param params
	 */
	public abstract void deleteObject(String ql, Object[] params);
}

/*
 * Spring JpaDaoSupport-based implementation of BaseDAO, where every operation goes through
 * getJpaTemplate(), mostly inside JpaCallback blocks that build a Query from the given string and
 * bind positional parameters. Counts come either from a count query rewritten from the original
 * string (getCount(String), getCount1) or from the size of the full result list (getCount with
 * parameters). Save-or-update picks merge or persist by reading the @Id value reflectively. Paging
 * relies on Page giving a starting row and a page size.
 */
package com.ralralia.framework;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.PersistenceException;
import javax.persistence.PersistenceUnit;
import javax.persistence.Query;

import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Transactional;
import org.jboss.seam.log.Log;
import org.jboss.seam.util.Reflections;
import org.springframework.orm.jpa.JpaCallback;
import org.springframework.orm.jpa.support.JpaDaoSupport;

/**
 * 基础对象操作类
 * 
 * 操作对象MODEL为VO实体
 */
public class BaseDAOImpl extends JpaDaoSupport implements BaseDAO,
	Serializable {

	public static ThreadLocal<Boolean> currentThread = new ThreadLocal();

	@PersistenceUnit(unitName = "emsDatabase")
	private EntityManagerFactory factory;

	@Logger
	private static Log logger;

	/**
	 * 批量删除实体对象
	 * 
	 * @param entities
	 */
	@SuppressWarnings("rawtypes")
	public void deleteAllObjects(Collection entities) {
		// Each entity goes through deleteObject(Object), so each one gets the same id check and
		// removal.
		for (Object entity : entities) {
			deleteObject(entity);
			logger.debug("删除实体:", entity.toString());
		}
	}

	/**
	 * 删除实体对象
	 * 
	 * @param entity
	 */
	public void deleteObject(Object entity) {
		// getEntityId reads the first @Id field or getter it finds, so an entity with no @Id
		// mapping yields null here.
		Object id = getEntityId(entity);
		if (id == null || "".equals(id)) {
			try {
				throw new ValidationException("实体没有持久化，不能删除!");
			} catch (ValidationException e) {
				e.printStackTrace();
			}
		}
		getJpaTemplate().remove(entity);
	}

	/**
	 * 执行删除语句
	 * 
	 * @param eql
	 */
	public void deleteObject(final String eql) {
		// Runs the string as a bulk update or delete with no parameters; the affected row count
		// from executeUpdate is discarded.
		getJpaTemplate().execute(new JpaCallback() {
			@Override
			public Object doInJpa(EntityManager em) throws PersistenceException {
				Query query = em.createQuery(eql);
				query.executeUpdate();
				return null;
			}
		});
	}

	/**
	 * 删除对象
	 */
	public void deleteObject(final String eql, final Object[] paramValues) {
		getJpaTemplate().execute(new JpaCallback() {
			@Override
			public Object doInJpa(EntityManager em) throws PersistenceException {
				Query query = em.createQuery(eql);
				// The null check inside the loop condition lets a null array run the statement
				// with no bindings.
				for (int i = 0; paramValues != null && i < paramValues.length; i++) {
					Object param = paramValues[i];
					query.setParameter(i + 1, param);
				}
				query.executeUpdate();
				return null;
			}
		});
	}

	/**
	 * 通过实体类和ID，删除对象
	 * 
	 * @param entityClass
	 * 
	 * @param id
	 */
	@SuppressWarnings("rawtypes")
	public void deleteObjectById(Class entityClass, Serializable id) {
		// Loads first so that an id with no row is a silent no-op instead of a remove on a missing
		// entity.
		Object entity = getJpaTemplate().find(entityClass, id);
		if (entity != null) {
			getJpaTemplate().remove(entity);
		}
	}

	/**
	 * 查询记录数目
	 * 
	 * @return 记录数
	 */
	public int getCount(String eql) {
		// Example: "select u from User u where u.id=1" gives alias "u" and remainder "from User u
		// where u.id=1 ", so the query run is "select count(u) from User u where u.id=1 ".
		String alias = aliasResolve(eql);
		String querySql = new StringBuilder("select count(").append(alias)
				.append(") ").append(removeSelect(eql)).toString();
		
		Object obj = getJpaTemplate().find(querySql).get(0);
		// A null first value is reported as zero rows; otherwise the value is read through
		// toString so any numeric type the provider returns is accepted, then narrowed to int.
		if (obj == null) {
			return 0;
		}
		return Long.valueOf(obj.toString()).intValue();
	}
	
	/**
	 * 查询记录数目
	 * 
	 * @return 记录数
	 */
	public int getCount1(String eql) {
		// Cuts at the first lowercase "from" found anywhere in the string, so the text must
		// contain "from" in that case for the count query to form.
		String querySql = new StringBuilder("select count(*) ").append(
				eql.substring(eql.indexOf("from"))).toString();
		
		Object obj = getJpaTemplate().find(querySql).get(0);
		if (obj == null) {
			return 0;
		}
		return Long.valueOf(obj.toString()).intValue();
	}

	/**
	 * 查询记录数目
	 * 
	 * @return 记录数
	 */
	public int getCount(final String eql, final Object[] paramValues) {
		// Counts by loading every matching row and taking the list size rather than issuing a
		// count query, so the string passed here is the full select, not a count.
		return getJpaTemplate().executeFind(new JpaCallback() {
			@Override
			public Object doInJpa(EntityManager em) throws PersistenceException {
				Query query = em.createQuery(eql);
				for (int i = 0; paramValues != null && i < paramValues.length; i++) {
					Object param = paramValues[i];
					query.setParameter(i + 1, param);
				}
				return query.getResultList();
			}
		}).size();
	}

	/**
	 * 根据实体类和主键id，查找对象
	 * 
	 * @param entityClass
	 *            实体类
	 * @param id
	 *            主键id
	 * @return
	 */
	public Object getObjectById(Class entityClass, Serializable id) {
		return getJpaTemplate().find(entityClass, id);
	}

	/**
	 * 查询对象
	 * 
	 * @param eql
	 * @param page
	 * @return
	 */
	public List getObjects(final String eql, final Page page) {
		return getJpaTemplate().executeFind(new JpaCallback() {
			@Override
			public Object doInJpa(EntityManager em) throws PersistenceException {
				Query query = em.createQuery(eql);
				// setFirstResult is zero-based, so one is subtracted from the page's starting row.
				query.setFirstResult(page.getRowFrom() - 1);
				query.setMaxResults(page.getPageSize());
				return query.getResultList();
			}
		});
	}

	public List getObjects(final String eql, final int number) {
		return getJpaTemplate().executeFind(new JpaCallback() {
			@Override
			public Object doInJpa(EntityManager em) {
				Query query = em.createQuery(eql);
				// Only caps the number of rows; results always start from the first row.
				query.setMaxResults(number);
				return query.getResultList();
			}
		});
	}

	public List getObjects(final String eql) {
		return getJpaTemplate().executeFind(new JpaCallback() {
			@Override
			public Object doInJpa(EntityManager em) {
				Query query = em.createQuery(eql);

				return query.getResultList();
			}
		});
	}

	public List getObjects(final String eql, final Object[] paramValues) {
		return getJpaTemplate().executeFind(new JpaCallback() {
			@Override
			public Object doInJpa(EntityManager em) throws PersistenceException {
				Query query = em.createQuery(eql);
				for (int i = 0; paramValues != null && i < paramValues.length; i++) {
					Object param = paramValues[i];
					query.setParameter(i + 1, param);
				}
				return query.getResultList();
			}
		});
	}

	public Object getSingleObject(String eql, Object[] paramValues) {
		// Loads all matching rows and returns only the first, or null when nothing matches.
		List<Object> list = getObjects(eql, paramValues);
		if (list != null && list.size() > 0)
			return list.get(0);
		else
			return null;
	}

	/**
	 * 
	 * @param eql
	 * @param paramValues
	 * @param page
	 * @return
	 */
	public List getObjects(final String eql, final Object[] paramValues,
		final Page page) {
		return getJpaTemplate().executeFind(new JpaCallback() {
			@Override
			public Object doInJpa(EntityManager em) throws PersistenceException {
				Query query = em.createQuery(eql);
				for (int i = 0; paramValues != null && i < paramValues.length; i++) {
					Object param = paramValues[i];
					query.setParameter(i + 1, param);
				}
				// Same paging as getObjects(String, Page): zero-based first row from getRowFrom()
				// - 1 and a cap of getPageSize().
				query.setFirstResult(page.getRowFrom() - 1);
				query.setMaxResults(page.getPageSize());
				return query.getResultList();
			}
		});
	}

	/**
	 * 保存或者更新对象
	 * 
	 * @param entity
	 */
	public void saveOrUpdateObject(Object entity) {
		// A non-null @Id value is taken to mean the entity is already stored, so it is merged; a
		// null id means a new entity to persist.
		if (existEntity(entity))
			getJpaTemplate().merge(entity);
		else {
			getJpaTemplate().persist(entity);
		}
		// Flushing here pushes the insert or update to the database before returning, so generated
		// ids and constraint errors surface inside this call.
		getJpaTemplate().flush();
	}

	public void refresh(Object entity) {
		getJpaTemplate().refresh(entity);
	}

	/**
	 * 提交
	 */
	public void flush() {
		getJpaTemplate().flush();
	}

	/**
	 * 通过@Id注解的字段或方法取实体主键
	 * 
	 * @param entity
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	private Object getEntityId(Object entity) {
		Object pk = null;
		Class clazz = entity.getClass();
		// getDeclaredFields covers only fields declared on the entity's own class, so an @Id field
		// inherited from a superclass is found only through the getter scan below.
		Field[] fields = clazz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getAnnotation(Id.class) != null) {
				try {
					pk = Reflections.get(fields[i], entity);
					return pk;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// getMethods returns public methods including inherited ones, so an annotated getter in a
		// superclass is still found.
		Method[] methods = clazz.getMethods();
		for (int i = 0; i < methods.length; i++) {
			try {
				if (methods[i].getAnnotation(Id.class) == null)
					continue;
				// Annotated methods are invoked with no arguments; an exception is printed and the
				// scan moves on to the next method.
				pk = Reflections.invoke(methods[i], entity, new Object[0]);
				return pk;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pk;
	}

	/**
	 * 判断实体是否存在
	 * 
	 * @param entity
	 * @return
	 */
	private boolean existEntity(Object entity) {
		if (getEntityId(entity) != null)
			return true;
		else
			return false;
	}

	/**
	 * 保存对象
	 */
	public void saveObject(Object entity) {
		getJpaTemplate().persist(entity);
	}

	/**
	 * 更新对象
	 */
	@Transactional
	public void updateObject(Object ob) {
		// Merges through a separate EntityManager from the injected factory, closes it in the
		// finally block, then merges the same object again through the template's own manager.
		EntityManager entityManager = factory.createEntityManager();
		System.out
			.println(".............................." + entityManager.getTransaction());

		if (entityManager.contains(ob)) {
			System.out.println("..............................");
		}
		try {
			entityManager.merge(ob);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			entityManager.close();
		}
		getJpaTemplate().merge(ob);
	}

	/**
	 * 取查询语句中的别名
	 * 
	 * @param eql
	 * @return
	 */
	private String aliasResolve(String eql) {
		// Splits on single spaces and takes the word after the first "select", or, when "from"
		// comes first, the word two places after it; with no match the alias stays empty.
		String alias = "";
		String[] parts = eql.split(" ");
		for (int i = 0; i < parts.length; i++) {
			if ("select".equals(parts[i])) {
				alias = parts[i + 1];
				break;
			}
			if ("from".equals(parts[i])) {
				alias = parts[i + 2];
				break;
			}
		}
		return alias;
	}

	/**
	 * 去掉查询语句中的select部分
	 * 
	 * @param eql
	 * @return
	 */
	private String removeSelect(String eql) {
		String rest = "";
		String[] parts = eql.split(" ");
		int selectIndex = 0;
		for (int i = 0; i < parts.length; i++) {
			if ("select".equals(parts[i])) {
				// selectIndex points at the alias token, and the loop below keeps only tokens
				// after it, dropping both "select" and the alias.
				selectIndex = i + 1;
				break;
			}
		}
		if (selectIndex > 0) {
			for (int i = 0; i < parts.length && selectIndex > 0; i++) {
				if (i > selectIndex)
					rest = rest + parts[i] + " ";
			}
		} else {
			// A string with no "select" token is kept whole, which suits queries that begin with
			// "from".
			rest = eql;
		}

		return rest;
	}

}

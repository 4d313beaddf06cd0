/*
 * Exercises BaseDAO on the H2 database from applicationContext.xml and reads rows back with plain
 * JDBC, so assertions see what reached the table rather than what the persistence context caches.
 * An OpenEntityManagerInViewInterceptor opens one EntityManager before each test and closes it
 * after, like one web request. Closing and reopening it partway through a test makes later loads
 * produce fresh instances and leaves earlier ones detached.
 */
package com.ralralia.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ralralia.sDuty.model.Resource;
import com.ralralia.sDuty.model.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.orm.jpa.support.OpenEntityManagerInViewInterceptor;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * 经 Spring 的 baseDAO 在 H2 上测试基础对象操作；每个测试如同一个请求，保持一个持久化上下文
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class BaseDAOImplTest {

	@Autowired
	private BaseDAO baseDAO;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Autowired
	private EntityManagerFactory factory;

	/**
	 * preHandle binds an EntityManager to the thread and afterCompletion releases it, so all DAO
	 * calls within a test share one persistence context.
	 */
	private final OpenEntityManagerInViewInterceptor view = new OpenEntityManagerInViewInterceptor();

	private final ServletWebRequest request = new ServletWebRequest(new MockHttpServletRequest());

	@Before
	public void openRequest() {
		view.setEntityManagerFactory(factory);
		view.preHandle(request);
	}

	@After
	public void closeRequest() {
		// Tests also call this followed by openRequest to start a second, separate persistence
		// context.
		view.afterCompletion(request, null);
	}

	/**
	 * Reads through JDBC, bypassing JPA, so a check passes only once the change has reached the
	 * database.
	 */
	private String name(User user) {
		return jdbcTemplate.queryForObject("select name from oms_user where id = ?",
				String.class, user.getId());
	}

	@Test
	public void saveThenGetById() {
		User user = new User();
		user.setName("张三");
		baseDAO.saveObject(user);
		// Passes only if saveObject has already written the row.
		assertEquals("张三", name(user));
		// Starting a new context means the load below cannot return the cached instance, hence
		// assertNotSame.
		closeRequest();
		openRequest();
		Object loaded = baseDAO.getObjectById(User.class, user.getId());
		assertNotSame(user, loaded);
		// Distinct instances are still equal, because model equality compares fields.
		assertEquals(user, loaded);
	}

	@Test
	public void saveOrUpdatePersistsNewAndMergesSaved() {
		// Baseline count, since rows saved by other tests may already be present.
		int users = baseDAO.getCount("from User u");
		User user = new User();
		user.setName("a");
		baseDAO.saveOrUpdateObject(user);
		closeRequest();
		openRequest();
		// user is detached now that its context has closed, so saveOrUpdateObject must update the
		// existing row; the final count proves no second row appeared.
		user.setName("b");
		baseDAO.saveOrUpdateObject(user);
		assertEquals("b", name(user));
		user.setName("c");
		baseDAO.updateObject(user);
		assertEquals("c", name(user));
		assertEquals(users + 1, baseDAO.getCount("from User u"));
	}

	@Test
	public void listsAndCounts() {
		Resource parent = SampleData.resource(baseDAO, null, "/sys");
		for (int i = 0; i < 5; i++) {
			SampleData.resource(baseDAO, parent.getId(), "/menu" + i);
		}
		String ql = "select r from Resource r where r.parentId = ?1 order by r.id";
		Object[] params = { parent.getId() };
		List<?> menus = baseDAO.getObjects(ql, params);
		assertEquals(5, menus.size());
		// Page(5, 2, 2) asks for page 2 at size 2, which is rows 3 and 4, i.e. subList(2, 4).
		assertEquals(menus.subList(2, 4), baseDAO.getObjects(ql, params, new Page(5, 2, 2)));
		// Five rows match, yet the expected result is the first one.
		assertEquals(menus.get(0), baseDAO.getSingleObject(ql, params));
		// getCount accepts a full parameterised select, ordering included, and returns its row
		// count of 5.
		assertEquals(5, baseDAO.getCount(ql, params));

		String all = "select r from Resource r order by r.id";
		List<?> resources = baseDAO.getObjects(all);
		// The int argument limits the result to the first 3 rows.
		assertEquals(resources.subList(0, 3), baseDAO.getObjects(all, 3));
		// rowCount 0 does not change which rows come back; only pageNo and pageSize do.
		assertEquals(resources.subList(2, 4), baseDAO.getObjects(all, new Page(0, 2, 2)));
		// Both the select form and the bare from form, and getCount1 too, must equal the list
		// size.
		assertEquals(resources.size(), baseDAO.getCount("select r from Resource r"));
		assertEquals(resources.size(), baseDAO.getCount("from Resource r"));
		assertEquals(resources.size(), baseDAO.getCount1("select r from Resource r"));
	}

	@Test
	public void deletes() throws Exception {
		Resource parent = SampleData.resource(baseDAO, null, "/sys");
		Resource[] menus = new Resource[6];
		for (int i = 0; i < menus.length; i++) {
			menus[i] = SampleData.resource(baseDAO, parent.getId(), "/menu" + i);
		}
		String ql = "select r from Resource r where r.parentId = ?1";
		Object[] params = { parent.getId() };
		// Three delete paths (by entity, by class and id, by collection) leave only menus 4 and 5.
		baseDAO.deleteObject(menus[0]);
		baseDAO.deleteObjectById(Resource.class, menus[1].getId());
		baseDAO.deleteAllObjects(Arrays.asList(menus[2], menus[3]));
		assertEquals(Arrays.asList(menus[4], menus[5]), baseDAO.getObjects(ql, params));

		int resources = baseDAO.getCount("from Resource r");
		// System.err is captured in UTF-8 because deleting an unsaved entity reports a message
		// there rather than throwing.
		PrintStream err = System.err;
		ByteArrayOutputStream reported = new ByteArrayOutputStream();
		System.setErr(new PrintStream(reported, true, "UTF-8"));
		try {
			baseDAO.deleteObject(new Resource());
		} finally {
			// Restored in finally so the rest of the run prints to the real System.err.
			System.setErr(err);
		}
		assertTrue(reported.toString("UTF-8").contains("实体没有持久化，不能删除!"));
		// The count is unchanged, so the unsaved entity caused no delete.
		assertEquals(resources, baseDAO.getCount("from Resource r"));

		// Bulk JPQL delete with the positional parameter ?1 bound from params.
		baseDAO.deleteObject("delete from Resource r where r.parentId = ?1", params);
		assertEquals(0, baseDAO.getCount(ql, params));
		// Top-level resource with a null url, for the parameterless bulk delete below.
		SampleData.resource(baseDAO, null, null);
		baseDAO.deleteObject("delete from Resource r where r.url is null");
		assertEquals(0, baseDAO.getCount("from Resource r where r.url is null"));
	}

	@Test
	public void refreshAndFlush() {
		Resource resource = SampleData.resource(baseDAO, null, "/a");
		resource.setUrl("/b");
		// refresh drops the unsaved /b and reloads /a from the database.
		baseDAO.refresh(resource);
		assertEquals("/a", resource.getUrl());
		resource.setUrl("/c");
		// flush writes the managed entity's pending change, /c, without any update call, and JDBC
		// then reads it.
		baseDAO.flush();
		assertEquals("/c", jdbcTemplate.queryForObject(
				"select url from oms_resource where id = ?", String.class, resource.getId()));
	}

	@Test
	public void modelsAreEqualByFields() {
		// Unsaved instances with the same url compare equal and hash alike; changing the url
		// breaks both.
		Resource a = new Resource();
		Resource b = new Resource();
		a.setUrl("/a");
		b.setUrl("/a");
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		b.setUrl("/b");
		assertFalse(a.equals(b));
		assertFalse(a.hashCode() == b.hashCode());
	}
}

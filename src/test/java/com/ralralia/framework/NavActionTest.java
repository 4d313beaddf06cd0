/*
 * Tests NavAction and the ResourceSearch list on sample data. Both components are created and
 * invoked through Component, so their @In and @Out fields travel through the HTTP session. Before
 * each test a fresh SampleData set is saved, and its user, subsystem id and menu id are placed on
 * the mock request. Tests then vary the menuNo and secondId parameters.
 */
package com.ralralia.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralralia.sDuty.model.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jboss.seam.Component;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * 导航与列表翻页：组件经 Seam 替身创建与调用，请求的会话中有登录用户
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class NavActionTest {

	@Autowired
	private BaseDAO baseDAO;

	/**
	 * Spring's test framework creates this mock request for each test and binds it to the thread,
	 * so Contexts and getParameter see this session and these parameters.
	 */
	@Autowired
	private MockHttpServletRequest request;

	private SampleData data;

	private final NavAction nav = Component.newInstance(NavAction.class);

	private final ResourceSearch search = Component.newInstance(ResourceSearch.class);

	@Before
	public void login() {
		data = new SampleData(baseDAO);
		request.getSession().setAttribute("user", data.user);
		request.setParameter("sysId", data.sys.getId().toString());
		request.setParameter("secondId", data.menu.getId().toString());
	}

	@Test
	public void navigateLoadsTheMenusTheUserHoldsAndKeepsThem() {
		Component.call(nav, "navigate");
		assertEquals(data.sys, nav.getSubSys());
		// emptyMenu is listed but otherMenu is not: only menus granted to the user's role appear,
		// in the order they were saved.
		assertEquals(Arrays.asList(data.menu, data.emptyMenu), nav.getSecondMenus());
		assertEquals(data.menu, nav.getSecondMenu());

		// With no parameters, a new NavAction still finds the subsystem and menu, so navigate must
		// have kept them in the session.
		request.removeAllParameters();
		NavAction next = Component.newInstance(NavAction.class);
		Component.call(next, "navigate");
		assertEquals(data.sys, next.getSubSys());
		assertEquals(data.menu, next.getSecondMenu());

		Component.call(next, "clearAll");
		assertNull(next.getSysId());
		assertNull(next.getSecondId());
		assertNull(next.getSubSys());
		assertNull(next.getSecondMenus());
		assertNull(next.getSecondMenu());
	}

	@Test
	public void menuNoZeroChangesNothing() {
		// menuNo 0 leaves navigation untouched: nothing is loaded even though sysId and secondId
		// are set.
		request.setParameter("menuNo", "0");
		Component.call(nav, "navigate");
		assertNull(nav.getSubSys());
		assertNull(nav.getSecondMenus());
	}

	@Test
	public void goPageReturnsTheTrimmedUrlOrTheDefault() {
		// The stored url " /pages/menu.xhtml " comes back trimmed.
		assertEquals("/pages/menu.xhtml", Component.call(nav, "goPage"));
		request.setParameter("secondId", data.emptyMenu.getId().toString());
		// emptyMenu's url is an empty string, so the default page is returned.
		assertEquals("/pages/default.xhtml", Component.call(nav, "goPage"));
	}

	@Test
	public void menuNoOneAndPagingPutTheSearchBackOnPageOne() {
		// Each nextPage is followed by a step expected to return the search to page 1: first
		// navigate with menuNo 1, then paging.
		search.parentId = data.sys.getId();
		Component.call(search, "searchObjects");
		Component.call(search, "nextPage");
		request.setParameter("menuNo", "1");
		Component.call(nav, "navigate");
		assertEquals(1, search.getPage().getPageNo());
		Component.call(search, "nextPage");
		Component.call(nav, "paging");
		assertEquals(1, search.getPage().getPageNo());
	}

	@Test
	public void searchPagesThroughSavedRows() {
		search.parentId = data.menu.getId();
		List<Resource> rows = new ArrayList<Resource>();
		// 23 rows at 10 per page give pages of 10, 10 and 3, so the last page number is 3.
		for (int i = 0; i < 23; i++) {
			rows.add(SampleData.resource(baseDAO, search.parentId, "/row" + i));
		}
		Component.call(search, "searchObjects");
		assertEquals(rows.subList(0, 10), search.rows);
		assertEquals(3, search.getPage().getLastPageNo());
		Component.call(search, "nextPage");
		assertEquals(rows.subList(10, 20), search.rows);
		Component.call(search, "lastPage");
		assertEquals(rows.subList(20, 23), search.rows);
		Component.call(search, "previousPage");
		assertEquals(rows.subList(10, 20), search.rows);
		Component.call(search, "firstPage");
		assertEquals(rows.subList(0, 10), search.rows);
	}

	@Test
	public void pagingCountsAllRowsAndFillsAnEmptyPage() {
		// Run once through Component.call so that the injected fields are filled before paging is
		// called directly below.
		Component.call(search, "searchObjects");
		String ql = "select r from Resource r";
		// With a null page, paging creates one at the default size of 10 and counts every row,
		// hence the ceiling (n + 9) / 10.
		search.setPage(null);
		search.paging(ql);
		assertEquals((baseDAO.getObjects(ql).size() + 9) / 10, search.getPage().getLastPageNo());
		// An all-zero page is corrected to page 1 and size 10.
		search.setPage(new Page(0, 0, 0));
		search.paging(ql);
		assertEquals(1, search.getPage().getPageNo());
		assertEquals(10, search.getPage().getPageSize());
	}
}

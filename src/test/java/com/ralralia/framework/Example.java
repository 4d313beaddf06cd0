/*
 * Runs as a plain main program. It starts Spring from a mock servlet context the way the web
 * listener would, saves SampleData plus 25 child rows under the sample menu, and binds a mock
 * request to the thread. It then drives NavAction and ResourceSearch through Component and prints
 * the urls and page numbers they produce.
 */
package com.ralralia.framework;

import com.ralralia.sDuty.model.Resource;

import java.util.List;

import javax.servlet.ServletContextEvent;

import org.jboss.seam.Component;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 示例：只做 Seam 所做的部分。启动 Spring 上下文（同 web.xml），经 baseDAO 保存用户、角色与菜单，
 * 在会话中有登录用户的请求里经 Seam 替身运行 NavAction 与列表查询，打印计算的结果
 */
public class Example {

	public static void main(String[] args) {
		MockServletContext servletContext = new MockServletContext();
		servletContext.addInitParameter(ContextLoader.CONFIG_LOCATION_PARAM,
				"classpath:applicationContext.xml");
		// The listener stores the root WebApplicationContext in servletContext, and creating it
		// also hands the context to ContextBeanUtil, which the next line relies on.
		new ContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
		BaseDAO baseDAO = (BaseDAO) ContextBeanUtil.getSpringBean("baseDAO");
		SampleData data = new SampleData(baseDAO);
		// At the page size of 10 seen in the tests, 25 rows give three pages, the last holding 5.
		for (int i = 1; i <= 25; i++) {
			SampleData.resource(baseDAO, data.menu.getId(), "row" + i);
		}

		// Built on the same servletContext so that Component.getInstance can reach the Spring
		// context through the request.
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		request.getSession().setAttribute("user", data.user);
		request.setParameter("sysId", data.sys.getId().toString());
		request.setParameter("secondId", data.menu.getId().toString());
		// menuNo 1 makes navigate put the search back on page one, as the last printed line shows.
		request.setParameter("menuNo", "1");
		// Contexts and BaseAction.getParameter both read the request that is bound here.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));

		// Components are invoked only through Component.call, never directly, so that their
		// injected fields are filled first.
		NavAction nav = Component.newInstance(NavAction.class);
		Component.call(nav, "navigate");
		System.out.println("navigate: subSys " + nav.getSubSys().getUrl() + ", secondMenus "
				+ urls(nav.getSecondMenus()) + ", secondMenu [" + nav.getSecondMenu().getUrl() + "]");
		System.out.println("goPage: " + Component.call(nav, "goPage"));

		ResourceSearch search = Component.newInstance(ResourceSearch.class);
		search.parentId = data.menu.getId();
		for (String move : new String[] { "searchObjects", "nextPage", "lastPage",
				"previousPage", "firstPage", "lastPage" }) {
			Component.call(search, move);
			System.out.println(move + ": page " + search.getPage().getPageNo() + " of "
					+ search.getPage().getLastPageNo() + " " + urls(search.rows));
		}
		// The loop leaves the search on its last page, 3; navigate with menuNo 1 sends it back to
		// 1.
		Component.call(nav, "navigate");
		System.out.println("navigate with menuNo=1: search on page " + search.getPage().getPageNo());
	}

	private static String urls(List<?> resources) {
		// Formats each url in brackets, for example [row1][row2].
		StringBuilder sb = new StringBuilder();
		for (Object resource : resources) {
			sb.append('[').append(((Resource) resource).getUrl()).append(']');
		}
		return sb.toString();
	}
}

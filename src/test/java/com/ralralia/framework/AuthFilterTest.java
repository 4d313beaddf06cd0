/*
 * Runs AuthFilter against Spring's mock request, with and without a saved sample user in the
 * session. Each test saves fresh sample data through baseDAO, sets the servlet path and runs the
 * filter once. The request reaching the chain means the filter let it pass.
 */
package com.ralralia.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ralralia.framework.exception.NotLoggedInException;
import com.ralralia.framework.exception.UnauthorizedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * 登录及访问权限过滤器：权限由 H2 中保存的角色经 jdbcTemplate 查得
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class AuthFilterTest {

	@Autowired
	private BaseDAO baseDAO;

	@Autowired
	private MockHttpServletRequest request;

	/**
	 * Records a request only when the filter passes it on, so getRequest() stays null if the
	 * request is refused.
	 */
	private final MockFilterChain chain = new MockFilterChain();

	private void filter(String path, boolean login) throws Exception {
		if (login) {
			// Each call saves a new SampleData set, whose user has the role granting sys but not
			// other.
			request.getSession().setAttribute("user", new SampleData(baseDAO).user);
		}
		request.setServletPath(path);
		new AuthFilter().doFilter(request, new MockHttpServletResponse(), chain);
	}

	@Test(expected = NotLoggedInException.class)
	public void refusesWithoutUser() throws Exception {
		filter("/pages/sys.jsf", false);
	}

	@Test
	public void passesPagesTheUsersRolesHold() throws Exception {
		filter("/pages/sys.jsf", true);
		assertNotNull(chain.getRequest());
	}

	@Test
	public void refusesPagesOnlyOtherRolesHold() throws Exception {
		try {
			filter("/pages/other.jsf", true);
			fail();
		} catch (UnauthorizedException e) {
			assertEquals("用户张三没有/pages/other.jsf的操作权限！", e.getMessage());
		}
		// A refused request never reaches the chain.
		assertNull(chain.getRequest());
	}

	@Test
	public void passesOtherPathsUnchecked() throws Exception {
		// Only the other role holds this page, yet a path not ending in .jsf reaches the chain
		// unchecked.
		filter("/pages/other.xhtml", true);
		assertNotNull(chain.getRequest());
	}
}

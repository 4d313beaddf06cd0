package com.ralralia.framework;

import com.ralralia.framework.exception.NotLoggedInException;
import com.ralralia.framework.exception.UnauthorizedException;
import com.ralralia.sDuty.model.User;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 登录及访问权限过滤器
 * 
 */
public class AuthFilter implements Filter {
	private FilterConfig config;

	/**
	 * Return the filter configuration object for this filter.
	 */
	protected FilterConfig getConfig() {

		return this.config;

	}

	/**
	 * 检查登录状态及访问权限
	 * 
	 * @param req
	 *            The servlet request we are processing
	 * @param res
	 *            The servlet response we are creating
	 * @param chain
	 *            The filter chain we are processing
	 * 
	 * @exception IOException
	 *                if an input/output error occurs
	 * @exception ServletException
	 *                if a servlet error occurs
	 */
	@Override
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;
		User user = AuthenticationUtils.getUserFromSession(request);
		if (user == null) {
			throw new NotLoggedInException();
		}
		if (!isAuthorized(request, response)) {
			String url = request.getServletPath();
			String mesg = new StringBuilder("用户").append(user.getName())
					.append("没有").append(url).append("的操作权限！").toString();
			throw new UnauthorizedException(mesg);
		}
		chain.doFilter(req, res);
	}

	/**
	 * 验证是否具有访问的权限
	 * 
	 * @param request
	 * @param response
	 * @return 有权限时返回true
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private boolean isAuthorized(HttpServletRequest request,
			HttpServletResponse response) {
		JdbcTemplate jdbcTemplate = (JdbcTemplate) ContextBeanUtil
				.getSpringBean("jdbcTemplate");
		User user = AuthenticationUtils.getUserFromSession(request);
		String url = request.getServletPath();
		if (!url.endsWith("jsf")) {// 只对jsf文件进行验证

			return true;
		}
		url = url.replace(".jsf", ".xhtml");
		StringBuffer sb = new StringBuffer(
				"select count(r.roleId) from (");
		sb.append("select m.role_id as roleId from oms_user_role m where m.user_id =?");
		sb.append(")  r");
		sb.append(" where r.roleId in (");
		sb
				.append("select rr.role_id as roleId from oms_res_role rr, oms_resource r where rr.resource_id=r.id and r.url=?");
		sb.append(")");
		final List<Integer> countInteger = new ArrayList();
		try {
			jdbcTemplate.query(sb.toString(), new Object[] {
					String.valueOf(user.getId()), url }, new RowCallbackHandler() {
				@Override
				public void processRow(ResultSet rs) throws SQLException {
					int count = rs.getInt(1); // 获取结果
					countInteger.add(count);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return countInteger.get(0).intValue() > 0;
	}

	/**
	 * Destroy method for this filter
	 */
	@Override
	public void destroy() {

	}

	/**
	 * Init method for this filter
	 */
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {

	}


}

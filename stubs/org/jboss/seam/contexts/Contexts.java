/* Seam 2 的替身（stand-in，见 README）：只有本项目调用的成员。 */
package org.jboss.seam.contexts;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 取上下文。会话上下文即当前请求的 HttpSession；当前请求由 Spring 的
 * RequestContextListener（web.xml）或 RequestContextHolder 登记。
 */
public class Contexts {

	public static Context getSessionContext() {
		// Creates a session if none exists; Seam gives null when inactive.
		return new Context(getRequest().getSession());
	}

	/**
	 * 当前请求
	 */
	public static HttpServletRequest getRequest() {
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
				.getRequest();
	}
}

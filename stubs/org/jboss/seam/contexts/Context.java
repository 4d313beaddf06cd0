/* Seam 2 的替身（stand-in，见 README）：只有本项目调用的成员。 */
package org.jboss.seam.contexts;

import javax.servlet.http.HttpSession;

/**
 * 上下文：上下文变量的名称与值，存放在 HttpSession 中
 */
public class Context {

	/**
	 * Seam's Context is an interface with one implementation per scope; this stub is one class
	 * that reads and writes one HttpSession.
	 */
	private final HttpSession session;

	Context(HttpSession session) {
		this.session = session;
	}

	public Object get(String name) {
		return session.getAttribute(name);
	}

	public void set(String name, Object value) {
		session.setAttribute(name, value);
	}
}

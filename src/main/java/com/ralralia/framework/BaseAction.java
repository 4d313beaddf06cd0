/*
 * Gives page actions the current request's parameters and read and write access to session values,
 * on top of the search and paging behaviour inherited from BaseSearchManager.
 */
package com.ralralia.framework;

import org.jboss.seam.contexts.Contexts;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 页面控制基类
 * 
 * 取请求参数，存取会话中的对象
 */
public abstract class BaseAction extends BaseSearchManager {

	/**
	 * 取当前请求的参数
	 * 
	 * @param name
	 * @return 参数值，没有时返回null
	 */
	protected String getParameter(String name) {
		// Needs a request bound to this thread, for example through RequestContextHolder, or
		// currentRequestAttributes throws IllegalStateException.
		return ((ServletRequestAttributes) RequestContextHolder
				.currentRequestAttributes()).getRequest().getParameter(name);
	}

	protected Object getObjectFromSession(String name) {
		return Contexts.getSessionContext().get(name);
	}

	protected void putSession(String name, Object value) {
		Contexts.getSessionContext().set(name, value);
	}
}

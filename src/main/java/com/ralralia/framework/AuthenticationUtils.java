/*
 * Returns the User stored under the session attribute "user"; getSession() creates an empty
 * session when none exists.
 */
package com.ralralia.framework;

import com.ralralia.sDuty.model.User;

import javax.servlet.http.HttpServletRequest;

/**
 * 登录信息工具
 * 
 */
public class AuthenticationUtils {

	/**
	 * 取会话中登录的用户
	 * 
	 * @param request
	 * @return 未登录时返回null
	 */
	public static User getUserFromSession(HttpServletRequest request) {
		return (User) request.getSession().getAttribute("user");
	}
}

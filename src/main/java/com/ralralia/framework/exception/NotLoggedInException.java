/*
 * Unchecked; AuthFilter throws it when the session has no logged-in user.
 */
package com.ralralia.framework.exception;

/**
 * 未登录异常
 * 
 */
public class NotLoggedInException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}

/*
 * Unchecked; AuthFilter throws it with a message naming the user and the refused path.
 */
package com.ralralia.framework.exception;

/**
 * 没有操作权限异常
 * 
 */
public class UnauthorizedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UnauthorizedException(String message) {
		super(message);
	}
}

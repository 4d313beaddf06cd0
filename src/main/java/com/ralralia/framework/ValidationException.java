/*
 * Checked exception that carries only a message.
 */
package com.ralralia.framework;

/**
 * 验证异常
 * 
 *
 */
public class ValidationException extends Exception {

	public ValidationException(String message) {
		super(message);
	}
}

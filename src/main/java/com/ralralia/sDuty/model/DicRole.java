/*
 * JPA entity for a role that holds only a generated id; UserRole and ResRole point at it to tie
 * users to resources.
 */
package com.ralralia.sDuty.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import com.ralralia.framework.BaseMode;

/**
 * 角色
 * 
 */
@Entity
public class DicRole extends BaseMode {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

	@Override
	protected boolean doEquals(Object obj) {
		return defaultEquals(obj);
	}

	@Override
	protected int doHashCode() {
		return defaultHashCode();
	}
}

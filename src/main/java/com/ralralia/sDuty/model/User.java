/*
 * JPA entity for a login user in oms_user. The logged-in instance is kept in the HTTP session
 * under "user", and roles attach to it through UserRole rows.
 */
package com.ralralia.sDuty.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import com.ralralia.framework.BaseMode;

/**
 * 用户
 * 
 */
@Entity
@Table(name = "oms_user")
public class User extends BaseMode {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

	/**
	 * 用户名
	 */
	private String name;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	protected boolean doEquals(Object obj) {
		return defaultEquals(obj);
	}

	@Override
	protected int doHashCode() {
		return defaultHashCode();
	}
}

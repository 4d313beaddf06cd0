/*
 * JPA entity assigning one role to one user, stored in oms_user_role with user_id and role_id
 * foreign keys. Together with ResRole it forms the user, role, resource chain that decides which
 * resources a user may open.
 */
package com.ralralia.sDuty.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import com.ralralia.framework.BaseMode;

/**
 * 用户的角色
 * 
 */
@Entity
@Table(name = "oms_user_role")
public class UserRole extends BaseMode {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

	@ManyToOne
	@JoinColumn(name = "user_id")
	private User user;

	@ManyToOne
	@JoinColumn(name = "role_id")
	private DicRole dicRole;

	public void setUser(User user) {
		this.user = user;
	}

	public void setDicRole(DicRole dicRole) {
		this.dicRole = dicRole;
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

/*
 * JPA entity granting one role access to one resource, stored in oms_res_role with role_id and
 * resource_id foreign keys. One row per grant, so a role can reach many resources and a resource
 * can belong to many roles.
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
 * 角色可访问的资源
 * 
 */
@Entity
@Table(name = "oms_res_role")
public class ResRole extends BaseMode {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

	@ManyToOne
	@JoinColumn(name = "role_id")
	private DicRole dicRole;

	@ManyToOne
	@JoinColumn(name = "resource_id")
	private Resource resource;

	public void setDicRole(DicRole dicRole) {
		this.dicRole = dicRole;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	/**
	 * Equality comes from BaseMode's default, which the tests show compares field values.
	 */
	@Override
	protected boolean doEquals(Object obj) {
		return defaultEquals(obj);
	}

	@Override
	protected int doHashCode() {
		return defaultHashCode();
	}
}

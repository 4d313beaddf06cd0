/*
 * JPA entity for a subsystem or menu, stored in oms_resource. Resources form a tree through
 * parentId; the sample subsystem has a null parentId, and url is the page to open.
 */
package com.ralralia.sDuty.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import com.ralralia.framework.BaseMode;

/**
 * 资源（子系统及菜单）
 * 
 */
@Entity
@Table(name = "oms_resource")
public class Resource extends BaseMode {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

	/**
	 * 上级资源id
	 */
	private Long parentId;

	/**
	 * 页面地址
	 */
	private String url;

	public Long getId() {
		return id;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Stored as given. Sample data includes padded and empty urls, which NavAction.goPage trims or
	 * replaces with a default.
	 */
	public void setUrl(String url) {
		this.url = url;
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

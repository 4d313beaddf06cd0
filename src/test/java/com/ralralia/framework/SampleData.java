/*
 * Each construction saves a new, self-contained data set with new ids rather than reusing earlier
 * rows; callers read the public fields for ids and expected values.
 */
package com.ralralia.framework;

import com.ralralia.sDuty.model.DicRole;
import com.ralralia.sDuty.model.ResRole;
import com.ralralia.sDuty.model.Resource;
import com.ralralia.sDuty.model.User;
import com.ralralia.sDuty.model.UserRole;

/**
 * 示例与测试的数据，经 baseDAO 保存：用户张三有一个角色，该角色可访问子系统及其两个二级菜单，
 * 第三个二级菜单只属于另一个角色
 */
public class SampleData {

	public final User user = new User();

	public final Resource sys;

	public final Resource menu;

	public final Resource emptyMenu;

	public final Resource otherMenu;

	public SampleData(BaseDAO baseDAO) {
		user.setName("张三");
		baseDAO.saveObject(user);
		DicRole role = new DicRole();
		DicRole otherRole = new DicRole();
		baseDAO.saveObject(role);
		baseDAO.saveObject(otherRole);
		UserRole userRole = new UserRole();
		userRole.setUser(user);
		userRole.setDicRole(role);
		baseDAO.saveObject(userRole);
		sys = grant(baseDAO, role, resource(baseDAO, null, "/pages/sys.xhtml"));
		// The padded url here and the empty url on the next line drive NavAction.goPage's trimming
		// and default-page cases.
		menu = grant(baseDAO, role, resource(baseDAO, sys.getId(), " /pages/menu.xhtml "));
		emptyMenu = grant(baseDAO, role, resource(baseDAO, sys.getId(), ""));
		// Granted only to otherRole, so the user must not reach this menu.
		otherMenu = grant(baseDAO, otherRole, resource(baseDAO, sys.getId(), "/pages/other.xhtml"));
	}

	/**
	 * Saves at once, so the generated id can serve as the parent id in later calls.
	 */
	public static Resource resource(BaseDAO baseDAO, Long parentId, String url) {
		Resource resource = new Resource();
		resource.setParentId(parentId);
		resource.setUrl(url);
		baseDAO.saveObject(resource);
		return resource;
	}

	private static Resource grant(BaseDAO baseDAO, DicRole role, Resource resource) {
		ResRole resRole = new ResRole();
		resRole.setDicRole(role);
		resRole.setResource(resource);
		baseDAO.saveObject(resRole);
		return resource;
	}
}

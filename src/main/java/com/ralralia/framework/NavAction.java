/*
 * Session-scoped, synchronized Seam component that tracks the chosen subsystem, its second-level
 * menus and the selected second-level menu. navigate reads sysId, secondId and menuNo from the
 * request, falls back to values it stored in the session on an earlier call, loads the matching
 * Resource records, and stores the ids back in the session. goPage reuses navigate and returns the
 * selected menu's URL, and the "pagingFirst" event resets the shared Page to its first page.
 */
package com.ralralia.framework;

import com.ralralia.sDuty.model.Resource;
import com.ralralia.sDuty.model.User;

import java.io.Serializable;
import java.util.List;

import org.jboss.seam.Component;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Observer;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.Synchronized;
import org.jboss.seam.contexts.Contexts;

/**
 * 导航一级页面的控制
 * 
 */
@Scope(ScopeType.SESSION)
@Synchronized
public class NavAction extends BaseAction implements Serializable {

	private static final long serialVersionUID = 1L;

	@In("#{baseDAO}")
	private BaseDAO baseDAO;
	/**
	 * 标志位
	 */
	@In(required = false)
	@Out(required = false)
	private String menuNo;

	/**
	 * 子系统id
	 */
	@In(required = false)
	@Out(required = false)
	private String sysId;

	/**
	 * 二级菜单id
	 */
	@In(required = false)
	@Out(required = false)
	private String secondId;

	/**
	 * 二级菜单列表
	 */
	@In(required = false)
	@Out(required = false)
	private List<Resource> secondMenus;

	/**
	 * 选择子系统
	 */
	@Out(required = false)
	private Resource subSys;

	/**
	 * 要显示页面的二级菜单
	 */
	@Out(required = false)
	private Resource secondMenu;

	/**
	 * 验证flag
	 */
	@Out(required = false)
	private boolean flag = false;

	public String getMenuNo() {
		return menuNo;
	}

	public void setMenuNo(String menuNo) {
		this.menuNo = menuNo;
	}

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public String getSecondId() {
		return secondId;
	}

	public void setSecondId(String secondId) {
		this.secondId = secondId;
	}

	public List<Resource> getSecondMenus() {
		return secondMenus;
	}

	public void setSecondMenus(List<Resource> secondMenus) {
		this.secondMenus = secondMenus;
	}

	public Resource getSubSys() {
		return subSys;
	}

	public void setSubSys(Resource subSys) {
		this.subSys = subSys;
	}

	public Resource getSecondMenu() {
		return secondMenu;
	}

	public void setSecondMenu(Resource secondMenu) {
		this.secondMenu = secondMenu;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * 显示模板的方法
	 * 
	 */
	@Observer("navigate")
	public void navigate() {
		User user = (User) Contexts.getSessionContext().get("user");
		String sql = "";
		sysId = getParameter("sysId");
		secondId = getParameter("secondId");
		menuNo = getParameter("menuNo");
		// Menu number "0" stops here after the three fields have already been overwritten from the
		// request, so no lookups run and nothing is stored in the session.
		if ("0".equals(menuNo)) {
			return;
		}
		if ("1".equals(menuNo)) {
			// getInstance with false does not create the page component, so the reset only happens
			// when a Page already exists.
			Page page = (Page) Component.getInstance("page", false);
			if (page != null) {
				page.setPageNo(1);
			}
		}
		// A missing request parameter falls back to the id stored by an earlier navigate call,
		// which keeps the selection across requests that don't repeat it.
		if (sysId == null) {
			sysId = (String) getObjectFromSession("sysId");
		}
		if (secondId == null) {
			secondId = (String) getObjectFromSession("secondId");
		}
		if (sysId != null)
			subSys = (Resource) baseDAO.getObjectById(Resource.class, Long
					.parseLong(sysId));
		if (sysId != null) {
			// Returns the resources reachable through the user's roles whose parent is the chosen
			// subsystem, ordered by id; ?1 is the user entity and ?2 the parsed subsystem id.
			sql = "select b.resource from UserRole a , ResRole b where a.user=?1 and a.dicRole=b.dicRole and b.resource.parentId=?2 order by b.resource.id";
			secondMenus = baseDAO.getObjects(sql, new Object[] { user,
					Long.parseLong(sysId) });
		}
		if (secondId != null) {
			secondMenu = (Resource) baseDAO.getObjectById(Resource.class, Long
					.parseLong(secondId));
		}
		// sysId is stored even when null, while secondId is stored only when present, so an
		// earlier second-level choice survives a request without it.
		putSession("sysId", sysId);
		if (secondId != null)
			putSession("secondId", secondId);
	}

	public String goPage() {
		navigate();
		// Uses whatever secondMenu the last navigate loaded; a null or empty URL falls back to the
		// default page, and the result is trimmed before being returned as the navigation outcome.
		String toPage = secondMenu.getUrl();
		if ((toPage == null) || ("".equals(toPage))) {
			toPage = "/pages/default.xhtml";
		}
		return toPage.trim();
	}

	@Override
	public void searchObjects() {

	}

	/**
	 * 清空数据
	 */
	public void clearAll() {
		// Clears the selections and loaded menus but leaves menuNo, flag and the session-stored
		// ids as they are.
		this.secondMenu = null;
		this.secondMenus = null;
		this.subSys = null;
		this.sysId = null;
		this.secondId = null;
	}

	@Observer("pagingFirst")
	public void paging() {
		Page page = (Page) Component.getInstance("page", false);
		if (page != null) {
			page.setPageNo(1);
		}
	}

}

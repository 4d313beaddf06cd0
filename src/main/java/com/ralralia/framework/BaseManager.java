/*
 * Abstract base for business managers that gets the Spring jdbcTemplate and baseDAO injected
 * through Seam expressions and shares an optional Page context variable with pages and other
 * components.
 */
package com.ralralia.framework;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.log.Log;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 业务处理基类
 * 
 * 操作对象MODEL为VO实体、DTO等
 * 
 */
public abstract class BaseManager {
	
	public static ThreadLocal<Boolean> currentThread = new ThreadLocal();
	
	/**
	 * 日志记录器
	 */
	@Logger
	protected static Log logger;
	
	@In("#{jdbcTemplate}")
	protected JdbcTemplate jdbcTemplate;

	@In("#{baseDAO}")
	protected BaseDAO baseDAO;
	
	/**
	 * Both injected and outjected with required = false, so page may be null until a subclass
	 * creates one and Seam publishes it back.
	 */
	@In(required = false)
	@Out(required = false)
	protected Page page;

}

/*
 * Keeps Spring's ApplicationContext in a static field when Spring sets it, so code that Spring
 * does not create, such as Example, can fetch beans by name.
 */
package com.ralralia.framework;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有Spring的上下文，按名称取bean
 * 
 */
public class ContextBeanUtil implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static Object getSpringBean(String name) {
		// Spring must already have called setApplicationContext, or context is still null here.
		return context.getBean(name);
	}
}

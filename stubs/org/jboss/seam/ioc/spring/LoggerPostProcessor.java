/* Seam 2 的替身（stand-in，见 README）：只有本项目调用的成员。 */
package org.jboss.seam.ioc.spring;

import org.jboss.seam.Component;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * 为 Spring 的 bean 注入 @Logger 字段（静态字段也注入），同 Seam 为组件所做
 */
public class LoggerPostProcessor implements BeanPostProcessor {

	public Object postProcessBeforeInitialization(Object bean, String beanName) {
		Component.injectLog(bean);
		return bean;
	}

	public Object postProcessAfterInitialization(Object bean, String beanName) {
		return bean;
	}
}

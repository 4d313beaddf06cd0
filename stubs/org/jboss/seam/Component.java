/* Seam 2 的替身（stand-in，见 README）：只有本项目调用的成员。 */
package org.jboss.seam;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.contexts.Contexts;
import org.jboss.seam.log.Log;
import org.springframework.beans.BeanUtils;
import org.springframework.util.ReflectionUtils;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 组件。替身做 Seam 为组件做的事：newInstance 创建组件并注入 @Logger（静态字段也注入）；
 * call 调用组件的方法，调用前注入 @In，调用后把 @Out 的字段放入会话上下文。
 */
public class Component {

	/**
	 * 取上下文变量：先找会话上下文，再按 bean 名称找 Spring 的 bean（同 Seam 的 Spring 集成）。
	 * 替身不创建组件，create 不起作用。
	 */
	public static Object getInstance(String name, boolean create) {
		// Only the session is searched before Spring; Seam also searches its other stateful
		// contexts.
		Object value = Contexts.getSessionContext().get(name);
		if (value == null) {
			WebApplicationContext spring = WebApplicationContextUtils
					.getWebApplicationContext(Contexts.getRequest().getServletContext());
			if (spring != null && spring.containsBean(name)) {
				value = spring.getBean(name);
			}
		}
		return value;
	}

	public static <T> T newInstance(Class<T> clazz) {
		T component = BeanUtils.instantiate(clazz);
		injectLog(component);
		return component;
	}

	/**
	 * 注入 @Logger 字段
	 */
	public static void injectLog(Object bean) {
		for (Field field : fields(bean.getClass())) {
			if (field.isAnnotationPresent(Logger.class)) {
				ReflectionUtils.makeAccessible(field);
				ReflectionUtils.setField(field, bean, new Log(field.getDeclaringClass()));
			}
		}
	}

	/**
	 * 调用组件的无参方法：注入 @In，调用，外注 @Out
	 */
	public static Object call(Object component, String method) {
		List<Field> fields = fields(component.getClass());
		for (Field field : fields) {
			In in = field.getAnnotation(In.class);
			Object value = in == null ? null : getInstance(name(in.value(), field), false);
			// A null value is skipped here; Seam throws when a required @In receives null.
			if (value != null) {
				ReflectionUtils.makeAccessible(field);
				ReflectionUtils.setField(field, component, value);
			}
		}
		Object result = ReflectionUtils.invokeMethod(
				ReflectionUtils.findMethod(component.getClass(), method), component);
		for (Field field : fields) {
			Out out = field.getAnnotation(Out.class);
			if (out != null) {
				ReflectionUtils.makeAccessible(field);
				// Always goes to the session, even when null; Seam uses the component's scope and
				// rejects a required null.
				Contexts.getSessionContext().set(name(out.value(), field),
						ReflectionUtils.getField(field, component));
			}
		}
		return result;
	}

	private static List<Field> fields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			fields.addAll(Arrays.asList(c.getDeclaredFields()));
		}
		return fields;
	}

	private static String name(String value, Field field) {
		return value.length() == 0 ? field.getName() : value.replaceAll("[#{}]", "");
	}
}

/* Seam 2 的替身（stand-in，见 README）：只有本项目调用的成员。 */
package org.jboss.seam.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具
 */
public class Reflections {

	public static Object get(Field field, Object target) throws Exception {
		field.setAccessible(true);
		return field.get(target);
	}

	public static Object invoke(Method method, Object target, Object... args)
			throws Exception {
		return method.invoke(target, args);
	}
}

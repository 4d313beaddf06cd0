/* Seam 2 的替身（stand-in，见 README）：只有本项目调用的成员。 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入：按 #{名称} 或字段名从上下文中取值
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface In {
	String value() default "";

	boolean required() default true;
}

/* Seam 2 的替身（stand-in，见 README）：只有本项目调用的成员。 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 观察事件的方法
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Observer {
	/**
	 * Unlike Seam, which defaults this to an empty array, this stub has no default, so every use
	 * must list its events.
	 */
	String[] value();
}

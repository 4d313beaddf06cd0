/* Seam 2 的替身（stand-in，见 README）：只有本项目调用的成员。 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入日志记录器，静态字段也注入
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Logger {}

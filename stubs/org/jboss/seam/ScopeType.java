/* Seam 2 的替身（stand-in，见 README）：只有本项目调用的成员。 */
package org.jboss.seam;

/**
 * 上下文的作用域
 */
public enum ScopeType {
	SESSION
}

/* Seam 2 的替身（stand-in，见 README）：只有本项目调用的成员。 */
package org.jboss.seam.log;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 日志记录器，交给 java.util.logging 记录
 */
public class Log {

	private final Logger logger;

	public Log(Class<?> clazz) {
		logger = Logger.getLogger(clazz.getName());
	}

	public void debug(Object object, Object... params) {
		// Seam interpolates params into the message; this appends them as an array.
		logger.log(Level.FINE, object + Arrays.toString(params));
	}
}

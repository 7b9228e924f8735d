/*
 * One process-wide static switch, on by default, flipped by PayTest.
 */
package valledor.framework.log;

public final class LogConfig {
	/**
	 * TagLogger writes to the Android log only while this is set.
	 */
	public static boolean enabled = true;
}

// Stand-in for the Kochava core time helper (not served by any registry).
package com.kochava.core.util.internal;

public final class TimeUtil
{
	private TimeUtil()
	{
	}

	/**
	 * The wall clock time in milliseconds.
	 */
	public static long currentTimeMillis()
	{
		return System.currentTimeMillis();
	}
}

// Stand-in for the Kochava core countdown state interface (not served by any registry).
package com.kochava.core.expiry;

public interface CountdownStateApi
{
	boolean isPending();

	boolean isValid();

	long getRemainingMillis();
}

// Stand-in for the Kochava core countdown interface (not served by any registry).
package com.kochava.core.expiry;

import androidx.annotation.NonNull;

public interface CountdownApi
{
	boolean isLimited();

	void setDuration( long duration );

	boolean isDisabled();

	long getDuration();

	boolean isUnlimited();

	@NonNull
	CountdownStateApi getState();
}

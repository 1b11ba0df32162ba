// Stand-in for the Kochava core task executor listener (not served by any registry).
package com.kochava.core.dispatch;

import androidx.annotation.NonNull;

/**
 * Receives the exceptions thrown by work run through a {@link TaskExecutor}.
 */
public interface TaskExecutorListener
{
	void onUncaughtException( @NonNull Thread thread, @NonNull Throwable throwable );
}

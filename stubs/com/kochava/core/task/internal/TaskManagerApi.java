// Stand-in for the Kochava core task manager interface (not served by any registry).
package com.kochava.core.task.internal;

import androidx.annotation.NonNull;

/**
 * What a task asks of the manager that queues it.
 */
public interface TaskManagerApi
{
	void onUncaughtException( @NonNull Thread thread, @NonNull Throwable throwable );

	@NonNull
	Runnable wrapWithErrorHandler( @NonNull Runnable runnable );

	void enqueueTask( @NonNull TaskApi task );

	void removeTask( @NonNull TaskApi task );
}

// Stand-in for the Kochava core task interface (not served by any registry).
package com.kochava.core.task.internal;

import androidx.annotation.NonNull;

/**
 * A unit of work waiting in a {@link TaskQueue} of a {@link TaskManagerApi}.
 */
public interface TaskApi
{
	/**
	 * The queue this task waits in.
	 */
	@NonNull
	TaskQueue getQueue();

	/**
	 * Whether the task waits to be started.
	 */
	boolean isPending();

	/**
	 * Runs the task's action on a worker thread if it is pending.
	 */
	void start();

	/**
	 * Stops the task from starting; a running action runs to its end.
	 */
	void cancel();
}

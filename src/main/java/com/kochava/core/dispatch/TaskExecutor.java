package com.kochava.core.dispatch;

import android.os.Handler;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskActionApi;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskListener;
import com.kochava.core.task.internal.TaskQueue;

/**
 * Runs work on worker and UI threads and creates queued tasks.
 */
@AnyThread
@SuppressWarnings( "UnnecessaryInterfaceModifier" )
public interface TaskExecutor
{
	/**
	 * Posts the specified Runnable to be executed on a worker thread.
	 *
	 * @param runnable A {@link Runnable}
	 */
	void executeAsync( @NonNull Runnable runnable );

	/**
	 * Adds a listener for when events occur during the handling of tasks.
	 *
	 * @param listener A {@link TaskExecutorListener}
	 */
	void addListener( @NonNull TaskExecutorListener listener );

	/**
	 * Posts the specified Runnable to the handler returned by {@link #getHandler()}.
	 *
	 * @param runnable A {@link Runnable}
	 */
	void postToHandler( @NonNull Runnable runnable );

	/**
	 * Removes a previously registered listener.
	 *
	 * @param listener A {@link TaskExecutorListener}
	 */
	void removeListener( @NonNull TaskExecutorListener listener );

	/**
	 * Gets the handler that {@link #postToHandler(Runnable)} posts to.
	 *
	 * @return A {@link Handler}
	 */
	@NonNull
	Handler getHandler();

	/**
	 * Creates the pending task, but does not enqueue it.
	 *
	 * @param queue        The {@link TaskQueue} to determine when the task will
	 *                     begin
	 *                     execution.
	 * @param task         The {@link TaskActionApi} that will be run by the task.
	 * @param taskListener The listener for events fired by the task.
	 * @return The {@link TaskApi} instance that wraps
	 * this task.
	 */
	@NonNull
	TaskApi createTask( @NonNull TaskQueue queue, @NonNull TaskActionApi< ? > task, @NonNull TaskListener taskListener );

	/**
	 * Creates a task without a listener.
	 *
	 * @param queue The {@link TaskQueue} to determine when the task will
	 *              begin execution.
	 * @param task  The {@link TaskActionApi} that will be run by the task.
	 * @return The {@link TaskApi} instance that wraps
	 * this task.
	 */
	@NonNull
	TaskApi createSimpleTask( @NonNull TaskQueue queue, @NonNull TaskActionApi< ? > task );

	/**
	 * Removes all listeners, cancels any waiting tasks and clears pending handler messages.
	 */
	void reset();

	/**
	 * Runs the task as soon as possible on the UI thread.
	 *
	 * @param runnable A {@link Runnable}
	 */
	void runOnUiThread( @NonNull Runnable runnable );
}

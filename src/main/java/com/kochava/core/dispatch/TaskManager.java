/*
 * Keeps one list of waiting tasks per TaskQueue and starts them, and posts plain runnables to the
 * worker executor, the handler and the UI handler of a ThreadPool. enqueueTask and removeTask each
 * change a list under the lock and then call runReadyTasks, which picks tasks under the lock and
 * starts them after releasing it. Every runnable handed to a thread is first wrapped by
 * wrapWithErrorHandler, so a throwable goes to onUncaughtException and on to the registered
 * listeners. reset empties the listeners and queues, cancels the tasks that were waiting and
 * clears the handler.
 */
package com.kochava.core.dispatch;

import android.os.Handler;

import androidx.annotation.AnyThread;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskActionApi;
import com.kochava.core.task.internal.Task;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskListener;
import com.kochava.core.task.internal.TaskManagerApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.TypeUtil;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * Manages the queues of waiting tasks and the threads they are run on.
 */
@AnyThread
public final class TaskManager
		implements TaskExecutor, TaskManagerApi
{
	/**
	 * Guards tasksByQueue; the listener list is guarded separately by its own synchronized
	 * wrapper.
	 */
	@NonNull private final Object lock;
	/**
	 * A task stays in its queue's list until removeTask or reset takes it out.
	 */
	@NonNull private final Map<TaskQueue, List<TaskApi>> tasksByQueue;
	@NonNull private final List<TaskExecutorListener> listeners;
	@NonNull final private ThreadPool threadPool;

	@Contract( "-> new" )
	@NonNull
	public static TaskExecutor create()
	{
		return new TaskManager();
	}

	private TaskManager()
	{
		lock = new Object();
		tasksByQueue = new HashMap<>();
		listeners = Collections.synchronizedList( new ArrayList<TaskExecutorListener>() );

		threadPool = new ThreadPool();

		// One empty list per TaskQueue value, so the lookups in enqueueTask and removeTask find a
		// list for any queue.
		synchronized( lock ) {
			for( final TaskQueue key : TaskQueue.values() ) {
				tasksByQueue.put( key, new ArrayList<TaskApi>() );
			}
		}
	}

	// Runs any tasks ready to be executed. Ordered queues only consider their first task.
	private void runReadyTasks()
	{
		final List<TaskApi> readyTasks = new ArrayList<>();

		synchronized( lock ) {
			for( final Map.Entry<TaskQueue, List<TaskApi>> entry : tasksByQueue.entrySet() ) {
				final TaskQueue queue = entry.getKey();
				final List<TaskApi> queueWaitingTasks = entry.getValue();

				for( final TaskApi task : queueWaitingTasks ) {

					if( task.isPending() ) {
						readyTasks.add( task );
					}

					// For an ordered queue the loop stops after the first task whether or not it
					// was pending, so with [A running, B pending] nothing starts until A is
					// removed and a later pass sees B first.
					if( queue.ordered ) {
						break;
					}
				}
			}
		}

		// Tasks start only after the lock is released, so work done by start never runs while the
		// queue lock is held.
		for( final TaskApi readyTask : readyTasks ) {
			readyTask.start();
		}
	}

	@Override // TaskExecutor
	public void addListener( @NonNull final TaskExecutorListener listener )
	{
		// Remove any existing listeners so we don't create duplicates.
		listeners.remove( listener );
		listeners.add( listener );
	}

	@Override
	public void executeAsync( @NonNull Runnable runnable )
	{
		threadPool.getExecutor().execute( wrapWithErrorHandler( runnable ) );
	}

	@Override // TaskManagerApi
	public void onUncaughtException( @NonNull final Thread thread, @NonNull final Throwable throwable )
	{
		// Walks a copy so listeners can add or remove themselves during the callback without
		// changing the list being iterated.
		final List<TaskExecutorListener> listenersCopy = TypeUtil.copyList( listeners );

		if( listenersCopy.isEmpty() ) {
			return;
		}

		// A throwable from one listener is swallowed and also ends the loop, so listeners after it
		// are not told of this exception.
		try {
			for( final TaskExecutorListener listener : listenersCopy ) {
				listener.onUncaughtException( thread, throwable );
			}
		} catch( Throwable ignore ) {
		}
	}

	@Override
	@NonNull
	@Contract( pure = true, value = "_ -> new" )
	public Runnable wrapWithErrorHandler( @NonNull final Runnable runnable )
	{
		return new Runnable()
		{
			@Override
			public void run()
			{
				try {
					runnable.run();
				} catch( Throwable ex ) {
					// The failure is reported on the thread that ran the work instead of
					// propagating out of run.
					onUncaughtException( Thread.currentThread(), ex );
				}
			}
		}
				;
	}

	@Override
	public void postToHandler( @NonNull Runnable runnable )
	{
		threadPool.getHandler().post( wrapWithErrorHandler( runnable ) );
	}

	@Override // TaskExecutor
	public void removeListener( @NonNull final TaskExecutorListener listener )
	{
		listeners.remove( listener );
	}

	@NonNull
	@Override // TaskExecutor
	public Handler getHandler()
	{
		return threadPool.getHandler();
	}

	@NonNull
	@Contract( pure = true )
	@CheckResult
	@Override
	public TaskApi createTask( @NonNull final TaskQueue queue, @NonNull final TaskActionApi< ? > taskAction, @NonNull final TaskListener taskListener )
	{
		// The task gets the pool's handler, UI handler and worker executor plus this manager, but
		// sits in no queue until enqueueTask receives it.
		return Task.buildWithListener(
				threadPool.getHandler(),
				threadPool.getUiHandler(),
				threadPool.getExecutor(),
				queue,
				this,
				taskAction,
				taskListener
		);
	}

	@NonNull
	@Contract( pure = true )
	@CheckResult
	@Override
	public TaskApi createSimpleTask( @NonNull final TaskQueue queue, @NonNull final TaskActionApi< ? > taskAction )
	{
		return Task.build(
				threadPool.getHandler(),
				threadPool.getUiHandler(),
				threadPool.getExecutor(),
				queue,
				this,
				taskAction
		);
	}

	@Override // TaskManagerApi
	public void enqueueTask( @NonNull final TaskApi task )
	{

		synchronized( lock ) {
			final List<TaskApi> queueWaitingTasks = tasksByQueue.get( task.getQueue() );

			// A task whose queue has no list is dropped and never started.
			if( queueWaitingTasks != null ) {
				queueWaitingTasks.add( task );
			}
		}

		// A pending task added here may start at once, provided for an ordered queue that it is
		// first in its list.
		runReadyTasks();
	}

	@Override // TaskManagerApi
	public void removeTask( @NonNull final TaskApi task )
	{
		synchronized( lock ) {
			final List<TaskApi> queueWaitingTasks = tasksByQueue.get( task.getQueue() );

			if( queueWaitingTasks != null ) {
				queueWaitingTasks.remove( task );
			}
		}

		// Removing the head of an ordered queue lets the next task in that queue start on this
		// pass.
		runReadyTasks();
	}

	@Override
	public void reset()
	{
		listeners.clear();

		// Collect the tasks under the lock and cancel them outside of it.
		final List<TaskApi> tasksToCancel = new ArrayList<>();

		// Lists are emptied while they are collected, so no cancelled task is still queued when
		// cancel runs.
		synchronized( lock ) {
			for( final Map.Entry<TaskQueue, List<TaskApi>> entry : tasksByQueue.entrySet() ) {
				final List<TaskApi> tasksInQueue = entry.getValue();
				tasksToCancel.addAll( tasksInQueue );
				tasksInQueue.clear();
			}
		}

		// Cancel runs outside the lock, as start does in runReadyTasks; afterwards
		// removeCallbacksAndMessages(null) drops every pending callback on the worker handler,
		// including postToHandler runnables, while the UI handler is left as is.
		for( final TaskApi task : tasksToCancel ) {
			task.cancel();
		}

		// Clear any other messages posted to the handler.
		threadPool.getHandler().
		removeCallbacksAndMessages( null );
	}

	@Override
	public void runOnUiThread( @NonNull Runnable runnable )
	{
		threadPool.getUiHandler().post( wrapWithErrorHandler( runnable ) );
	}


}

// Stand-in for the Kochava core task (not served by any registry).
package com.kochava.core.task.internal;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.action.internal.TaskActionApi;

import java.util.concurrent.ExecutorService;

/**
 * A task that is pending from its creation until it is started or cancelled. Once started, its
 * action runs on the executor; afterwards the listener, if any, is told on the UI thread, and then
 * the task leaves the manager's queue (on the handler thread), so that the next task of a queue
 * starts only after this one is reported done.
 */
public final class Task
		implements TaskApi
{
	@NonNull private final Handler handler;
	@NonNull private final Handler uiHandler;
	@NonNull private final ExecutorService executor;
	@NonNull private final TaskQueue queue;
	@NonNull private final TaskManagerApi manager;
	@NonNull private final TaskActionApi< ? > action;
	@Nullable private final TaskListener listener;

	private boolean pending = true;

	private Task( @NonNull Handler handler, @NonNull Handler uiHandler, @NonNull ExecutorService executor, @NonNull TaskQueue queue, @NonNull TaskManagerApi manager, @NonNull TaskActionApi< ? > action, @Nullable TaskListener listener )
	{
		this.handler = handler;
		this.uiHandler = uiHandler;
		this.executor = executor;
		this.queue = queue;
		this.manager = manager;
		this.action = action;
		this.listener = listener;
	}

	@NonNull
	public static TaskApi build( @NonNull Handler handler, @NonNull Handler uiHandler, @NonNull ExecutorService executor, @NonNull TaskQueue queue, @NonNull TaskManagerApi manager, @NonNull TaskActionApi< ? > action )
	{
		return new Task( handler, uiHandler, executor, queue, manager, action, null );
	}

	@NonNull
	public static TaskApi buildWithListener( @NonNull Handler handler, @NonNull Handler uiHandler, @NonNull ExecutorService executor, @NonNull TaskQueue queue, @NonNull TaskManagerApi manager, @NonNull TaskActionApi< ? > action, @NonNull TaskListener listener )
	{
		return new Task( handler, uiHandler, executor, queue, manager, action, listener );
	}

	@NonNull
	@Override
	public TaskQueue getQueue()
	{
		return queue;
	}

	@Override
	public synchronized boolean isPending()
	{
		return pending;
	}

	@Override
	public void start()
	{
		synchronized( this ) {
			if( !pending ) {
				return;
			}
			pending = false;
		}

		executor.execute( manager.wrapWithErrorHandler( new Runnable()
		{
			@Override
			public void run()
			{
				try {
					action.doAction();
				} finally {
					finish();
				}
			}
		} ) );
	}

	@Override
	public void cancel()
	{
		synchronized( this ) {
			pending = false;
		}
		manager.removeTask( this );
	}

	private void finish()
	{
		final Runnable remove = manager.wrapWithErrorHandler( new Runnable()
		{
			@Override
			public void run()
			{
				manager.removeTask( Task.this );
			}
		} );

		if( listener == null ) {
			handler.post( remove );
			return;
		}
		uiHandler.post( manager.wrapWithErrorHandler( new Runnable()
		{
			@Override
			public void run()
			{
				try {
					listener.onTaskCompleted( Task.this );
				} finally {
					handler.post( remove );
				}
			}
		} ) );
	}
}

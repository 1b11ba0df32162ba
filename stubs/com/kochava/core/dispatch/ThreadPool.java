// Stand-in for the Kochava core thread pool (not served by any registry).
package com.kochava.core.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads a {@link TaskManager} runs work on: a pool of workers, one handler thread and the UI
 * thread.
 */
final class ThreadPool
{
	@NonNull private final ExecutorService executor;
	@NonNull private final Handler handler;
	@NonNull private final Handler uiHandler;

	ThreadPool()
	{
		executor = Executors.newCachedThreadPool();
		final HandlerThread handlerThread = new HandlerThread( "TaskManager" );
		handlerThread.start();
		handler = new Handler( handlerThread.getLooper() );
		uiHandler = new Handler( Looper.getMainLooper() );
	}

	@NonNull
	ExecutorService getExecutor()
	{
		return executor;
	}

	@NonNull
	Handler getHandler()
	{
		return handler;
	}

	@NonNull
	Handler getUiHandler()
	{
		return uiHandler;
	}
}

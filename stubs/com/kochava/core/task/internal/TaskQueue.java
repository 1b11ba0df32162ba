// Stand-in for the Kochava core task queues (not served by any registry).
package com.kochava.core.task.internal;

/**
 * The queues tasks wait in. An ordered queue runs one task at a time, in the order they were
 * enqueued; the others start every waiting task at once.
 */
public enum TaskQueue
{
	Ordered( true ),
	Parallel( false );

	public final boolean ordered;

	TaskQueue( final boolean ordered )
	{
		this.ordered = ordered;
	}
}

// Stand-in for the Kochava core task action (not served by any registry).
package com.kochava.core.task.action.internal;

import androidx.annotation.Nullable;

/**
 * The work a task runs on a worker thread.
 *
 * @param <Result> What the work gives back.
 */
public interface TaskActionApi<Result>
{
	@Nullable
	Result doAction();
}

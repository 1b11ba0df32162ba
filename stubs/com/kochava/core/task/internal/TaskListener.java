// Stand-in for the Kochava core task listener (not served by any registry).
package com.kochava.core.task.internal;

import androidx.annotation.NonNull;

/**
 * Told on the UI thread when a task's action has run.
 */
public interface TaskListener
{
	void onTaskCompleted( @NonNull TaskApi task );
}

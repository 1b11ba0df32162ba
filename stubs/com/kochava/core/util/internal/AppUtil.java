// Stand-in for the Kochava core app helper (not served by any registry).
package com.kochava.core.util.internal;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.List;

public final class AppUtil
{
	private AppUtil()
	{
	}

	/**
	 * The name of the process this code runs in, or "" when it can't be found.
	 */
	@NonNull
	public static String getProcessName( @NonNull Context context )
	{
		if( Build.VERSION.SDK_INT >= 28 ) {
			final String name = Application.getProcessName();
			if( name != null && !name.isEmpty() ) {
				return name;
			}
		}

		final ActivityManager manager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
		final List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
		if( processes != null ) {
			final int pid = Process.myPid();
			for( final ActivityManager.RunningAppProcessInfo process : processes ) {
				if( process.pid == pid && process.processName != null ) {
					return process.processName;
				}
			}
		}
		return "";
	}
}

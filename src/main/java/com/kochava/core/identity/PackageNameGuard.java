package com.kochava.core.identity;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.util.internal.AppUtil;

/**
 * Validates the expected package names match the application's package name at runtime.
 */
@AnyThread
public final class PackageNameGuard
		implements PackageNameGuardApi
{
	/**
	 * Holds the instance once {@link #getInstance()} has been called.
	 */
	@Nullable
	private static PackageNameGuardApi instance;

	/**
	 * Allows for thread safe access for retrieving an instance.
	 */
	@NonNull
	private final static Object lock = new Object();

	/**
	 * The package name that is expected at runtime. When null, the process name must match the
	 * package name of the context instead.
	 */
	@Nullable
	private String packageName = null;

	/**
	 * Returns an instance of a {@link PackageNameGuardApi}.
	 *
	 * @return An instance of this class.
	 */
	@NonNull
	public static PackageNameGuardApi getInstance()
	{
		// Lazily creates the single shared instance; the lock makes sure only one thread
		// constructs it.
		if( instance == null ) {
			synchronized( lock ) {
				if( instance == null ) {
					instance = new PackageNameGuard();
				}
			}
		}

		return instance;
	}

	@Override
	public synchronized void setPackageName( @NonNull final String packageName )
	{
		// Overrides the default rule in isMatchingPackage until reset() clears it.
		this.packageName = packageName;
	}

	@Override
	public synchronized boolean isMatchingPackage( @NonNull final Context context )
	{
		final String contextPackageName = context.getPackageName();
		final String systemPackageName = AppUtil.getProcessName( context );

		// With no package name set, the process name must equal the context's package name. Once
		// one is set, only that name matters. A null packageName never matches through the second
		// clause.
		return
				(
						this.packageName == null &&
						systemPackageName.equals( contextPackageName )
				) ||
				systemPackageName.equals( packageName );
	}

	@Override
	public synchronized void reset()
	{
		// Returns to comparing the process name against the context's package name.
		packageName = null;
	}
}

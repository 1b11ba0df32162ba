// Stand-in for the Kochava core package name guard interface (not served by any registry).
package com.kochava.core.identity;

import android.content.Context;

import androidx.annotation.NonNull;

public interface PackageNameGuardApi
{
	void setPackageName( @NonNull String packageName );

	boolean isMatchingPackage( @NonNull Context context );

	void reset();
}

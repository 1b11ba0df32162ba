// Stand-in for the Kochava core preference store listener (not served by any registry).
package com.kochava.core.storage.preferences;

import androidx.annotation.NonNull;

public interface PreferenceStoreListener
{
	void onPreferenceChanged( @NonNull PreferenceStoreApi preferenceStore, @NonNull String key );
}

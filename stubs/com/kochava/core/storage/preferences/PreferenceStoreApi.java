// Stand-in for the Kochava core preference store interface (not served by any registry).
package com.kochava.core.storage.preferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;

/**
 * Declares a keyed preference store with typed put and get calls, where each getter takes the
 * value to return for a missing key, plus JSON object and array values, change listeners and a
 * close that can clear.
 */
public interface PreferenceStoreApi
{
	void close( boolean andClear );

	void addListener( @NonNull PreferenceStoreListener listener );

	void removeListener( @NonNull PreferenceStoreListener listener );

	boolean contains( @NonNull String key );

	int length();

	boolean hasValueOfType( @NonNull String key, @NonNull Object value );

	void remove( @NonNull String key );

	void removeAll();

	void putString( @NonNull String key, @NonNull String value );

	void putBoolean( @NonNull String key, boolean value );

	void putInt( @NonNull String key, int value );

	void putLong( @NonNull String key, long value );

	void putFloat( @NonNull String key, float value );

	void putDouble( @NonNull String key, double value );

	void putJsonObject( @NonNull String key, @NonNull JsonObjectApi value );

	void putJsonArray( @NonNull String key, @NonNull JsonArrayApi value );

	@Nullable
	String getString( @NonNull String key, @Nullable String defaultValue );

	@Nullable
	Boolean getBoolean( @NonNull String key, @Nullable Boolean defaultValue );

	@Nullable
	Integer getInt( @NonNull String key, @Nullable Integer defaultValue );

	@Nullable
	Long getLong( @NonNull String key, @Nullable Long defaultValue );

	@Nullable
	Float getFloat( @NonNull String key, @Nullable Float defaultValue );

	@Nullable
	Double getDouble( @NonNull String key, @Nullable Double defaultValue );

	@Nullable
	JsonObjectApi getJsonObject( @NonNull String key, @Nullable JsonObjectApi defaultValue );

	@Nullable
	JsonObjectApi getJsonObjectOrEmpty( @NonNull String key, boolean acceptEmpty );

	@Nullable
	JsonArrayApi getJsonArray( @NonNull String key, @Nullable JsonArrayApi defaultValue );

	@Nullable
	JsonArrayApi getJsonArrayOrEmpty( @NonNull String key, boolean acceptEmpty );
}

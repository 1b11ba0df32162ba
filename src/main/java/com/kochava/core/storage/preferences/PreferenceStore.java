/*
 * Wraps one SharedPreferences file as a typed key-value store and forwards its change
 * notifications to registered listeners through the executor's handler. Reads take the raw object
 * from getAll() and let TypeUtil turn it into the requested type or the default; writes go through
 * an editor and apply(). JSON values are kept as their string form and doubles as their raw long
 * bits. Every method holds the instance monitor, getFloat only around its read; once close has
 * run, writes and listener changes return without effect, while reads still reach the file.
 */
package com.kochava.core.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.dispatch.TaskExecutor;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TypeUtil;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class should be called from a worker thread if it might need to create the
 * {@link SharedPreferences} object for the first time.
 */
@AnyThread
public final class PreferenceStore
		implements PreferenceStoreApi, SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * The {@link SharedPreferences} used to store this data.
	 */
	@NonNull
	private final SharedPreferences preferences;

	/**
	 * The list of listeners for updates to preference changes.
	 */
	@NonNull
	private final List<PreferenceStoreListener> listeners =
			Collections.synchronizedList( new ArrayList<PreferenceStoreListener>() );

	/**
	 * Whether this instance is currently registered as a change listener on the
	 * {@link SharedPreferences}.
	 */
	private boolean listening;

	/**
	 * The executor used to deliver change notifications to the listeners.
	 */
	@NonNull private final TaskExecutor executor;

	@WorkerThread
	private PreferenceStore( @NonNull SharedPreferences preferences, @NonNull TaskExecutor executor )
	{
		// Stays false until the first addListener, so a store with no listeners is never
		// registered with SharedPreferences.
		this.listening = false;
		this.preferences = preferences;
		this.executor = executor;
		closed = false;
	}

	/**
	 * Volatile because the runnable posted in onSharedPreferenceChanged reads it on the handler
	 * thread without holding the monitor.
	 */
	private volatile boolean closed;

	@NonNull
	@Contract( "_, _ -> new" )
	@WorkerThread
	public static PreferenceStoreApi create( @NonNull Context context, @NonNull TaskExecutor dispatcher )
	{
		// The file is named after the package plus "_preferences" in private mode, so every store
		// made by create for the same package reads and writes the same data.
		SharedPreferences preferences = context.getSharedPreferences( context.getPackageName() + "_preferences", Context.MODE_PRIVATE );

		return new PreferenceStore( preferences, dispatcher );
	}

	@SuppressWarnings( "ClassReferencesSubclass" )
	@NonNull
	@Contract( "_, _, _ -> new" )
	@WorkerThread
	public static PreferenceStoreApi createNamed( @NonNull Context context, @NonNull TaskExecutor dispatcher, @NonNull String filename )
	{
		// Two stores given the same filename share one file and see each other's writes and
		// notifications.
		SharedPreferences preferences = context.getSharedPreferences( filename, Context.MODE_PRIVATE );

		return new PreferenceStore( preferences, dispatcher );
	}

	@Override
	public synchronized void close( final boolean andClear )
	{
		// Listeners are dropped and the store unregistered before the optional clear, so clearing
		// the file notifies none of them.
		listeners.clear();

		if( listening ) {
			preferences.unregisterOnSharedPreferenceChangeListener( this );
			listening = false;
		}

		if( andClear ) {
			preferences.edit().clear().apply();
		}

		// Set last; afterwards writes, addListener and removeListener return early, and a
		// notification already posted is dropped when it runs.
		closed = true;
	}

	@Override
	public synchronized void putLong( @NonNull final String key, final long value )
	{
		if( closed ) {
			return;
		}

		// apply updates the in-memory values at once and writes to disk in the background, so a
		// read right after this returns the new value.
		preferences.edit().putLong( key, value ).apply();
	}

	@Override
	@Nullable
	@Contract( "_,true -> !null" )
	public synchronized JsonObjectApi getJsonObjectOrEmpty( @NonNull final String key, final boolean acceptEmpty )
	{
		// A missing key becomes null before TypeUtil is called, and acceptEmpty then decides
		// between an empty object and null.
		return TypeUtil.optJsonObjectOrEmpty(
				TypeUtil.optString( preferences.getAll().get( key ), null ),
				acceptEmpty
		);
	}

	@Override
	@Nullable
	@Contract( "_,!null -> !null" )
	public synchronized JsonArrayApi getJsonArray( @NonNull final String key, @Nullable final JsonArrayApi defaultValue )
	{
		return TypeUtil.optJsonArray(
				TypeUtil.optString( preferences.getAll().get( key ), null ),
				defaultValue
		);
	}

	@Override
	public synchronized void putJsonObject( @NonNull final String key, @NonNull final JsonObjectApi value )
	{
		if( closed ) {
			return;
		}

		final String jsonString = value.toString();

		preferences.edit().putString( key, jsonString ).apply();
	}

	@Contract( "_,!null -> !null" )
	@Override
	@Nullable
	public synchronized Double getDouble( @NonNull final String key, @Nullable final Double defaultValue )
	{
		// Reads back the long that putDouble stored and reinterprets its bits; a key written by
		// putLong(k, 1) therefore reads here as 4.9E-324, not 1.0.
		final Long longValue = TypeUtil.optLong( preferences.getAll().get( key ), null );

		if( longValue != null ) {
			return Double.longBitsToDouble( longValue );
		} else {
			return defaultValue;
		}
	}

	@Override
	public synchronized void putInt( @NonNull final String key, final int value )
	{
		if( closed ) {
			return;
		}

		preferences.edit().putInt( key, value ).apply();
	}

	@Override
	@Nullable
	@Contract( "_,!null -> !null" )
	public synchronized String getString( @NonNull final String key, @Nullable final String defaultValue )
	{
		// Reading through getAll() instead of getString means a key holding another type reaches
		// TypeUtil rather than the typed getter's ClassCastException.
		return TypeUtil.optString( preferences.getAll().get( key ), defaultValue );
	}

	@Override
	public synchronized void putString( @NonNull final String key, @NonNull final String value )
	{
		if( closed ) {
			return;
		}

		preferences.edit().putString( key, value ).apply();
	}

	@Override
	public synchronized boolean contains( @NonNull final String key )
	{
		return preferences.contains( key );
	}

	@Override
	public synchronized void addListener( @NonNull final PreferenceStoreListener listener )
	{
		if( closed ) {
			return;
		}

		// Remove any existing registrations so we don't create duplicates.
		listeners.remove( listener );
		listeners.add( listener );

		// Registration with SharedPreferences happens only for the first listener; later adds just
		// extend the list.
		if( !listening ) {
			preferences.registerOnSharedPreferenceChangeListener( this );
			listening = true;
		}
	}

	@Override
	@Nullable
	@Contract( "_,!null -> !null" )
	public synchronized Boolean getBoolean( @NonNull final String key, @Nullable final Boolean defaultValue )
	{
		return TypeUtil.optBoolean( preferences.getAll().get( key ), defaultValue );
	}

	@Override
	@Nullable
	@Contract( "_,true -> !null" )
	public synchronized JsonArrayApi getJsonArrayOrEmpty( @NonNull final String key, final boolean acceptEmpty )
	{
		return TypeUtil.optJsonArrayOrEmpty(
				TypeUtil.optString( preferences.getAll().get( key ), null ),
				acceptEmpty
		);
	}

	@Override
	public synchronized int length()
	{
		// Counts every key in the file, including keys written by other stores on the same file.
		return preferences.getAll().size();
	}

	@Override
	@Nullable
	@Contract( "_,!null -> !null" )
	public synchronized Long getLong( @NonNull final String key, @Nullable final Long defaultValue )
	{
		return TypeUtil.optLong( preferences.getAll().get( key ), defaultValue );
	}

	/**
	 * Chooses the getter from the runtime type of value and compares its result with value, so
	 * after putDouble(k, 1.0) a Double 1.0 is compared through getDouble's bit conversion; any
	 * other type gives false.
	 */
	@Override
	public synchronized boolean hasValueOfType( @NonNull String key, @NonNull Object value )
	{
		if( value instanceof String ) {
			return TypeUtil.isEqual( value, getString( key, null ) );
		} else if( value instanceof Boolean ) {
			return TypeUtil.isEqual( value, getBoolean( key, null ) );
		} else if( value instanceof Integer ) {
			return TypeUtil.isEqual( value, getInt( key, null ) );
		} else if( value instanceof Long ) {
			return TypeUtil.isEqual( value, getLong( key, null ) );
		} else if( value instanceof Float ) {
			return TypeUtil.isEqual( value, getFloat( key, null ) );
		} else if( value instanceof Double ) {
			return TypeUtil.isEqual( value, getDouble( key, null ) );
		} else if( value instanceof JsonObjectApi ) {
			return TypeUtil.isEqual( value, getJsonObject( key, null ) );
		} else if( value instanceof JsonArrayApi ) {
			return TypeUtil.isEqual( value, getJsonArray( key, null ) );
		}

		return false;
	}

	@Override
	public synchronized void putBoolean( @NonNull final String key, final boolean value )
	{
		if( closed ) {
			return;
		}

		preferences.edit().putBoolean( key, value ).apply();
	}

	@Override
	public synchronized void onSharedPreferenceChanged( @NonNull final SharedPreferences sharedPreferences, @NonNull final String key )
	{
		if( closed ) {
			return;
		}

		// The copy is taken under the monitor, so later add or remove calls do not change who
		// receives this change.
		final List<PreferenceStoreListener> listenersCopy = TypeUtil.copyList( listeners );

		if( listenersCopy.isEmpty() ) {
			return;
		}

		// Delivery moves to the executor's handler, so listeners never run inside the
		// SharedPreferences callback or under this store's monitor.
		executor.postToHandler( new Runnable()
		{
			@Override
			@WorkerThread
			public void run()
			{
				// close may run between posting and running, so the flag is checked again before
				// any listener is called.
				if( closed ) {
					return;
				}

				for( final PreferenceStoreListener listener : listenersCopy ) {
					// Listeners get this store rather than the raw SharedPreferences, so they read
					// the new value through the same converting getters.
					listener.onPreferenceChanged(
							PreferenceStore.this,
							key
					);
				}
			}
		} );
	}

	@Override
	public synchronized void removeListener( @NonNull final PreferenceStoreListener listener )
	{
		if( closed ) {
			return;
		}

		listeners.remove( listener );

		// Unregisters once the last listener leaves; a later addListener registers again.
		if( listeners.isEmpty() && listening ) {
			preferences.unregisterOnSharedPreferenceChangeListener( this );
			listening = false;
		}
	}

	@Override
	@Nullable
	@Contract( "_,!null -> !null" )
	public Float getFloat( @NonNull final String key, @Nullable final Float defaultValue )
	{
		final Float value;

		// Only the read holds the monitor; picking the default afterwards needs no lock.
		synchronized
				( this )
		{
			value = TypeUtil.optFloat( preferences.getAll().get( key ), null );
		}

		if( value != null ) {
			return value;
		} else {
			return defaultValue;
		}
	}

	/**
	 * Stores the double as its raw long bits.
	 * @param key String
	 * @param value double
	 */
	@Override
	public synchronized void putDouble( @NonNull final String key, final double value )
	{
		if( closed ) {
			return;
		}

		// Raw bits keep every double exactly, NaN payloads included, in a long slot; 1.0, for
		// example, is stored as 4607182418800017408 and getDouble turns it back.
		final long longBits = Double.doubleToRawLongBits( value );
		preferences.edit().putLong( key, longBits ).apply();
	}

	@Override
	public synchronized void remove( @NonNull final String key )
	{
		if( closed ) {
			return;
		}

		preferences.edit().remove( key ).apply();
	}

	@Override
	public synchronized void removeAll()
	{
		if( closed ) {
			return;
		}
		// Removes every key in the file, not only keys this store wrote.
		preferences.edit().clear().apply();
	}

	@Override
	public synchronized void putFloat( @NonNull final String key, final float value )
	{
		if( closed ) {
			return;
		}

		preferences.edit().putFloat( key, value ).apply();
	}

	@Override
	@Nullable
	@Contract( "_,!null -> !null" )
	public synchronized JsonObjectApi getJsonObject( @NonNull final String key, @Nullable final JsonObjectApi defaultValue )
	{
		return TypeUtil.optJsonObject(
				TypeUtil.optString( preferences.getAll().get( key ), null ),
				defaultValue
		);
	}

	@Override
	public synchronized void putJsonArray( @NonNull final String key, @NonNull final JsonArrayApi value )
	{
		if( closed ) {
			return;
		}

		// Kept as its string form, as putJsonObject does; getJsonArray and getJsonArrayOrEmpty
		// parse it back.
		final String jsonString = value.toString();
		preferences.edit().putString( key, jsonString ).apply();
	}

	@Override
	@Nullable
	@Contract( "_,!null -> !null" )
	public synchronized Integer getInt( @NonNull final String key, @Nullable final Integer defaultValue )
	{
		return TypeUtil.optInt( preferences.getAll().get( key ), defaultValue );
	}
}

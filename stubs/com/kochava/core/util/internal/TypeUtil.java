// Stand-in for the Kochava core type helpers (not served by any registry).
package com.kochava.core.util.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads loosely typed values (as held in a preferences map) as a given type, with a fallback.
 */
public final class TypeUtil
{
	private TypeUtil()
	{
	}

	/**
	 * Copies a list; a synchronized list is copied while holding its lock.
	 */
	@NonNull
	public static <T> List<T> copyList( @NonNull List<T> list )
	{
		synchronized( list ) {
			return new ArrayList<>( list );
		}
	}

	public static boolean isEqual( @Nullable Object a, @Nullable Object b )
	{
		return a == null ? b == null : a.equals( b );
	}

	@Nullable
	public static String optString( @Nullable Object value, @Nullable String defaultValue )
	{
		return value instanceof String ? (String) value : defaultValue;
	}

	@Nullable
	public static Boolean optBoolean( @Nullable Object value, @Nullable Boolean defaultValue )
	{
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}

	@Nullable
	public static Integer optInt( @Nullable Object value, @Nullable Integer defaultValue )
	{
		return value instanceof Number ? Integer.valueOf( ((Number) value).intValue() ) : defaultValue;
	}

	@Nullable
	public static Long optLong( @Nullable Object value, @Nullable Long defaultValue )
	{
		return value instanceof Number ? Long.valueOf( ((Number) value).longValue() ) : defaultValue;
	}

	@Nullable
	public static Float optFloat( @Nullable Object value, @Nullable Float defaultValue )
	{
		return value instanceof Number ? Float.valueOf( ((Number) value).floatValue() ) : defaultValue;
	}

	@Nullable
	public static JsonObjectApi optJsonObject( @Nullable String text, @Nullable JsonObjectApi defaultValue )
	{
		final JsonObjectApi value = JsonObject.buildWithString( text );
		return value != null ? value : defaultValue;
	}

	/**
	 * @return The parsed object; when it is missing or empty: an empty object if acceptEmpty, else
	 * null.
	 */
	@Nullable
	public static JsonObjectApi optJsonObjectOrEmpty( @Nullable String text, boolean acceptEmpty )
	{
		final JsonObjectApi value = JsonObject.buildWithString( text );
		if( value != null && value.length() > 0 ) {
			return value;
		}
		return acceptEmpty ? JsonObject.build() : null;
	}

	@Nullable
	public static JsonArrayApi optJsonArray( @Nullable String text, @Nullable JsonArrayApi defaultValue )
	{
		final JsonArrayApi value = JsonArray.buildWithString( text );
		return value != null ? value : defaultValue;
	}

	/**
	 * @return The parsed array; when it is missing or empty: an empty array if acceptEmpty, else
	 * null.
	 */
	@Nullable
	public static JsonArrayApi optJsonArrayOrEmpty( @Nullable String text, boolean acceptEmpty )
	{
		final JsonArrayApi value = JsonArray.buildWithString( text );
		if( value != null && value.length() > 0 ) {
			return value;
		}
		return acceptEmpty ? JsonArray.build() : null;
	}
}

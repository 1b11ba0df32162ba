// Stand-in for the Kochava core JSON array (not served by any registry); holds an org.json.JSONArray.
package com.kochava.core.json.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONArray;

public final class JsonArray
		implements JsonArrayApi
{
	@NonNull private final JSONArray json;

	private JsonArray( @NonNull JSONArray json )
	{
		this.json = json;
	}

	@NonNull
	public static JsonArrayApi build()
	{
		return new JsonArray( new JSONArray() );
	}

	/**
	 * @return The parsed array, or null when the text is null or no JSON array.
	 */
	@Nullable
	public static JsonArrayApi buildWithString( @Nullable String text )
	{
		if( text == null ) {
			return null;
		}
		try {
			return new JsonArray( new JSONArray( text ) );
		} catch( JSONException e ) {
			return null;
		}
	}

	@Override
	public int length()
	{
		return json.length();
	}

	@NonNull
	@Override
	public String toString()
	{
		return json.toString();
	}

	@Override
	public boolean equals( Object other )
	{
		return other instanceof JsonArray && toString().equals( other.toString() );
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}
}

// Stand-in for the Kochava core JSON object (not served by any registry); holds an org.json.JSONObject.
package com.kochava.core.json.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObject
		implements JsonObjectApi
{
	@NonNull private final JSONObject json;

	private JsonObject( @NonNull JSONObject json )
	{
		this.json = json;
	}

	@NonNull
	public static JsonObjectApi build()
	{
		return new JsonObject( new JSONObject() );
	}

	/**
	 * @return The parsed object, or null when the text is null or no JSON object.
	 */
	@Nullable
	public static JsonObjectApi buildWithString( @Nullable String text )
	{
		if( text == null ) {
			return null;
		}
		try {
			return new JsonObject( new JSONObject( text ) );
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
		return other instanceof JsonObject && toString().equals( other.toString() );
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}
}

// Stand-in for the Kochava core JSON object interface (not served by any registry).
package com.kochava.core.json.internal;

/**
 * A JSON object; {@link #toString()} gives its JSON text.
 */
public interface JsonObjectApi
{
	int length();
}

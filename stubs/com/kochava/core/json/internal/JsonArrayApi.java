// Stand-in for the Kochava core JSON array interface (not served by any registry).
package com.kochava.core.json.internal;

/**
 * A JSON array; {@link #toString()} gives its JSON text.
 */
public interface JsonArrayApi
{
	int length();
}

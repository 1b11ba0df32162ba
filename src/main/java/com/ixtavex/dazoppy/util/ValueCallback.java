/*
 * Single-method callback through which a caller receives one int result.
 */
package com.ixtavex.dazoppy.util;

public interface ValueCallback {
	public void onResult(int value);
}

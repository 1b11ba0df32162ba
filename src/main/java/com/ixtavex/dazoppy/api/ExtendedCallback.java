/*
 * Extends ResponseCallback with a three-argument onResult, so implementers must also supply
 * onSuccess and onFailed.
 */
package com.ixtavex.dazoppy.api;

public interface ExtendedCallback extends ResponseCallback {

    void onResult(int code, String data, String msg);
}

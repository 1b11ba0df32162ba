/*
 * A two-way request result callback; VipRepository turns each reply into a PurchaseCallback
 * answer.
 */
package com.ixtavex.dazoppy.api;

public interface ResponseCallback {

    void onSuccess(int code, String data);

    void onFailed(int code, String msg);
}

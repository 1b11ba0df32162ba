package com.ixtavex.dazoppy.billing;

// answer of a purchase/price/member request; data is the result, or the reason it failed
public abstract class PurchaseCallback {

    public abstract void onSuccess(Object data);

    public void onError(Object data) {
    }
}

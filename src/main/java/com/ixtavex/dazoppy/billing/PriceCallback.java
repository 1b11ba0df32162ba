package com.ixtavex.dazoppy.billing;

// answer of a check of the user's subscription: result is true when the user is subscribed
public interface PriceCallback {

    void onResult(boolean result);

    void onError(String error);
}

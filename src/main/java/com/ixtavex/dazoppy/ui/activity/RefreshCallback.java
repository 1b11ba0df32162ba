package com.ixtavex.dazoppy.ui.activity;

import com.ixtavex.dazoppy.billing.PriceCallback;

// after a pull-to-refresh has checked the subscription, loads the prices again
class RefreshCallback implements PriceCallback {
    final PurchaseActivity activity;

    RefreshCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        activity.getPriceData();
    }

    @Override
    public void onError(String error) {

    }
}

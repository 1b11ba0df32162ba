package com.ixtavex.dazoppy.ui.activity;

import com.ixtavex.dazoppy.billing.PriceCallback;

// after a pull-to-refresh has checked the subscription, loads the plans again
class RefreshTask implements PriceCallback {
    final SubscriptionActivity activity;

    RefreshTask(SubscriptionActivity activity) {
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

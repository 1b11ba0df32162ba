/*
 * Billing callback that makes the given PlanFragment reload its price data on every result,
 * whether true or false, and ignores errors.
 */
package com.ixtavex.dazoppy.ui.fragment;
import com.ixtavex.dazoppy.billing.PriceCallback;


class PriceRefreshListener implements PriceCallback{
    final PlanFragment fragment;
    PriceRefreshListener(PlanFragment priceFragment){
        this.fragment = priceFragment;
    }

    @Override
    public void onResult(boolean s) {
        fragment.getPriceData();
    }

    @Override
    public void onError(String s) {

    }
}

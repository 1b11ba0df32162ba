package com.ixtavex.dazoppy.ui.fragment;

import com.ixtavex.dazoppy.billing.PurchaseManager;

class PriceRefreshListener implements PurchaseManager.PriceCallback{
    final PriceFragment fragment;
    PriceRefreshListener(PriceFragment priceFragment){
        this.fragment = priceFragment;
    }

    @Override
    public void onPriceChanged(boolean s) {
        fragment.getPriceData();
    }

    @Override
    public void onFailure(String s) {

    }
}

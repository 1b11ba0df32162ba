/*
 * Converts each purchase history record's original JSON into a ProductInfo, appends it to the list
 * created by queryOwnedPurchases, and then passes that list to the callback. A null or empty
 * history gives the list unchanged. The callback is invoked without a null check.
 */
package com.ixtavex.dazoppy.billing;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.ProductInfo;

import java.util.List;

class PurchaseHistoryApplier implements Runnable {
    final PurchaseHistoryListener loader;
    final List historyList;

    PurchaseHistoryApplier(PurchaseHistoryListener loader, List historyList) {
        this.loader = loader;
        this.historyList = historyList;
    }

    @Override
    public void run() {
        if (historyList != null && historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) historyList.get(i);
                ProductInfo productInfo = JsonParser.fromJson(record.getOriginalJson(), ProductInfo.class);
                loader.listener.purchases.add(productInfo);
            }
        }
        loader.listener.callback.onLoaded(loader.listener.purchases);
    }
}

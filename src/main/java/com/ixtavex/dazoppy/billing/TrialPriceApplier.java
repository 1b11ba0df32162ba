/*
 * Fills the PriceData of a trial query on BackgroundExecutor. Only an offer whose first phase has
 * recurrence mode 2, which has exactly two phases, and whose first phase's formatted price is the
 * literal "Free" is used. A later matching offer overwrites an earlier one. onSuccess receives the
 * product even when nothing matched, and an empty or null list gives onError(null).
 */
package com.ixtavex.dazoppy.billing;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class TrialPriceApplier implements Runnable {
    final TrialDetailsLoader loader;
    final List detailsList;

    TrialPriceApplier(TrialDetailsLoader loader, List detailsList) {
        this.loader = loader;
        this.detailsList = detailsList;
    }

    @Override
    public void run() {
        if (detailsList != null && detailsList.size() > 0) {
            for (ProductDetails productDetails : (List<ProductDetails>) detailsList) {
                List<ProductDetails.SubscriptionOfferDetails> productDetailsList = productDetails.getSubscriptionOfferDetails();
                if (productDetailsList == null)
                    continue;
                for (ProductDetails.SubscriptionOfferDetails productDetail : productDetailsList) {
                    String offerToken = productDetail.getOfferToken();
                    List<ProductDetails.PricingPhase> phases = productDetail.getPricingPhases().getPricingPhaseList();
                    if (phases.size() > 0 && phases.get(0).getRecurrenceMode() == 2) {
                        if (phases.size() == 2 && TextUtils.equals(phases.get(0).getFormattedPrice(), "Free")) {
                            String freeTimeUnit = phases.get(0).getBillingPeriod();
                            // freeDays and the duration in cntNew both come from the free phase's
                            // period, while name comes from the second phase's period.
                            String free = loader.listener.billing.getFreeDays(freeTimeUnit);
                            String oldPrice = phases.get(0).getFormattedPrice();

                            String billTimeUnit = phases.get(1).getBillingPeriod();
                            String newPrice = loader.listener.billing.formatTrialDuration(freeTimeUnit);

                            loader.listener.product.setFreeDays(free);
                            loader.listener.product.setCntNew(oldPrice + "##" + newPrice);
                            loader.listener.product.setName(loader.listener.billing.getPeriodUnit(billTimeUnit));
                            loader.listener.product.setOfferToken(offerToken);
                            loader.listener.product.setProductDetails(productDetails);
                            loader.listener.product.setId(productDetails.getProductId());
                            // The stored price is the free phase's formatted price, not the price
                            // charged after the trial.
                            loader.listener.product.setPrice(oldPrice);
                        }
                    }
                }
            }
            if (loader.listener.callback != null) {
                loader.listener.callback.onSuccess(loader.listener.product);
            }
        } else {
            if (loader.listener.callback != null) {
                loader.listener.callback.onError(null);
            }
        }
    }
}

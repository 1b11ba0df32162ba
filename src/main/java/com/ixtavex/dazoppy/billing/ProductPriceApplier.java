/*
 * Fills the one PriceData of a price query from the product's subscription offers, on
 * BackgroundExecutor. Only offers whose first phase has recurrence mode 1 are read, and each one
 * overwrites the fields written by earlier offers, so the last qualifying offer wins. onSuccess
 * receives the product even when no offer qualified, in which case it carries only its id. An
 * empty or null list gives onError(null).
 */
package com.ixtavex.dazoppy.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class ProductPriceApplier implements Runnable {
    final ProductDetailsLoader loader;
    final List detailsList;

    ProductPriceApplier(ProductDetailsLoader loader, List detailsList) {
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
                    if (phases.size() > 0 && phases.get(0).getRecurrenceMode() == 1) {
                        // Three phases: the first gives the free-day count, the second gives
                        // cntNew as its price and duration joined by "##", and the third gives
                        // name and price.
                        if (phases.size() == 3) {
                            String freeTimeUnit = phases.get(0).getBillingPeriod();
                            String free = loader.listener.billing.getFreeDays(freeTimeUnit);
                            String timeUnit = phases.get(1).getBillingPeriod();
                            String oldPrice = phases.get(1).getFormattedPrice();
                            String billTimeUnit = phases.get(2).getBillingPeriod();
                            String newPrice = loader.listener.billing.formatTrialDuration(timeUnit);

                            loader.listener.product.setFreeDays(free);
                            loader.listener.product.setCntNew(oldPrice + "##" + newPrice);
                            loader.listener.product.setName(loader.listener.billing.getPeriodUnit(billTimeUnit));
                            loader.listener.product.setOfferToken(offerToken);
                            loader.listener.product.setProductDetails(productDetails);
                            loader.listener.product.setId(productDetails.getProductId());
                            loader.listener.product.setPrice(phases.get(2).getFormattedPrice());
                        } else if (phases.size() == 2) {
                            String timeUnit = phases.get(0).getBillingPeriod();
                            String oldPrice = phases.get(0).getFormattedPrice();
                            String billTimeUnit = phases.get(1).getBillingPeriod();
                            String newPrice = loader.listener.billing.formatTrialDuration(timeUnit);
                            loader.listener.product.setCntNew(oldPrice + "##" + newPrice);
                            loader.listener.product.setName(loader.listener.billing.getPeriodUnit(billTimeUnit));
                            loader.listener.product.setOfferToken(offerToken);
                            loader.listener.product.setProductDetails(productDetails);
                            loader.listener.product.setId(productDetails.getProductId());
                            loader.listener.product.setPrice(phases.get(1).getFormattedPrice());
                        } else if (phases.size() == 1) {
                            String timeUnit = phases.get(0).getBillingPeriod();
                            loader.listener.product.setName(loader.listener.billing.getPeriodUnit(timeUnit));
                            loader.listener.product.setOfferToken(offerToken);
                            loader.listener.product.setProductDetails(productDetails);
                            loader.listener.product.setId(productDetails.getProductId());
                            loader.listener.product.setPrice(phases.get(0).getFormattedPrice());
                        }
                    }
                }
            }
            // Called from the executor thread, not the main thread.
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

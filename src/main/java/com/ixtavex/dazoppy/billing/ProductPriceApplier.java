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
                List<ProductDetails.SubscriptionOfferDetails> productDetailsList = productDetails.f();
                if (productDetailsList == null)
                    continue;
                for (ProductDetails.SubscriptionOfferDetails productDetail : productDetailsList) {
                    String offerToken = productDetail.c();
                    List<ProductDetails.PricingPhase> phases = productDetail.d().a();
                    if (phases.size() > 0 && phases.get(0).f() == 1) {
                        if (phases.size() == 3) {
                            String freeTimeUnit = phases.get(0).b();
                            String free = loader.listener.billing.getFreeDays(freeTimeUnit);
                            String timeUnit = phases.get(1).b();
                            String oldPrice = phases.get(1).c();
                            String billTimeUnit = phases.get(2).b();
                            String newPrice = loader.listener.billing.formatTrialDuration(timeUnit);

                            loader.listener.product.setFreeDays(free);
                            loader.listener.product.setCntNew(oldPrice + "##" + newPrice);
                            loader.listener.product.setName(loader.listener.billing.getPeriodUnit(billTimeUnit));
                            loader.listener.product.setOfferToken(offerToken);
                            loader.listener.product.setProductDetails(productDetails);
                            loader.listener.product.setId(productDetails.d());
                            loader.listener.product.setPrice(phases.get(2).c());
                        } else if (phases.size() == 2) {
                            String timeUnit = phases.get(0).b();
                            String oldPrice = phases.get(0).c();
                            String billTimeUnit = phases.get(1).b();
                            String newPrice = loader.listener.billing.formatTrialDuration(timeUnit);
                            loader.listener.product.setCntNew(oldPrice + "##" + newPrice);
                            loader.listener.product.setName(loader.listener.billing.getPeriodUnit(billTimeUnit));
                            loader.listener.product.setOfferToken(offerToken);
                            loader.listener.product.setProductDetails(productDetails);
                            loader.listener.product.setId(productDetails.d());
                            loader.listener.product.setPrice(phases.get(1).c());
                        } else if (phases.size() == 1) {
                            String timeUnit = phases.get(0).b();
                            loader.listener.product.setName(loader.listener.billing.getPeriodUnit(timeUnit));
                            loader.listener.product.setOfferToken(offerToken);
                            loader.listener.product.setProductDetails(productDetails);
                            loader.listener.product.setId(productDetails.d());
                            loader.listener.product.setPrice(phases.get(0).c());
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

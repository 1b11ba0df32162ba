/*
 * Fills the paywall plan table from the product details of the six subscription products, running
 * on BackgroundExecutor. An offer with two or more phases can fill one of the two trial slots,
 * familyTrial or trail, and the matched product id is stored on the listener. A single-phase offer
 * sets a subscription or one-time price, chosen by its recurrence mode. Every write goes to
 * PriceData objects held by PriceTableListener, which are the same objects stored in planData.
 * Afterwards it queries owned subscriptions so that PurchasesApplier can hide trials and deliver
 * planData. An empty or null details list ends with onError(null) instead.
 */
package com.ixtavex.dazoppy.billing;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.StringDecoder;

import java.util.List;

class PriceTableApplier implements Runnable {
    final PriceTableDetailsLoader loader;
    final List detailsList;

    PriceTableApplier(PriceTableDetailsLoader loader, List detailsList) {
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
                    // The first phase's price is the one stored for single-phase offers.
                    String price = phases.get(0).getFormattedPrice();
                    if (phases.size() > 1) {
                        // Family trial branch: the family monthly product, whose lower-cased id
                        // must also contain the marker.
                        if (productDetails.getProductId().toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                && TextUtils.equals(productDetails.getProductId(), ApiConstants.FAMILY_MONTH_SKU)) {

                            String timeUnit = phases.get(0).getBillingPeriod();
                            String oldPrice = phases.get(0).getFormattedPrice();

                            String billTimeUnit = phases.get(1).getBillingPeriod();
                            // cntNew joins the first phase's price and formatTrialDuration of its
                            // period with "##". name and price come from the second phase.
                            String newPrice = loader.listener.billing.formatTrialDuration(timeUnit);

                            // Stored so that PurchasesApplier can hide this trial when the product
                            // is already owned.
                            loader.listener.matchedSubId = productDetails.getProductId();

                            loader.listener.familyTrial.setCntNew(oldPrice + "##" + newPrice);
                            loader.listener.familyTrial.setName(loader.listener.billing.getPeriodUnit(billTimeUnit));
                            loader.listener.familyTrial.setOfferToken(offerToken);
                            loader.listener.familyTrial.setProductDetails(productDetails);
                            loader.listener.familyTrial.setId(productDetails.getProductId());

                            // Setting show to "1" makes the slot visible; it was created hidden in
                            // loadProductPrices.
                            loader.listener.familyTrial.setShow("1");
                            loader.listener.familyTrial.setPrice(phases.get(1).getFormattedPrice());
                        } else {
                            // pick the offer phase to show, depending on the stored offer code or the configured sku type
                            String code = PreferenceUtil.getString2(App.getContext(), PrefKeys.OFFER_CODE, "");
                            ProductDetails.PricingPhase targetPhase = null;
                            // A logged-in, non-VIP user whose offer code contains the first marker
                            // gets the yearly phase whose formatted price equals a fixed string.
                            // The second marker selects a monthly phase the same way, without the
                            // login and VIP checks.
                            if (!TextUtils.isEmpty(code) && code.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && UserSession.isLoggedIn() && !AppConfig.getInstance().isVip()) {
                                for (ProductDetails.PricingPhase phase : phases) {
                                    if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), phase.getFormattedPrice()) && TextUtils.equals(productDetails.getProductId(), ApiConstants.YEAR_SKU)) {
                                        targetPhase = phase;
                                        break;
                                    }
                                }
                            } else if (!TextUtils.isEmpty(code) && code.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                for (ProductDetails.PricingPhase phase : phases) {
                                    if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), phase.getFormattedPrice()) && TextUtils.equals(productDetails.getProductId(), ApiConstants.MONTH_SKU)) {
                                        targetPhase = phase;
                                        break;
                                    }
                                }
                            } else {
                                // Without a matching offer code, the sku type is split as in
                                // checkTrialEligibility, and its second part must equal a phase's
                                // billing period.
                                String[] types = loader.listener.productId.split("-");
                                if ((TextUtils.equals("", types[0]) && TextUtils.equals(productDetails.getProductId(), ApiConstants.MONTH_SKU)) || (TextUtils.equals("", types[0]) && TextUtils.equals(productDetails.getProductId(), ApiConstants.YEAR_SKU))) {
                                    String type = types[1];
                                    for (ProductDetails.PricingPhase phase : phases) {
                                        if (TextUtils.equals(type, phase.getBillingPeriod())) {
                                            targetPhase = phase;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Products whose id contains the marker are excluded, as are phases
                            // with an empty period. A later matching offer overwrites an earlier
                            // one, so the last match fills trail.
                            if (targetPhase != null) {
                                String timeUnit = targetPhase.getBillingPeriod();
                                String oldPrice = targetPhase.getFormattedPrice();
                                // name and price still come from phase 1, whichever phase was
                                // matched.
                                String billTimeUnit = phases.get(1).getBillingPeriod();
                                String newPrice = loader.listener.billing.formatTrialDuration(timeUnit);
                                if (!TextUtils.isEmpty(timeUnit) && !productDetails.getProductId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    loader.listener.matchedOneTimeId = productDetails.getProductId();

                                    loader.listener.trail.setCntNew(oldPrice + "##" + newPrice);
                                    loader.listener.trail.setName(loader.listener.billing.getPeriodUnit(billTimeUnit));
                                    loader.listener.trail.setOfferToken(offerToken);
                                    loader.listener.trail.setProductDetails(productDetails);
                                    loader.listener.trail.setId(productDetails.getProductId());

                                    loader.listener.trail.setShow("1");
                                    loader.listener.trail.setPrice(phases.get(1).getFormattedPrice());
                                }
                            }
                        }
                    } else {
                        // Single-phase offers: recurrence mode 1 fills the subscription slot for
                        // the product id, and any other mode fills the one-time slot for the same
                        // id. A later offer for the same product overwrites an earlier one.
                        if (phases.get(0).getRecurrenceMode() == 1) {
                            if (TextUtils.equals(productDetails.getProductId(), ApiConstants.WEEK_SKU)) {
                                loader.listener.week.setPrice(price);
                                loader.listener.week.setProductDetails(productDetails);
                                loader.listener.week.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), ApiConstants.MONTH_SKU)) {
                                loader.listener.month.setPrice(price);
                                loader.listener.month.setProductDetails(productDetails);
                                loader.listener.month.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), ApiConstants.YEAR_SKU)) {
                                loader.listener.year.setPrice(price);
                                loader.listener.year.setProductDetails(productDetails);
                                loader.listener.year.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), ApiConstants.FAMILY_YEAR_SKU)) {
                                loader.listener.familyYear.setPrice(price);
                                loader.listener.familyYear.setProductDetails(productDetails);
                                loader.listener.familyYear.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), ApiConstants.FAMILY_WEEK_SKU)) {
                                loader.listener.familyWeek.setPrice(price);
                                loader.listener.familyWeek.setProductDetails(productDetails);
                                loader.listener.familyWeek.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), ApiConstants.FAMILY_MONTH_SKU)) {
                                loader.listener.familyMonth.setPrice(price);
                                loader.listener.familyMonth.setProductDetails(productDetails);
                                loader.listener.familyMonth.setOfferToken(offerToken);
                            }
                        } else {
                            if (TextUtils.equals(productDetails.getProductId(), ApiConstants.WEEK_SKU)) {
                                loader.listener.oneTimeWeek.setPrice(price);
                                loader.listener.oneTimeWeek.setProductDetails(productDetails);
                                loader.listener.oneTimeWeek.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), ApiConstants.MONTH_SKU)) {
                                loader.listener.oneTimeMonth.setPrice(price);
                                loader.listener.oneTimeMonth.setProductDetails(productDetails);
                                loader.listener.oneTimeMonth.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), ApiConstants.YEAR_SKU)) {
                                loader.listener.oneTimeYear.setPrice(price);
                                loader.listener.oneTimeYear.setProductDetails(productDetails);
                                loader.listener.oneTimeYear.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), ApiConstants.FAMILY_YEAR_SKU)) {
                                loader.listener.oneTimeFamilyYear.setPrice(price);
                                loader.listener.oneTimeFamilyYear.setProductDetails(productDetails);
                                loader.listener.oneTimeFamilyYear.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), ApiConstants.FAMILY_WEEK_SKU)) {
                                loader.listener.oneTimeFamilyWeek.setPrice(price);
                                loader.listener.oneTimeFamilyWeek.setProductDetails(productDetails);
                                loader.listener.oneTimeFamilyWeek.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), ApiConstants.FAMILY_MONTH_SKU)) {
                                loader.listener.oneTimeFamilyMonth.setPrice(price);
                                loader.listener.oneTimeFamilyMonth.setProductDetails(productDetails);
                                loader.listener.oneTimeFamilyMonth.setOfferToken(offerToken);
                            }
                        }
                    }
                }
            }
            // Ownership is checked only after all slots are filled. The success callback is then
            // sent by PurchasesApplier.
            BillingManager2.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesCallback(this));
        } else {
            // This error is delivered on the executor thread, whereas success is posted to the
            // main looper.
            if (loader.listener.callback != null) {
                loader.listener.callback.onError(null);
            }
        }
    }
}

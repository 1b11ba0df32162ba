// Stand-in for Google Play Billing's QueryPurchaseHistoryParams (the product type to query).
package com.android.billingclient.api;

/**
 * build() accepts a null product type; the library throws IllegalArgumentException.
 */
public final class QueryPurchaseHistoryParams {
    private final String productType;

    private QueryPurchaseHistoryParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams(productType);
        }
    }
}

// Stand-in for Google Play Billing's InAppMessageParams (which in-app messages to show).
package com.android.billingclient.api;

public final class InAppMessageParams {

    private InAppMessageParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        public Builder addAllInAppMessageCategoriesToShow() {
            return this;
        }

        public InAppMessageParams build() {
            return new InAppMessageParams();
        }
    }
}

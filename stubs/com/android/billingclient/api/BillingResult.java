// Stand-in for Google Play Billing (com.android.billingclient:billing), which Maven Central does not serve here.
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingResult result = new BillingResult();

        private Builder() {
        }

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        /**
         * Returns the builder's one object on each call, where the library builds a fresh one.
         */
        public BillingResult build() {
            return result;
        }
    }
}

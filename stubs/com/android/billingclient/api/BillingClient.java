// Stand-in for Google Play Billing (com.android.billingclient:billing), which Maven Central does not serve here.
// It answers unpaid, always: see UnpaidBillingClient.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.function.Function;

public abstract class BillingClient {

    /**
     * Test hook: Builder.build() makes its client here. Main code never changes it, so the app
     * always gets the unpaid client. A test in package com.android.billingclient.api (under
     * src/test/java) may set it to a client of its own, e.g. a subclass of UnpaidBillingClient
     * whose queryPurchases returns a bought Purchase, and must set it back to
     * UnpaidBillingClient::new afterwards.
     */
    static Function<PurchasesUpdatedListener, BillingClient> factory = UnpaidBillingClient::new;

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return factory.apply(listener);
        }
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);
}

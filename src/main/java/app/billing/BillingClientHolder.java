package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Builds the Play Billing client that the licence screen connects with.
 */
public class BillingClientHolder {

    /**
     * Each call builds a new client, which reports purchases to the given listener.
     */
    public static BillingClient getClient(Context context, PurchasesUpdatedListener listener) {
        return BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
    }
}

/*
 * Receives the asynchronous answer to the details query that BillingConnectionListener starts, and
 * keeps one entry of it in skuDetails.
 */
package com.brimevan.microproduccionlib.activities;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Keeps the licence's details, the first of the answer, for the buy button.
 */
class BillingResponseListener implements SkuDetailsResponseListener {
  final Licencias owner;
  SkuDetails skuDetails;

  BillingResponseListener(Licencias owner) {
    this.owner = owner;
  }

  @Override
  public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
    // A failed, null or empty answer leaves skuDetails as it was, null until a successful answer
    // arrives; which of the two requested licences lands at index 0 follows the answer's order.
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
      skuDetails = skuDetailsList.get(0);
    }
  }
}

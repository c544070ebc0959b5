package com.brimevan.microproduccionlib.activities;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * The acknowledgement's answer needs no action: the purchase was already recorded by
 * processPurchases.
 */
class AcknowledgePurchaseListener implements AcknowledgePurchaseResponseListener {
  final Licencias owner;

  AcknowledgePurchaseListener(Licencias owner) {
    this.owner = owner;
  }

  @Override
  public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
  }
}

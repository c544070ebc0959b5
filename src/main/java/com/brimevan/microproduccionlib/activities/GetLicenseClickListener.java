package com.brimevan.microproduccionlib.activities;

import android.view.View;

/**
 * Starts the purchase of the licence whose details BillingResponseListener kept; before they
 * arrive there is nothing to buy.
 */
class GetLicenseClickListener implements View.OnClickListener {
  final Licencias owner;

  GetLicenseClickListener(Licencias owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    BillingResponseListener details = (BillingResponseListener) this.owner.purchaseListener;
    if (details.skuDetails != null) {
      this.owner.launchBillingFlow(details.skuDetails);
    }
  }
}

package com.brimevan.microproduccionlib.activities;

import android.view.View;

/**
 * Starts the purchase of the licence whose details BillingResponseListener kept.
 */
class GetLicenseClickListener implements View.OnClickListener {
  final Licencias owner;

  GetLicenseClickListener(Licencias owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.launchBillingFlow(((BillingResponseListener) this.owner.purchaseListener).skuDetails);
  }
}

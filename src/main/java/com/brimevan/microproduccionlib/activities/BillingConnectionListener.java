/*
 * Answers the billing client's connection result for Licencias, using the owner's billingClient
 * and purchaseListener fields, which must be set before the connection starts.
 */
package com.brimevan.microproduccionlib.activities;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import app.res.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Once the billing connection is up, asks for the details of both licences (answered to the
 * owner's purchaseListener) and hands the purchases already made to processPurchases.
 */
class BillingConnectionListener implements BillingClientStateListener {
  final Licencias owner;

  BillingConnectionListener(Licencias owner) {
    this.owner = owner;
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    // Any response other than OK queries nothing, and a lost connection is ignored, so in those
    // cases neither details nor purchases are read.
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      List<String> skuList = new ArrayList<>();
      // The two product ids are read from string resources rather than written here.
      skuList.add(owner.getResources().getString(ResourceIds.licenciapro));
      skuList.add(owner.getResources().getString(ResourceIds.licenciapro2));
      SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
      params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
      owner.billingClient.querySkuDetailsAsync(params.build(), owner.purchaseListener);
      // queryPurchases returns at once, so owned licences are processed even before the
      // asynchronous details arrive.
      owner.processPurchases(owner.billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList());
    }
  }

  @Override
  public void onBillingServiceDisconnected() {
  }
}

/*
 * Shows the license purchase screen and keeps a stored license flag in step with Play Billing
 * purchases. onCreate wires the button, then setupBillingClient takes a client from
 * BillingClientHolder with this activity as the purchase listener and starts its connection.
 * Updates reach onPurchasesUpdated, which passes a successful, non-empty list to processPurchases.
 * That method acknowledges pending purchases, looks for either license product, and writes 1 or 0
 * under the license preference key while disabling or enabling the button. launchBillingFlow
 * starts a purchase from the given SKU details.
 */
package com.brimevan.microproduccionlib.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import app.res.DrawableIds;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.billing.BillingClientHolder;

import java.util.List;

public class Licencias extends AppCompatActivity implements PurchasesUpdatedListener {
  private Button getButton;
  private Toolbar toolbar;
  BillingClient billingClient;
  /**
   * Created in setupBillingClient and kept for SKU detail queries made through this activity.
   */
  com.android.billingclient.api.SkuDetailsResponseListener purchaseListener;


  /**
   * Needs billingClient, which setupBillingClient assigns during onCreate.
   */
  void launchBillingFlow(SkuDetails skuDetails) {
    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
    builder.setSkuDetails(skuDetails);
    BillingFlowParams params = builder.build();
    billingClient.launchBillingFlow(this, params);
  }

  /**
   * A null list leaves the flag false, so the preference is set to 0 and the button re-enabled.
   */
  void processPurchases(List<Purchase> purchasesList) {
    boolean licenciaComprada = false;
    if (purchasesList != null) {
      for (Purchase purchase : purchasesList) {
        // Either of two product ids counts as the license; both come from string resources.
        if (purchase.getSku().equals(getResources().getString(ResourceIds.licenciapro)) || purchase.getSku().equals(getResources().getString(ResourceIds.licenciapro2))) {
          licenciaComprada = true;
        }
        // Every unacknowledged purchase in the list is acknowledged, whether or not it is a
        // license product.
        if (!purchase.isAcknowledged()) {
          AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
          acknowledgePurchaseParams.setPurchaseToken(purchase.getPurchaseToken());
          AcknowledgePurchaseParams acknowledgePurchaseParams1 = acknowledgePurchaseParams.build();
          billingClient.acknowledgePurchase(acknowledgePurchaseParams1, new AcknowledgePurchaseListener(this));
        }
      }
    }
    // One editor collects the single write; apply() saves it asynchronously.
    SharedPreferences.Editor editor = this.getSharedPreferences(this.getResources().getString(ResourceIds.sharedpref), MODE_PRIVATE).edit();
    if (licenciaComprada) {
      getButton.setEnabled(false);
      getButton.setText(ResourceIds.licenciacomprada);
      editor.putInt(this.getResources().getString(ResourceIds.clavelicenciapro), 1);
    } else {
      getButton.setEnabled(true);
      editor.putInt(this.getResources().getString(ResourceIds.clavelicenciapro), 0);
    }
    editor.apply();
  }

  private void setupBillingClient() {
    purchaseListener = new BillingResponseListener(this);
    billingClient = BillingClientHolder.getClient(this, this);
    billingClient.startConnection(new BillingConnectionListener(this));
  }

  @Override
  public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    // Code 0 is the billing OK response; failures and empty lists leave button and preference
    // untouched.
    if ((billingResult.getResponseCode() == 0) && (list != null) && (list.size() > 0)) {
      processPurchases(list);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutIds.activity_licencias);
    toolbar = (Toolbar) findViewById(IdResources.toolbar);
    getButton = (Button) findViewById(IdResources.get);
    getButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_licencia, 0, 0, 0);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    setTitle(getResources().getString(ResourceIds.menu_licencias));
    getButton.setOnClickListener(new GetLicenseClickListener(this));
    // Runs last, after getButton is assigned, since purchase results update that button.
    setupBillingClient();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}

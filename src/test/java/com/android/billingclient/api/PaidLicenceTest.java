/*
 * Runs the licence screen against a billing client that records a purchase when the flow launches,
 * reports it to the listener, and later serves the recorded purchase from queryPurchases. The test
 * expects a disabled button showing the bought text, the pro key stored as 1, and exactly one
 * acknowledgement carrying the token. After the key is cleared and the screen reopened, it expects
 * the same state with no second acknowledgement, and it expects the formulas list to open the
 * editor even though five formulas already exist.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.res.IdResources;
import app.res.ResourceIds;
import com.brimevan.brimevan.AjustesTest;
import com.brimevan.brimevan.AppTestSupport;
import com.brimevan.brimevan.Brimevan;
import com.brimevan.microproduccionlib.activities.Licencias;
import com.brimevan.moduloproduccion.abmFormulas;

/** Sets the billing stand-in to paid, from test code only: the purchase unlocks the list limits. */
@RunWith(RobolectricTestRunner.class)
public class PaidLicenceTest extends AppTestSupport {

    @After
    public void unpaid() {
        // Puts the unpaid client factory back after each test, so a later test does not get this
        // paying client.
        BillingClient.factory = UnpaidBillingClient::new;
    }

    @Test
    public void boughtLicenceIsKeptAcknowledgedAndLiftsTheLimits() {
        // bought feeds queryPurchases; acknowledged collects the token of every
        // acknowledgePurchase call.
        List<Purchase> bought = new ArrayList<>();
        List<String> acknowledged = new ArrayList<>();
        BillingClient.factory = listener -> new UnpaidBillingClient(listener) {
            @Override
            public Purchase.PurchasesResult queryPurchases(String skuType) {
                return new Purchase.PurchasesResult(result(BillingResponseCode.OK), bought);
            }

            @Override
            public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
                // The copy kept for queries is built with true and the copy reported now is built
                // with false; the single entry in acknowledged, even after the screen is reopened,
                // shows that only the reported copy leads to an acknowledgement.
                bought.add(new Purchase(params.getSkuDetails().getSku(), "token", true));
                List<Purchase> purchase = new ArrayList<>();
                purchase.add(new Purchase(params.getSkuDetails().getSku(), "token", false));
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), purchase);
                return result(BillingResponseCode.OK);
            }

            @Override
            public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
                acknowledged.add(params.getPurchaseToken());
                // Records the token, then lets the base client answer the listener.
                super.acknowledgePurchase(params, listener);
            }
        };
        Brimevan activity = start();
        // Five formulas fill the list, so the final add click shows whether the purchase lifted
        // its limit.
        addFormulas(5);
        Licencias licencias = AjustesTest.openFromAjustes(activity, IdResources.licencias, Licencias.class);
        Button get = licencias.findViewById(IdResources.get);
        get.performClick();
        assertFalse(get.isEnabled());
        assertEquals(licencias.getString(ResourceIds.licenciacomprada), get.getText().toString());
        assertEquals(1, AjustesTest.prefs(activity).getInt(activity.getString(ResourceIds.clavelicenciapro), 0));
        assertEquals(List.of("token"), acknowledged);

        // Clearing the pro key shows that reopening the screen restores it from queryPurchases
        // alone.
        AjustesTest.prefs(activity).edit().putInt(activity.getString(ResourceIds.clavelicenciapro), 0).commit();
        get = AjustesTest.openFromAjustes(activity, IdResources.licencias, Licencias.class).findViewById(IdResources.get);
        assertFalse(get.isEnabled());
        assertEquals(1, acknowledged.size());
        // A null item with the name formulas switches the panel directly; idle() lets queued
        // main-thread work finish first.
        activity.selectPanel(null, false, "formulas");
        idle();
        activity.findViewById(IdResources.agregar).performClick();
        assertEquals(abmFormulas.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

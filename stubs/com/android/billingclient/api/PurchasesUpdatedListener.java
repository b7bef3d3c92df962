// Plain stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient): the Play
// Store app that serves billing is absent on these machines. No purchase completes here, so it is
// never called.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

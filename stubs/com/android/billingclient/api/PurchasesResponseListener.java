// Plain stand-in for Play Billing's PurchasesResponseListener (com.android.billingclient): the Play
// Store app that serves billing is absent on these machines.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}

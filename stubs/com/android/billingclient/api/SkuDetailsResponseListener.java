// Plain stand-in for Play Billing's SkuDetailsResponseListener (com.android.billingclient): the Play
// Store app that serves billing is absent on these machines.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}

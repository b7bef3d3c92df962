// Plain stand-in for Play Billing's BillingClientStateListener (com.android.billingclient): the
// Play Store app that serves billing is absent on these machines.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

package com.obrodor.lifeline.billing;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Without a Play Store the helper's setup fails, nothing is owned and nothing can be bought. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidBillingTest {

    @Test
    public void setupFailsSoNoInventoryAndNoPurchase() {
        IabHelper helper = new IabHelper(RuntimeEnvironment.getApplication(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjGuqIjCc+ceLfsEgXi6F5cLbkWIAH1nAExMLp79iSTgrrD2QIdSCSgha0AnTN+P9oV9MPhI62vYC4weHRqrVja0j0506FUb7MyT15FyQuS0U7lIBjAID81gQ28LDclarg3NoYOwln5h/A/49BM6gay59U1CYHVgWumJ3da6JGmPUqpN5KiaBL5b7IeiBT4Ec0fCQhgTy59q8L9f+u3oI+g+eNAZHSdPcYbD/LJF4FTaPjdhM2zPQ+5OOJldq2yBog7GeoO4b15y6y4BbzKbCDMlPI+q/rpePTXG1XUGj3mbM03AtDah87jMzgwqoXwv230u4WvLBtLQY85gfQIBRSwIDAQAB");
        IabResult[] setup = new IabResult[1];
        IabResult[] query = new IabResult[1];
        Inventory[] inventory = {new Inventory()};
        IabResult[] bought = new IabResult[1];
        Purchase[] purchase = {null};
        helper.startSetup(r -> setup[0] = r);
        // Listeners answer later on the main thread, never inside the call.
        assertNull(setup[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(setup[0].isSuccess());

        helper.queryInventoryAsync(true, Arrays.asList("kineticglobal.enterprise.monthly_subscription_global"), (r, inv) -> {
            query[0] = r;
            inventory[0] = inv;
        });
        helper.launchPurchaseFlow(null, "kineticglobal.enterprise.1year_gift_subscription_global", 10001, (r, p) -> {
            bought[0] = r;
            purchase[0] = p;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(query[0].isFailure());
        assertNull(inventory[0]);
        assertTrue(bought[0].isFailure());
        assertNull(purchase[0]);
        // No activity result belongs to a purchase that never started.
        assertFalse(helper.handleActivityResult(10001, -1, null));
    }
}

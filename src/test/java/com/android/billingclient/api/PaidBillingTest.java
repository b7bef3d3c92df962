package com.android.billingclient.api;

import android.os.Looper;

import com.obrodor.lifeline.billing.IabHelper;
import com.obrodor.lifeline.billing.IabResult;
import com.obrodor.lifeline.billing.Inventory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Billing set to paid, by the stand-in's test-only seam: a store whose account owns subscriptions.
 * IabHelper keeps only purchases whose signature verifies against the key it is given, so the test
 * signs with its own key pair and gives IabHelper that public key.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidBillingTest {

    private static final String MONTH = "kineticglobal.enterprise.monthly_subscription_global";
    private static final String YEAR = "kineticglobal.enterprise.1year_subscription_global";

    @After
    public void unpaidAgain() {
        BillingClient.sStorePurchases = null;
    }

    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static Purchase signed(PrivateKey key, String sku, String order) throws Exception {
        String json = "{\"orderId\":\"" + order + "\",\"packageName\":\"com.obrodor.lifeline\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-" + order + "\",\"autoRenewing\":true}";
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(key);
        signature.update(json.getBytes(StandardCharsets.UTF_8));
        return new Purchase(json, Base64.getEncoder().encodeToString(signature.sign()));
    }

    private static Inventory[] query(IabHelper helper, IabResult[] result) {
        Inventory[] inventory = new Inventory[1];
        helper.startSetup(r -> {
            result[0] = r;
            if (r.isSuccess()) {
                helper.queryInventoryAsync(true, Arrays.asList(MONTH, YEAR), (q, inv) -> {
                    result[0] = q;
                    inventory[0] = inv;
                });
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return inventory;
    }

    @Test
    public void ownedSubscriptionCountsOnlyWithAValidSignature() throws Exception {
        KeyPair store = keys();
        KeyPair forger = keys();
        HashMap<String, java.util.List<Purchase>> owned = new HashMap<>();
        owned.put(BillingClient.SkuType.SUBS, Arrays.asList(
                signed(store.getPrivate(), MONTH, "GPA.1"), signed(forger.getPrivate(), YEAR, "GPA.2")));
        BillingClient.sStorePurchases = owned;

        IabResult[] result = new IabResult[1];
        String publicKey = Base64.getEncoder().encodeToString(store.getPublic().getEncoded());
        Inventory inventory = query(new IabHelper(RuntimeEnvironment.getApplication(), publicKey), result)[0];
        assertTrue(String.valueOf(result[0]), result[0].isSuccess());
        com.obrodor.lifeline.billing.Purchase month = inventory.getPurchase(MONTH);
        assertNotNull(month);
        assertEquals("GPA.1", month.getOrderId());
        assertEquals("token-GPA.1", month.getToken());
        // Signed with another key: not owned.
        assertNull(inventory.getPurchase(YEAR));
        // The store here publishes no products, so no prices.
        assertNull(inventory.getSkuDetails(MONTH));

        // The same store seen with the apps' own key: these test signatures don't verify, nothing is owned.
        String otherKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjGuqIjCc+ceLfsEgXi6F5cLbkWIAH1nAExMLp79iSTgrrD2QIdSCSgha0AnTN+P9oV9MPhI62vYC4weHRqrVja0j0506FUb7MyT15FyQuS0U7lIBjAID81gQ28LDclarg3NoYOwln5h/A/49BM6gay59U1CYHVgWumJ3da6JGmPUqpN5KiaBL5b7IeiBT4Ec0fCQhgTy59q8L9f+u3oI+g+eNAZHSdPcYbD/LJF4FTaPjdhM2zPQ+5OOJldq2yBog7GeoO4b15y6y4BbzKbCDMlPI+q/rpePTXG1XUGj3mbM03AtDah87jMzgwqoXwv230u4WvLBtLQY85gfQIBRSwIDAQAB";
        inventory = query(new IabHelper(RuntimeEnvironment.getApplication(), otherKey), result)[0];
        assertTrue(result[0].isSuccess());
        assertNull(inventory.getPurchase(MONTH));
        assertNull(inventory.getPurchase(YEAR));

        // A purchase cannot complete: the store offers no product.
        IabHelper helper = new IabHelper(RuntimeEnvironment.getApplication(), publicKey);
        query(helper, result);
        IabResult[] bought = new IabResult[1];
        com.obrodor.lifeline.billing.Purchase[] purchase = new com.obrodor.lifeline.billing.Purchase[1];
        helper.launchPurchaseFlow(null, YEAR, 10001, (r, p) -> {
            bought[0] = r;
            purchase[0] = p;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bought[0].isFailure());
        assertNull(purchase[0]);
    }
}

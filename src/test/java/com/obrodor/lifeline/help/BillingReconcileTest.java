package com.obrodor.lifeline.help;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.activity.MonitoringActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BillingReconcileTest {

    /** The billing stand-in's test seam: a store whose account owns these purchases (null: no store). */
    private static void store(Map<String, List<Purchase>> purchases) throws Exception {
        Field f = BillingClient.class.getDeclaredField("sStorePurchases");
        f.setAccessible(true);
        f.set(null, purchases);
    }

    @After
    public void noStore() throws Exception {
        store(null);
    }

    /**
     * On start the main screen reconciles auto-renewing store purchases. A purchase whose signature does not
     * verify against the app's key is ignored: no receipt reaches the server, the coverage stays as it was.
     */
    @Test
    public void unverifiedRenewalSendsNoReceipt() throws Exception {
        String memberId = Members.registered("1");
        JSONObject before = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONObject("data");
        String json = new JSONObject().put("orderId", "GPA.3300-" + Members.newPhone()).put("packageName", "com.obrodor.lifeline")
                .put("productId", "kineticglobal.enterprise.1year_subscription_global").put("purchaseState", 0)
                .put("purchaseToken", "token-" + memberId).put("autoRenewing", true).toString();
        store(Collections.singletonMap(BillingClient.SkuType.SUBS,
                Collections.singletonList(new Purchase(json, "bm90IGEgc3RvcmUgc2lnbmF0dXJl"))));
        // A yearly member whose stored coverage has passed: the renewal is due.
        LifeLineApp.settings.edit().putString("member_type", "yearly").putString("expiration_date", "2020-01-01 00:00:00").commit();
        MonitoringActivity m = Launch.fromSplash(MonitoringActivity.class);
        long end = System.currentTimeMillis() + 4000;
        com.obrodor.lifeline.Waits.until("reconciliation time", () -> System.currentTimeMillis() > end);
        JSONObject after = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONObject("data");
        assertEquals(before.getString("expiration_date"), after.getString("expiration_date"));
        assertEquals(before.getString("type"), after.getString("type"));
        assertEquals(false, m.isFinishing());
    }
}

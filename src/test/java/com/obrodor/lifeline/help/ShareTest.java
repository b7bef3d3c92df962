package com.obrodor.lifeline.help;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.SupportRequestActivity;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * FileProvider keeps each authority's roots in a static cache, while every test here gets a fresh external
     * storage folder: forget the roots of the test before, as a new process would.
     */
    @Before
    public void freshFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The next screen started, past the system's permission request (the share goes ahead without waiting for it). */
    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return i;
    }

    private static DialogFragment dialog(FragmentManager fm, String tag) {
        Waits.until(tag, () -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    /** The shared image goes through the app's FileProvider, never as a file path. */
    private static void assertSharedImage(Intent share) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals("com.obrodor.lifeline.provider", image.getAuthority());
    }

    /** Safety's refer button shows the server's referral code and shares it by email, SMS and Twitter with the image. */
    @Test
    public void referFriendSharesTheServersCode() throws Exception {
        MonitoringActivity m = Launch.tab("1", 2);
        String memberId = LifeLineApp.settings.getString("member_id", "");
        String code = new JSONObject(Members.call("GET", "v1/member/" + memberId + "/referral", null)).getString("data");
        Waits.until("profile refresh", () -> code.equals(LifeLineApp.settings.getString("referral_code", "")));
        // Twitter's composer is installed on this device.
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.name = "com.twitter.composer.ComposerActivity";
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.applicationInfo = new ApplicationInfo();
        twitter.activityInfo.applicationInfo.packageName = "com.twitter.android";
        shadowOf(m.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);

        m.findViewById(R.id.safetyMonitoring_referFriend_iv).performClick();
        // The Safety tab shows the dialog with its own child fragment manager.
        androidx.fragment.app.Fragment safety = null;
        for (androidx.fragment.app.Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.obrodor.lifeline.fragment.SafetyMonitoringFragment) {
                safety = f;
            }
        }
        DialogFragment refer = dialog(safety.getChildFragmentManager(), "Refer_Friend");
        TextView codeTv = refer.getDialog().findViewById(R.id.referFriend_code);
        Waits.until("referral code", () -> codeTv.getText().toString().contains(code));
        assertTrue(refer.getDialog().findViewById(R.id.referFriend_email_iv).isEnabled());

        refer.getDialog().findViewById(R.id.referFriend_email_iv).performClick();
        Intent email = started();
        assertSharedImage(email);
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(code));
        refer.getDialog().findViewById(R.id.referFriend_sms_iv).performClick();
        Intent sms = started();
        assertSharedImage(sms);
        assertTrue(sms.getStringExtra("sms_body").contains(code));
        refer.getDialog().findViewById(R.id.referFiend_twitter_iv).performClick();
        Intent tweet = started();
        assertEquals(new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity"), tweet.getComponent());
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        assertNotNull(tweet.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The refer dialog closed before its code request failed: the late failure touches nothing. */
    @Test
    public void referFriendClosedBeforeItsRequestFails() throws Exception {
        MonitoringActivity m = Launch.tab("1", 2);
        Members.unreachableV1();
        m.findViewById(R.id.safetyMonitoring_referFriend_iv).performClick();
        FragmentManager fm = m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.obrodor.lifeline.fragment.SafetyMonitoringFragment).findFirst().get().getChildFragmentManager();
        fm.executePendingTransactions();
        // Closed at once, before the looper hands on the answer.
        ((DialogFragment) fm.findFragmentByTag("Refer_Friend")).dismissNow();
        long end = System.currentTimeMillis() + 1500;
        Waits.until("the failed request's answer", () -> System.currentTimeMillis() > end);
        assertNull(fm.findFragmentByTag("Refer_Friend"));
    }

    /** Account's share button opens the panel; email shares the app; rate-the-app asks, "love it" opens the store. */
    @Test
    public void sharePanelSharesAndRates() throws Exception {
        MonitoringActivity m = Launch.tab("12", 0);
        String memberId = LifeLineApp.settings.getString("member_id", "");
        String code = new JSONObject(Members.call("GET", "v1/member/" + memberId + "/referral", null)).getString("data");
        Waits.until("profile refresh", () -> code.equals(LifeLineApp.settings.getString("referral_code", "")));
        Waits.until("account screen", () -> m.findViewById(R.id.account_share_tv) != null);
        m.findViewById(R.id.account_share_tv).performClick();
        DialogFragment panel = dialog(m.getSupportFragmentManager(), "SHARE PANEL");
        panel.getDialog().findViewById(R.id.sharePanel_Email_iv).performClick();
        Intent email = started();
        assertSharedImage(email);
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(code));

        panel.getDialog().findViewById(R.id.sharePanel_parentRateApp_ll).performClick();
        DialogFragment rate = dialog(panel.getParentFragmentManager(), "Rate_Us");
        rate.getDialog().findViewById(R.id.rateUs_love_btn).performClick();
        assertEquals(android.view.View.VISIBLE, rate.getDialog().findViewById(R.id.rate_us_leavereview_parent).getVisibility());
        rate.getDialog().findViewById(R.id.rateUs_leaveReview_btn).performClick();
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + m.getPackageName(), store.getDataString());
        assertFalse(LifeLineApp.settings.getBoolean("rate_us_enable", true));

        // "It could be better" leads to the feedback form.
        panel.getDialog().findViewById(R.id.sharePanel_parentRateApp_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment again = dialog(panel.getParentFragmentManager(), "Rate_Us");
        again.getDialog().findViewById(R.id.rateUs_better_btn).performClick();
        again.getDialog().findViewById(R.id.rateUs_sendFeedback_btn).performClick();
        assertEquals(SupportRequestActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A rate-the-app dialog the system rebuilt through its empty constructor still stores "never". */
    @Test
    public void recreatedRateUsDialogStoresNever() throws Exception {
        MonitoringActivity m = Launch.tab("12", 0);
        LifeLineApp.settings.edit().putBoolean("rate_us_enable", true).commit();
        new com.obrodor.lifeline.fragment.RateUsDialogFragment().show(m.getSupportFragmentManager(), "Rate_Us");
        dialog(m.getSupportFragmentManager(), "Rate_Us").getDialog().findViewById(R.id.rateUs_never_btn).performClick();
        assertFalse(LifeLineApp.settings.getBoolean("rate_us_enable", true));
    }
}

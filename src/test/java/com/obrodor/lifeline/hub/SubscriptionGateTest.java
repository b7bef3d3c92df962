package com.obrodor.lifeline.hub;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.RenewalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Free and trial members meet the subscription gate on the main screen, and it stays. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionGateTest {

    @Test
    public void trialAndFreeMembersMeetTheGateAndItStays() throws Exception {
        Members.registered("1");
        assertEquals("trial", LifeLineApp.settings.getString("member_type", ""));
        ActivityController<MonitoringActivity> controller = mainScreenFromLauncher();
        DialogFragment gate = gate(controller.get());
        View subscribe = gate.getView().findViewById(R.id.subscription_btn);
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        assertEquals(View.GONE, gate.getView().findViewById(R.id.close_info_subscription).getVisibility());

        // back does not close it
        gate.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        gate.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(gate.getDialog().isShowing());

        // subscribing goes through the store; unpaid, the member stays on trial and the gate stays
        subscribe.performClick();
        Intent renewal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RenewalActivity.class.getName(), renewal.getComponent().getClassName());
        Waits.until("the member refresh", () -> LifeLineApp.settings.contains("referral_code"));
        controller.pause().stop().start().resume();
        assertEquals("trial", LifeLineApp.settings.getString("member_type", ""));
        assertTrue(gate(controller.get()).getDialog().isShowing());

        // a member with no stored type counts as free
        LifeLineApp.settings.edit().remove("member_type").commit();
        assertTrue(gate(mainScreenFromLauncher().get()).getDialog().isShowing());
    }

    private static ActivityController<MonitoringActivity> mainScreenFromLauncher() {
        Launcher.launch();
        Intent main = Launcher.nextScreen();
        assertEquals(MonitoringActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MonitoringActivity.class, main).setup();
    }

    private static DialogFragment gate(MonitoringActivity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment gate = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Safety_Info");
        assertNotNull("subscription gate", gate);
        assertTrue(gate.getDialog().isShowing());
        return gate;
    }
}

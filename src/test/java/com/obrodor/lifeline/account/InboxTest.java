package com.obrodor.lifeline.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.AddLifelinesActivityV2;
import com.obrodor.lifeline.activity.MessageDetailActivity;
import com.obrodor.lifeline.activity.MessagesActivity;
import com.obrodor.lifeline.activity.NotificationListActivity;
import com.obrodor.lifeline.activity.RenewalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The inbox of the member's messages and where each one's OK leads. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    /** Taps the inbox row with this title and presses OK on its dialog; returns the screen it starts. */
    static Intent open(NotificationListActivity inbox, String title) {
        ListView list = inbox.findViewById(R.id.notification_marketing_lv);
        int row = -1;
        for (int i = 0; row < 0 && i < list.getAdapter().getCount(); i++) {
            if (Lists.withText(list.getAdapter().getView(i, null, list), title) != null) row = i;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return Screens.next();
    }

    @Test
    public void inboxMessagesLeadOn() throws Exception {
        Members.registered("1");
        LifeLineApp.settings.edit().putInt("badge_count", 3).commit();
        NotificationListActivity inbox = Screens.open(NotificationListActivity.class, new Intent());
        ListView list = inbox.findViewById(R.id.notification_marketing_lv);
        Waits.until("messages", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertEquals(0, LifeLineApp.settings.getInt("badge_count", -1));

        // The trial member is told of the trial's end (to renewal) and of missing lifelines (to the list).
        assertEquals(RenewalActivity.class.getName(), open(inbox, "Free trial").getComponent().getClassName());
        Intent lifelines = open(inbox, "LifeLines");
        assertEquals(AddLifelinesActivityV2.class.getName(), lifelines.getComponent().getClassName());
        assertTrue(lifelines.getBooleanExtra("from_accounts", false));
    }

    @Test
    public void messagesListAndDetail() throws Exception {
        Members.registered("1");
        MessagesActivity messages = Screens.open(MessagesActivity.class, new Intent());
        RecyclerView list = messages.findViewById(R.id.messages_activity_rv);
        AccountTest.rowOf(list, "Free trial").performClick();
        MessageDetailActivity detail = Screens.follow(MessageDetailActivity.class);
        assertEquals("Free trial", ((TextView) detail.findViewById(R.id.messages_activity_title_tv)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.messages_activity_message_tv)).getText().toString().startsWith("Your trial ends on"));
    }
}

package com.obrodor.lifeline.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.AddLifelinesActivityV2;
import com.obrodor.lifeline.activity.EditAccountInfo;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.ProfileActivity;
import com.obrodor.lifeline.fragment.AccountFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Account tab of the main screen and the account info editor. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The main screen of a registered organization member, on the given tab. */
    static MonitoringActivity mainOnTab(int tab) throws Exception {
        MonitoringActivity main = Screens.fromSplash(MonitoringActivity.class);
        ((TabLayout) main.findViewById(R.id.monitoring_menu_tl)).getTabAt(tab).select();
        Waits.until("tab " + tab, () -> true);
        return main;
    }

    static View rowOf(RecyclerView list, String text) {
        View[] found = new View[1];
        Waits.until("row " + text, () -> {
            Lists.layout(list);
            return (found[0] = Lists.withText(list, text)) != null;
        });
        // The row's listener sits on the text or on one of its parents.
        View row = found[0];
        while (!row.hasOnClickListeners() && row.getParent() instanceof View && row != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void accountTabHeaderAndRows() throws Exception {
        String id = Members.registered("12");
        MonitoringActivity main = mainOnTab(0);
        RecyclerView list = main.findViewById(R.id.account_rv);
        rowOf(list, "Test Member");
        assertNotNull(Lists.withText(list, LifeLineApp.settings.getString("email", "")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        rowOf(list, main.getString(R.string.account_profile)).performClick();
        Intent profile = Screens.next();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("edit", false));

        rowOf(list, main.getString(R.string.account_lifelines)).performClick();
        Intent lifelines = Screens.next();
        assertEquals(AddLifelinesActivityV2.class.getName(), lifelines.getComponent().getClassName());
        assertTrue(lifelines.getBooleanExtra("from_accounts", false));

        main.findViewById(R.id.account_edit_btn).performClick();
        assertEquals(EditAccountInfo.class.getName(), Screens.next().getComponent().getClassName());
        assertEquals(id, LifeLineApp.settings.getString("member_id", ""));
    }

    @Test
    public void editNameEmailZipAndPhoto() throws Exception {
        String id = Members.registered("12");
        EditAccountInfo edit = Screens.open(EditAccountInfo.class, new Intent());
        EditText name = edit.findViewById(R.id.edit_account_name_et);
        EditText email = edit.findViewById(R.id.edit_account_email_et);
        EditText zip = edit.findViewById(R.id.edit_account_location_et);
        TextView save = edit.findViewById(R.id.edit_info_save_tv);

        // Harmless mistakes: an empty name, then one word and a malformed email, are held on screen.
        name.setText("");
        save.performClick();
        assertEquals(edit.getString(R.string.required), ((TextView) edit.findViewById(R.id.edit_account_errorFullName_tv)).getText().toString());
        name.setText("Ana");
        email.setText("ana@");
        save.performClick();
        assertEquals(edit.getString(R.string.first_last_name_required), ((TextView) edit.findViewById(R.id.edit_account_errorFullName_tv)).getText().toString());
        assertEquals(edit.getString(R.string.invalid_email), ((TextView) edit.findViewById(R.id.edit_account_errorEmail_tv)).getText().toString());
        assertFalse(edit.isFinishing());

        // A US ZIP takes digits only: letters typed into it are dropped.
        assertEquals(InputType.TYPE_CLASS_NUMBER, zip.getInputType() & InputType.TYPE_MASK_CLASS);
        zip.setText("");
        for (int key : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_B,
                KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0}) {
            zip.getKeyListener().onKeyDown(zip, zip.getText(), key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("90210", zip.getText().toString());

        // The camera's picture is kept at once.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        edit.onActivityResult(1002, android.app.Activity.RESULT_OK, shot);
        assertFalse(LifeLineApp.settings.getString("base64", "").isEmpty());
        // A gallery answer with no picture says so and keeps the one shown.
        edit.onActivityResult(1001, android.app.Activity.RESULT_OK, new Intent());
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) edit.findViewById(R.id.edit_account_pic_iv)).getDrawable()).getBitmap());

        String newEmail = "ana" + Members.newPhone() + "@northfield.example.org";
        name.setText("Ana Lopez");
        email.setText(newEmail);
        save.performClick();
        Waits.until("saved", edit::isFinishing);
        assertEquals("Ana Lopez", LifeLineApp.settings.getString("name", ""));
        assertEquals("90210", LifeLineApp.settings.getString("zip", ""));
        JSONObject m = RegistrationTest.member(id);
        assertEquals("Ana Lopez", m.getString("name"));
        assertEquals(newEmail, m.getString("email"));
        assertEquals("90210", m.getString("zip"));
    }

    @Test
    public void galleryPictureWithoutPathIsSkipped() throws Exception {
        Members.registered("12");
        MonitoringActivity main = mainOnTab(0);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountFragment).findFirst().get();
        String before = LifeLineApp.settings.getString("base64", "");

        // The gallery's answer has no file path to read: no picture is kept and the screen stays.
        account.onActivityResult(1001, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(before, LifeLineApp.settings.getString("base64", ""));
        assertFalse(main.isFinishing());
    }
}

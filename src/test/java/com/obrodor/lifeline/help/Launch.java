package com.obrodor.lifeline.help;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.MonitoringActivity;

import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** From the launcher to the screens the help jobs start on. */
final class Launch {

    private Launch() {
    }

    /** The next screen the app starts (waits for it: the splash routes after a delay, screens after answers). */
    static Intent next(Class<?> wanted) {
        Intent[] found = new Intent[1];
        Waits.until(wanted.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(wanted.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the started Intent as its activity. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Splash with the stored member's state, to the screen it routes to. */
    static <T extends Activity> T fromSplash(Class<T> type) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return open(type, next(type));
    }

    /** Splash with a registered member of this organization, to the main screen, on the tab at this position. */
    static MonitoringActivity tab(String organizationId, int position) throws Exception {
        Members.registered(organizationId);
        MonitoringActivity m = fromSplash(MonitoringActivity.class);
        // The server's meta values (topics, video, wearable types) arrive after the main screen opens.
        Waits.until("meta", () -> LifeLineApp.metaSuccess);
        ((TabLayout) m.findViewById(R.id.monitoring_menu_tl)).getTabAt(position).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return m;
    }

    /** Clicks the Help tab row with this text and returns the Intent it starts. */
    static Intent helpRow(MonitoringActivity m, int text) {
        Waits.until("help list", () -> m.findViewById(R.id.help_menu_rv) != null
                && ((RecyclerView) m.findViewById(R.id.help_menu_rv)).getChildCount() > 0);
        row(m.findViewById(R.id.help_menu_rv), m.getString(text)).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether a view under the activity's window shows this text now (snackbars, errors). */
    static boolean shows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** Opens a picker the screen started for a result, clicks its row with this text and hands the result back. */
    static Activity pick(Activity screen, Class<? extends Activity> picker, int listId, String text) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity p = open(picker, request);
        View list = p.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        row(list, text).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        return p;
    }

    /** The first text view whose text matches this pattern. */
    static View textMatching(View root, String regex) {
        if (root instanceof TextView && ((TextView) root).getText().toString().matches(regex)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = textMatching(((ViewGroup) root).getChildAt(i), regex);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Selects the main screen's tab at this position. */
    static void select(MonitoringActivity m, int position) {
        ((TabLayout) m.findViewById(R.id.monitoring_menu_tl)).getTabAt(position).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view showing this text. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The clickable view that holds this text (a list row). */
    static View row(View root, String text) {
        View v = text(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }
}

package com.obrodor.lifeline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodor.lifeline.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * README command (b): starts the app from its launcher activity under Robolectric, with LifeLineApp as its
 * Application and the server stand-in that ServerListener started, follows the screens it routes to, then
 * prints the screen it reached with its texts and writes target/start.png.
 * Run: mvn -B test -Dtest=Start [-Dstart.member=ORG] [-Dstart.prefs=key=value,key=value]
 * (none stored by default; start.member registers a member of organization ORG on the server and stores what the
 * finished registration leaves: "12" an organization member, "1" a consumer on trial; start.prefs adds prefs).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String member = System.getProperty("start.member", "");
        if (!member.isEmpty()) {
            System.out.println("MEMBER " + Members.registered(member));
        }
        String prefs = System.getProperty("start.prefs", "");
        for (String pair : prefs.split(",")) {
            if (pair.contains("=")) {
                String[] kv = pair.split("=", 2);
                LifeLineApp.settings.edit().putString(kv[0], kv[1]).commit();
            }
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity next = screen;
        for (int hop = 0; hop < 10 && next != null; hop++) {
            screen = next;
            Intent started = waitForNextStarted(screen);
            next = started == null ? null : ActivityController.of(
                    (Activity) Class.forName(started.getComponent().getClassName()).newInstance(), started).setup().get();
        }
        System.out.println("SCREEN " + screen.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("TEXT " + text);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png.getAbsolutePath());
    }

    /** The splash routes after a delay on a thread of its own, and screens route after server answers. */
    private static Intent waitForNextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

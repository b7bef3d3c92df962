/*
 * Shows a small share panel dialog under a toolbar that shares either an app referral or a details
 * screenshot by email, SMS or one particular composer app, with a rate-us entry in referral mode.
 * The factory methods set fields directly, and which details object is non-null picks the mode.
 * With both null, the text comes from LifeLineApp's app-share templates with the stored referral
 * code, and the image is copied from a raw resource. Otherwise the text comes from getTextToShare
 * and the image is the given screenshot. Each attachment is written as image.png under the
 * external storage root and shared through a FileProvider URI.
 */
package com.obrodor.lifeline.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.GlobalDetailsResponse;
import com.obrodor.lifeline.model.DetailsNotifications;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePanelDialogFragment extends DialogFragment {
    /**
     * Assigned in onCreateView after the click handlers are registered; the share methods use it
     * for the package manager and FileProvider calls.
     */
    Activity mActivity;
    View root;
    /**
     * View the "not installed" Snackbar attaches to in postToTwitter, so callers must pass a view
     * that is still attached.
     */
    View mView;
    Analytics mAnalytics;
    DetailsNotifications mDetailsNotifications;
    GlobalDetailsResponse mDetailsGlobalNotifications;
    Toolbar mToolbar;
    ImageView mEmail;
    ImageView mText;
    ImageView mTwitter;
    /**
     * Set only by the two screenshot factories; in details mode every share path hands it to
     * createImage, which compresses it, so it must be non-null there.
     */
    Bitmap screenshot;
    LinearLayout mParentEmail;
    LinearLayout mParentText;
    LinearLayout mParentTwitter;
    LinearLayout mParentRateApp;
    ImageView mTooltipNavUp;
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;

    /**
     * Referral mode: both details fields stay null. The values live only in this instance's
     * fields, not in arguments, so a fragment recreated by the system starts with them null.
     */
    public static SharePanelDialogFragment newInstance(View view, Toolbar toolbar) {
        SharePanelDialogFragment f = new SharePanelDialogFragment();
        f.mView = view;
        f.mToolbar = toolbar;
        return f;
    }

    /**
     * Report-details mode; getTextToShare derives the type label from this object.
     */
    public static SharePanelDialogFragment newInstance(View view, Toolbar toolbar, DetailsNotifications mDetailsNotifications, Bitmap screenshot) {
        SharePanelDialogFragment f = new SharePanelDialogFragment();
        f.mView = view;
        f.mToolbar = toolbar;
        f.mDetailsNotifications = mDetailsNotifications;
        f.screenshot = screenshot;
        return f;
    }

    /**
     * Global-details mode; getTextToShare keeps its default "Global Threat Intelligence" label
     * because mDetailsNotifications stays null.
     */
    public static SharePanelDialogFragment newInstance(View view, Toolbar toolbar, GlobalDetailsResponse mDetailsGlobalNotifications, Bitmap screenshot) {
        SharePanelDialogFragment f = new SharePanelDialogFragment();
        f.mView = view;
        f.mToolbar = toolbar;
        f.mDetailsGlobalNotifications = mDetailsGlobalNotifications;
        f.screenshot = screenshot;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes first here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        root = inflater.inflate(R.layout.dialog_share_panel, null);
        // Reads the toolbar height to place the dialog before it is shown.
        setDialogPosition();
        mTwitter = root.findViewById(R.id.sharePanel_twitter_iv);
        mParentTwitter = root.findViewById(R.id.sharePanel_parentTwitter_ll);
        mText = root.findViewById(R.id.sharePanel_Text_iv);
        mParentText = root.findViewById(R.id.sharePanel_parentText_ll);
        mEmail = root.findViewById(R.id.sharePanel_Email_iv);
        mParentEmail = root.findViewById(R.id.sharePanel_parentEmail_ll);
        mParentRateApp = root.findViewById(R.id.sharePanel_parentRateApp_ll);
        mTooltipNavUp = root.findViewById(R.id.sharePanel_tooltip_nav_up);

        // The handlers read mAnalytics and mSettings, which are assigned further down; this works
        // because a click can only arrive after onCreateView has returned.
        mParentTwitter.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            // verifyPermission only starts the request, whose result arrives asynchronously; the
            // share below goes ahead at once without waiting for it.
            verifyPermission();
            mAnalytics.logInteractionEvent("account", "share app", "twitter");
            params.put("Type", "Twitter");
            postToTwitter();
        });

        mParentText.setOnClickListener(button -> {
            mAnalytics.logInteractionEvent("account", "share app", "sms");
            postToSMS();
        });

        // Unlike the other rows, the email listener sits on the icon rather than its parent
        // layout, so only the icon is clickable.
        mEmail.setOnClickListener(button -> {
            verifyPermission();
            mAnalytics.logInteractionEvent("account", "share app", "email");
            postToEmail();
        });
        mParentRateApp.setOnClickListener(p -> {
            verifyPermission();
            mAnalytics.logInteractionEvent("account", "share app", "rate us");
            RateUsDialogFragment.newInstance(mSettings).show(getFragmentManager(), "Rate_Us");
        });

        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();

        // Details mode (either details object set): the tooltip arrow moves from the right edge to
        // the left, and the rate-us row is hidden.
        if (mDetailsNotifications != null || mDetailsGlobalNotifications != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTooltipNavUp.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mTooltipNavUp.setLayoutParams(layoutParams);
            mParentRateApp.setVisibility(View.GONE);
        }
        initializeTextEnterprise();
        return root;
    }

    private void verifyPermission() {
        if (!checkWritingPermission()) {
            // Request code 1; onRequestPermissionsResult receives the outcome.
            ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.panel);
    }

    private void initializeTextEnterprise() {
        String organization = mSettings.getString("organization_id", "1");
        organization.equals("1");
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the activity behind the dialog to half, while the transparent window background
        // leaves only the layout's own background visible.
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        window.setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning from a share app logs another "share" view.
        mAnalytics.logScreenView("share");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setDialogPosition() {
        getActivity().getWindowManager().getDefaultDisplay();

        // Gravity TOP makes params.y an offset from the top of the screen. Example: a toolbar 168
        // px high with a 72 px status_bar_margin gives y = 96. Without a toolbar the offset is
        // left as the window already had it.
        getDialog().getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        if (mToolbar != null) {
            params.y = mToolbar.getHeight() - getStatusBarHeight();
        }
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * Takes the height from a dimension resource rather than measuring the real status bar.
     */
    public int getStatusBarHeight() {
        return getResources().getDimensionPixelSize(R.dimen.status_bar_margin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private boolean checkWritingPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE) == 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0) {
            int writingCameraPermission = grantResults[0];
        }
    }

    private void postToEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Each later setType replaces this value, so both branches finally send image/png.
        intent.setType("message/rfc822");

        if (mDetailsNotifications == null && mDetailsGlobalNotifications == null) {
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Brightfield Labs - Your Intuition at Work");
            // "[code]" in the template becomes the stored referral code, or an empty string if
            // none is saved; Html.fromHtml turns the template's markup into styled text.
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("" + LifeLineApp.shareAppEmail.replace("[code]", mSettings.getString("referral_code", ""))));

            intent.setType("image/png");
            // saveImageFromResource returns a name relative to the external storage root, so this
            // File points at the image it just wrote. getUriForFile throws
            // IllegalArgumentException if that path is not covered by the provider registered
            // under this authority.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, "com.obrodor.lifeline.provider", new File(Environment.getExternalStorageDirectory(), saveImageFromResource())));
        }
        else {
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Brightfield Labs - Your Intuition at Work");
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("" + getTextToShare("email")));
            // Overwrites the same image.png that referral mode uses.
            String filePath = createImage(screenshot);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, "com.obrodor.lifeline.provider", new File(Environment.getExternalStorageDirectory(), filePath)));
            intent.setType("image/png");
        }

        // Sent without a chooser, so the system resolves it among the apps accepting image/png
        // sends.
        startActivity(intent);
    }

    private void postToSMS() {
        if (mDetailsNotifications == null && mDetailsGlobalNotifications == null) {
            Intent smsIntent = new Intent(Intent.ACTION_SEND);
            smsIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Brightfield Labs - Your Intuition at Work");
            // "sms_body" is the extra that messaging apps read for prefilled text, set next to
            // EXTRA_SUBJECT for other targets.
            smsIntent.putExtra("sms_body", LifeLineApp.shareAppSMS.replace("[code]", mSettings.getString("referral_code", "")));
            smsIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, "com.obrodor.lifeline.provider", new File(Environment.getExternalStorageDirectory(), saveImageFromResource())));
            smsIntent.setType("image/png");
            startActivity(smsIntent);
        }
        else{
            Intent intent = new Intent(Intent.ACTION_SEND);

            // In details mode only the body and image are set, with no subject.
            intent.putExtra("sms_body", getTextToShare("sms"));
            String filePath = createImage(screenshot);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, "com.obrodor.lifeline.provider", new File(Environment.getExternalStorageDirectory(), filePath)));

            intent.setType("image/png");

            startActivity(intent);
        }
    }

    private void postToTwitter() {
        try {
            Intent tweetIntent = new Intent(Intent.ACTION_SEND);
            tweetIntent.setType("text/plain");
            PackageManager packManager = mActivity.getPackageManager();
            // Lists every activity that accepts a plain-text ACTION_SEND, then looks for one with
            // the composer class name below.
            List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

            boolean resolved = false;
            for (ResolveInfo resolveInfo : resolvedInfoList) {
                if ("com.twitter.composer.ComposerActivity".equals(resolveInfo.activityInfo.name)) {
                    // An explicit component sends the intent straight to that activity, bypassing
                    // the chooser, even though its type stays unset.
                    ComponentName cn = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    shareIntent.setComponent(cn);
                    if (mDetailsNotifications == null && mDetailsGlobalNotifications == null) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, LifeLineApp.shareAppTwitter.replace("[code]", mSettings.getString("referral_code", "")));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, "com.obrodor.lifeline.provider", new File(Environment.getExternalStorageDirectory(), saveImageFromResource())));
                    }
                    else{
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getTextToShare("twitter"));
                        String filePath = createImage(screenshot);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, "com.obrodor.lifeline.provider", new File(Environment.getExternalStorageDirectory(), filePath)));
                    }
                    startActivity(shareIntent);
                    // Stops at the first match; if the loop finds none, a red Snackbar says the
                    // app is not installed.
                    resolved = true;
                    break;
                }
            }
            if (!resolved) {
                Snackbar twitterMessage = Snackbar.make(mView, getResources().getString(R.string.refer_friend_twitter_not_installed), Snackbar.LENGTH_SHORT);
                twitterMessage.getView().setBackgroundColor(getResources().getColor(R.color.red_alert));
                twitterMessage.show();
            }
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * The bitmap is encoded as PNG, and the fixed file image.png is overwritten
     * each time. The returned name is relative to the external storage root. It is returned even
     * when writing fails.
     */
    public String createImage(Bitmap outImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality value 40.
        outImage.compress(Bitmap.CompressFormat.PNG, 40, bytes);
        File f = new File(Environment.getExternalStorageDirectory() + "/image.png");
        try {
            // createNewFile returns false if the file already exists; the FileOutputStream
            // truncates it either way, so the old image is replaced.
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "image.png";
    }

    private String saveImageFromResource() {
        File file = new File(Environment.getExternalStorageDirectory(), "image.png");
        Bitmap outImage = null;
        try {
            // Copies the bundled raw image byte for byte to image.png; try-with-resources closes
            // both streams even if copyFile throws.
            try (InputStream inputStream = getResources().openRawResource(R.raw.image);
                 OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image.png"))) {
                copyFile(inputStream, out);
                out.flush();
            }
            // Decodes the copy back, possibly downsampled, so createImage can re-encode it into
            // the same file.
            outImage = decodeFile(file);
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            e.printStackTrace();
        }
        // If decoding fails, the raw copy (if the copy succeeded) stays as image.png and the same
        // name is returned.
        if (outImage != null) {
            return createImage(outImage);
        }
        return "image.png";
    }

    private Bitmap decodeFile(File f) {
        int IMAGE_MAX_SIZE = 1200;
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // First pass reads only outWidth and outHeight and allocates no pixels.
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            // Halve while both halved dimensions stay at or above the limit
            int scale = 1;
            int width = o.outWidth;
            int height = o.outHeight;
            // Example: 5000x3000 becomes 2500x1500 with scale 2; the next halving would give 750
            // in height, below 1200, so it stops. Both halved sides must stay at or above the
            // limit.
            while (width / 2 >= IMAGE_MAX_SIZE && height / 2 >= IMAGE_MAX_SIZE) {
                width /= 2;
                height /= 2;
                scale *= 2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // Decoders use a power of two for inSampleSize, which the doubling loop always yields,
            // so each side shrinks by exactly that factor.
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            Bitmap b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
            return b;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream; the caller closes both
     * streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private String getTextToShare(String sharedBy) {
        // Default label, kept when only the global details object is set.
        String type = "Global Threat Intelligence";
        if (mDetailsNotifications != null) {
            //Capitalized first letters
            if (mDetailsNotifications.getmType().equals("report")) {
                // Only the first letter of the subtype is upper-cased and the rest is kept:
                // "robbery" gives "Robbery". An empty subtype makes substring(0, 1) throw.
                type = mDetailsNotifications.getmSubType().substring(0, 1).toUpperCase() + mDetailsNotifications.getmSubType().substring(1);
            } else if (mDetailsNotifications.getmType().equals("global")) {
                type = "Global Threat Intelligence";
            } else if (mDetailsNotifications.getmType().equals("geofence")) {
                type = getResources().getString(R.string.report_details_alert_area);
            } else if (mDetailsNotifications.getmType().equals("alert")) {
                    type = getResources().getString(R.string.mass_type);
            } else {
                // Any other type becomes first letter upper case and the rest lower case: "FIRE"
                // gives "Fire".
                type = mDetailsNotifications.getmType().substring(0, 1).toUpperCase() + mDetailsNotifications.getmType().substring(1).toLowerCase();
            }
        }

        switch (sharedBy) {
            case "twitter":
                return LifeLineApp.shareReportTwitter.replace("[Type]", type);
            case "sms":
                return LifeLineApp.shareReportSMS.replace("[Type]", type);
            case "email":
                return LifeLineApp.shareReportEmail.replace("[Type]", type);
        }

        // An unknown channel name yields an empty text.
        return "";
    }
}

/*
 * Shows a dialog with the member's referral code, fetched through MembersClient.referral using the
 * stored member_id and LifeLineApp.AUTH_TOKEN. The share icons stay disabled until that call
 * succeeds with status 100. Each share button first checks the write-external-storage permission.
 * It then copies a bundled raw image to external storage, downsamples and re-saves it, and
 * attaches it by FileProvider URI to an ACTION_SEND intent. The message text has "[code]" replaced
 * by the stored referral_code. mIsVisible stops a late network response from updating views after
 * the dialog was closed, paused or destroyed.
 */
package com.obrodor.lifeline.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.MembersClient;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.custom.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class ReferFriendDialogFragment extends DialogFragment {

    /**
     * All view fields are bound in onCreateView and are null before it runs.
     */
    View        mRoot;
    Activity    mActivity;
    TextView    mCode;
    TextView    mTitle;
    TextView    mInfo;

    ImageView mTwitter;
    ImageView mEmail;
    ImageView mSms;

    /**
     * Holds the code from the last successful referral response, used to fill the code text.
     */
    String      mReferralCode = "";
    SharedPreferences           mSettings;
    SharedPreferences.Editor    mEdit;
    /**
     * Created on each getReferralCode call; stopAll shuts it down.
     */
    ExecutorService mExecutorService;

    /**
     * Starts true; close, onPause and onDestroy set it false, and the success callback ignores
     * responses once it is false.
     */
    boolean     mIsVisible = true;
    Analytics   mAnalytics;

    static final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    static SecureRandom rnd = new SecureRandom();

    public ReferFriendDialogFragment() { }

    public static ReferFriendDialogFragment newInstance() {
        return new ReferFriendDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A normal dialog style, with the app's no-action-bar theme applied to its window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NoActionBar);
        mAnalytics = new Analytics(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.5f;
        window.setAttributes(windowParams);
        window.setBackgroundDrawableResource(R.color.transparent_70_blue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_refer_friend_dialog, container, false);

        mCode   =   (TextView) mRoot.findViewById(R.id.referFriend_code);
        mTwitter =  (ImageView) mRoot.findViewById(R.id.referFiend_twitter_iv);
        mEmail =    (ImageView) mRoot.findViewById(R.id.referFriend_email_iv);
        mSms =      (ImageView) mRoot.findViewById(R.id.referFriend_sms_iv);
        mTitle = (TextView) mRoot.findViewById(R.id.referFriend_title);
        mInfo = (TextView) mRoot.findViewById(R.id.referFriend_info);

        mActivity = getActivity();
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mTitle.setSpacing(5f);

        // Must follow the preferences lookup above, since it reads organization_id from mSettings.
        initializeTextEnterprise();

        // Starts the asynchronous request; meanwhile the code text shows the loading string and
        // the share icons stay disabled.
        getReferralCode();

        mTitle.setContentDescription(getResources().getString(R.string.refer_friend_title).toLowerCase());
        mCode.setText(String.format(getResources().getString(R.string.refer_friend_code), getResources().getString(R.string.refer_friend_loading_code)));

        mTwitter.setEnabled(false);
        mEmail.setEnabled(false);
        mSms.setEnabled(false);

        // If permission is already granted, the dialog is dismissed; otherwise permission is
        // requested and the dialog stays open. The share below runs in the same click either way.
        mTwitter.setOnClickListener(view -> {
            verifyPermissionAndDismissDialog();
            postToTwitter();
        });

        mEmail.setOnClickListener(view -> {
            verifyPermissionAndDismissDialog();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Northwind Safety - Your Intuition at Work" );
            // saveImageFromResource returns a file name in the external storage root. The File is
            // rebuilt from that same directory so the FileProvider URI points at the written
            // image.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity,
                    "com.obrodor.lifeline.provider",
                    new File(Environment.getExternalStorageDirectory(), saveImageFromResource())));
            intent.setType("image/png");
            // The template is rendered as HTML after the stored referral code is put in place of
            // "[code]".
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(LifeLineApp.shareAppEmail.replace("[code]", mSettings.getString("referral_code", ""))));
            startActivity(intent);
        });

        mSms.setOnClickListener(view -> {
            verifyPermissionAndDismissDialog();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Northwind Safety - Your Intuition at Work" );
            // "sms_body" is the extra that messaging apps read as the message text; EXTRA_TEXT is
            // not set on this intent.
            sendIntent.putExtra("sms_body", LifeLineApp.shareAppSMS.replace("[code]", mSettings.getString("referral_code", "")));
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity,
                    "com.obrodor.lifeline.provider",
                    new File(Environment.getExternalStorageDirectory(), saveImageFromResource())));
            sendIntent.setType("image/png");
            startActivity(sendIntent);
        });

        // Clearing mIsVisible before dismissing makes any referral response that arrives later
        // skip its view updates.
        mRoot.findViewById(R.id.referFriend_close_btn).setOnClickListener(view -> {
            verifyPermissionAndDismissDialog();
            mIsVisible = false;
            getDialog().dismiss();
        });

        return mRoot;
    }

    /**
     * Request code 1 is passed with the permission request. The dialog is dismissed here only when
     * the permission is already held.
     */
    private void verifyPermissionAndDismissDialog(){
        if(!checkWritingPermission()){
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        else{
            getDialog().dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalytics.logScreenView("refer a friend");
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsVisible = false;
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is currently granted to the app.
     */
    private boolean checkWritingPermission(){
        return (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length > 0){
            boolean permission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * A missing organization_id defaults to "1", which keeps the standard text. Any other id
     * switches the title, its spoken description and the info text to the enterprise strings.
     */
    private void initializeTextEnterprise(){
        String idOrg = mSettings.getString("organization_id", "1");

        if(!idOrg.equals("1")){
            mTitle.setText(getResources().getString(R.string.refer_friend_title_enterprise));
            mTitle.setContentDescription(getResources().getString(R.string.refer_friend_title_enterprise).toLowerCase());
            mInfo.setText(getResources().getString(R.string.refer_friend_info_enterprise));
        }
    }

    /**
     * Lists every activity that accepts a plain-text ACTION_SEND and picks the first whose class
     * name equals the Twitter composer. It then sends an explicit intent to that component with
     * the text and image. If no match is found, a red short Snackbar reports that the app is not
     * installed. ActivityNotFoundException is caught and ignored.
     */
    private void postToTwitter(){
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            PackageManager pm = mActivity.getPackageManager();
            List<ResolveInfo> activityList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean found = false;
            for (final ResolveInfo app : activityList) {
                Log.i("APP", app.activityInfo.name);
                if ("com.twitter.composer.ComposerActivity".equals(app.activityInfo.name)) {
                    final ActivityInfo info = app.activityInfo;
                    final ComponentName componentName = new ComponentName(
                            info.applicationInfo.packageName, info.name);
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(componentName);
                    intent.putExtra(Intent.EXTRA_TEXT , LifeLineApp.shareAppTwitter.replace("[code]", mSettings.getString("referral_code", "")));
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity,
                                                                                        "com.obrodor.lifeline.provider",
                                                                                        new File(Environment.getExternalStorageDirectory(), saveImageFromResource())));
                    startActivity(intent);
                    found = true;
                    break;
                }
            }

            if (!found) {
                Snackbar snackbar = Snackbar.make(mActivity.getWindow().getDecorView().findViewById(android.R.id.content), getResources().getString(R.string.refer_friend_twitter_not_installed), Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_alert));
                snackbar.show();
            }
        } catch (ActivityNotFoundException anfe) { }
    }

    /**
     * A success callback with status 100 stores response.getData() as text, shows it and enables
     * the three share icons. Any other status shows the error string. Both branches run only while
     * mIsVisible is true, whereas the failure callback checks isAdded() instead.
     */
    private void getReferralCode(){
        mExecutorService = Executors.newCachedThreadPool();
        LifeLineApp.getRestAdapter().create(MembersClient.class)
                .referral(
                        mSettings.getString("member_id", ""),
                        LifeLineApp.AUTH_TOKEN,
                        new Callback<Response>() {
                            @Override
                            public void success(Response response, retrofit.client.Response response2) {
                                if(mIsVisible) {
                                    if (response.getStatusCode() != 100) {
                                        mCode.setText(String.format(getResources().getString(R.string.refer_friend_code), getResources().getString(R.string.refer_friend_error)));
                                    } else {
                                        mReferralCode = (response.getData()).toString();
                                        mCode.setText(String.format(getResources().getString(R.string.refer_friend_code), mReferralCode));
                                        mTwitter.setEnabled(true);
                                        mEmail.setEnabled(true);
                                        mSms.setEnabled(true);
                                    }
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // getResources() throws when the fragment is detached, so the
                                // error text is set only while it is still added.
                                if(isAdded()) {
                                    mCode.setText(String.format(getResources().getString(R.string.refer_friend_code), getResources().getString(R.string.refer_friend_error)));
                                }
                            }
                        }
                );
    }

    public void stopAll(){ mExecutorService.shutdownNow(); }

    /**
     * Compresses the bitmap at quality 40 in memory and writes the bytes over "image.png" in the
     * external storage root. It returns the file name even if the write failed, since the
     * exception is only printed.
     */
    public String createImage(Bitmap bmp) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
        String name = "image.png";
        File f =
                new File(Environment.getExternalStorageDirectory()+"/"+name);
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    /**
     * Copies the raw image resource to "image.png" in external storage, decodes it downsampled,
     * and re-saves it through createImage. If decoding gives null or any step throws, the same
     * file name is still returned, so callers always get a name to attach.
     */
    private String saveImageFromResource(){
        String filename = "image.png";
        File f =
                new File(Environment.getExternalStorageDirectory(), filename);
        Bitmap bmp = null;
        try {

            // READ FILE
            InputStream in = getResources().openRawResource(R.raw.image);
            OutputStream out =
                    new FileOutputStream(
                            new File(Environment.getExternalStorageDirectory(), filename));
            copyFile(in, out);
            in.close();
            in = null;

            // write the output file
            out.flush();
            out.close();
            out = null;
            // Decoding happens only after the output stream is flushed and closed, so the file is
            // complete when it is read back.
            bmp = decodeFile(f);
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            e.printStackTrace();
        }

        if(bmp != null) return createImage(bmp);
        else return filename;
    }

    /**
     * Decodes in two passes. The first reads only the dimensions; the second decodes with a
     * power-of-two inSampleSize. The scale doubles while both halved dimensions stay at least
     * 1200. For example, 5000x5000 goes to scale 2 (2500), then 4 (1250), then stops at 625,
     * giving about 1250x1250. A 3000x1000 image stays at scale 1 because its height fails the
     * test. A missing file returns null.
     */
    private Bitmap decodeFile(File f){
        Bitmap b = null;

        final int REQUIRED_WIDTH = 1200;
        final int REQUIRED_HEIGTH = 1200;

        int scale = 1;
        try {
            //Primero decodificamos unicamente las dimensiones de la imagen
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream inputStream = new FileInputStream(f);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            //Una vez que sabemos el tamaño de la imagen, buscamos la potencia de 2 mas cercana al tamaño real
            while (o.outWidth / scale / 2 >= REQUIRED_WIDTH && o.outHeight / scale / 2 >= REQUIRED_HEIGTH){

                scale *= 2;
            }
            //Decodificamos con un tamaño inferior, pero cercano al que se quiere mostrar
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(f);

            b = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

        } catch (FileNotFoundException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Copies in 1 KB chunks until read() returns -1, writing only the bytes actually read so the
     * last partial chunk is not padded. Neither stream is closed here; the caller closes both.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}

/*
 * Account screen made of a toolbar, a share link and a vertical list driven by AccountAdapter. The
 * adapter calls back through a listener to open the camera or the edit-info screen. The picture
 * flow first checks permissions that depend on the Android version, then offers camera or gallery
 * in a dialog. In onActivityResult the chosen image becomes a Base64 JPEG, which is saved to
 * shared preferences, shown in the adapter and sent to the server with a PUT. While location
 * permission is held, the fragment registers with the hosting MonitoringActivity's location helper
 * so that zip code changes refresh the list, and it unregisters in onDestroyView. The host
 * activity must therefore be a MonitoringActivity.
 */
package com.obrodor.lifeline.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.EditAccountInfo;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.adapter.AccountAdapter;
import com.obrodor.lifeline.util.GoogleLocationUtil;
import com.obrodor.lifeline.util.PermissionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment extends BaseFragment implements GoogleLocationUtil.OnZipCodeChanged {
    Activity mActivity;
    RecyclerView mAccountRv;
    Toolbar mAccountTb;
    View mView;
    AccountAdapter mAdapter;
    Analytics mAnalytics;
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    /**
     * Set from outside the fragment to request the share panel. onResume reads it and resets it to
     * false.
     */
    public boolean showShare = false;
    /**
     * Last encoded profile picture. It is empty until a photo is taken or picked, and
     * updateUserInfo leaves it out of the request body while it is empty.
     */
    private String mBase64 = "";


    public AccountFragment() {
    }

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment reaches STARTED. The callback ignores the grant result, so the picture dialog opens
     * only on a later call, once the permissions are held.
     */
    ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                }
            }
    );


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_account, container, false);

        mAccountTb = (Toolbar) mView.findViewById(R.id.account_tb);
        mAccountRv = (RecyclerView) mView.findViewById(R.id.account_rv);
        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();


        mAdapter = new AccountAdapter(mActivity, this);
        mAccountRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAccountRv.setHasFixedSize(true);
        mAccountRv.setAdapter(mAdapter);

        // The same permission check guards the unregistration in onDestroyView.
        if (PermissionUtil.checkPermissionLocation(mActivity)) {
            ((MonitoringActivity) getActivity()).mGoogleLocationUtil.setOnZipCodeChanged(this);
        }

        mView.findViewById(R.id.account_share_tv).setOnClickListener(v -> {
            showShareFragment();
            mAnalytics.logInteractionEvent("ux", "nav click", "share app");
        });

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is attached once the view exists and cleared in onDetach, so the adapter
        // stops calling into this fragment after it detaches.
        mAdapter.setListener(new AccountAdapter.AccountAdapterListener() {
            @Override
            public void openCamera() {
                openCameraAndCheckPermissions();
            }

            @Override
            public void goToEditAccountInfo() {
                mAnalytics.logInteractionEvent("account", "edit info");
                Intent intent = new Intent(getContext(), EditAccountInfo.class);
                startActivity(intent);
            }

        });
    }


    /**
     * Chooses the required permission set by SDK level. On 34 and above it needs CAMERA plus
     * either READ_MEDIA_IMAGES or READ_MEDIA_VISUAL_USER_SELECTED. On 33 it needs CAMERA plus
     * READ_MEDIA_IMAGES. On lower levels with runtime permissions it needs CAMERA plus
     * READ_EXTERNAL_STORAGE. If any required permission is missing, the method only launches the
     * request; otherwise it opens the picker dialog.
     */
    private void openCameraAndCheckPermissions() {
        // hasPermission uses requireContext, which throws without a context, so the method returns
        // early here.
        if (getContext() == null) return;

        // Check conditions based on Android version
        if (!PermissionUtil.isM()) {
            // No runtime permissions to check on older versions.
            openDialogCamera();
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= 34) {
            // Example: on SDK 34 with CAMERA granted and only user-selected photo access granted,
            // the condition is false and the dialog opens.
            if (!(hasPermission(Manifest.permission.CAMERA) && (hasPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) || hasPermission(Manifest.permission.READ_MEDIA_IMAGES))))
            {
                // All three permissions are requested even if some are already granted. The system
                // prompts only for those still missing.
                var permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                permissionsLauncher.launch(permissions);
            } else {
                // Open dialog
                openDialogCamera();
            }
        } else if (android.os.Build.VERSION.SDK_INT == 33) {
            if (!(hasPermission(Manifest.permission.READ_MEDIA_IMAGES) && hasPermission(Manifest.permission.CAMERA)))
            {
                var permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                permissionsLauncher.launch(permissions);
            } else {
                // Open dialog
                openDialogCamera();
            }
        } else {
            if (!(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)))
            {
                var permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                permissionsLauncher.launch(permissions);
            } else {
                // Open dialog
                openDialogCamera();
            }
        }
    }

    /**
     * Each option starts an activity for a result with its own request code, and onActivityResult
     * tells the two apart by that code.
     */
    private void openDialogCamera() {
        ReportImageDialog dialog = new ReportImageDialog();
        dialog.setOnOptionClickListener(new ReportImageDialog.OnOptionClickListener() {
            @Override
            public void fromCameraClicked() {
                Log.i("AccountAdapter", "Image from camera");
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With no output Uri supplied, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                // Bitmap in the "data" extra, which onActivityResult reads.
                startActivityForResult(cameraIntent, Constants.RC_CAPTURE_IMAGE);
            }

            @Override
            public void fromGalleryClicked() {
                Log.i("AccountAdapter", "Image from gallery");
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), Constants.RC_CHOOSE_IMAGE);
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void onDestroyView() {
        // Unregisters so that the activity's location helper no longer calls handelZipCodeChanged
        // on this fragment once its view is gone.
        if (PermissionUtil.checkPermissionLocation(mActivity)) {
            ((MonitoringActivity) getActivity()).mGoogleLocationUtil.setOnZipCodeChanged(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener that was set in onViewCreated.
        mAdapter.clearListener();
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture or pick changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Check that it is the picture we returned.
        if (resultCode == Activity.RESULT_OK) {
            // Stays null when the gallery returned no Uri or no readable path, or the request code
            // is unknown. In that case nothing is saved or uploaded.
            Bitmap thumbImage = null;
            if (requestCode == Constants.RC_CHOOSE_IMAGE) {
                //Used when get image from gallery
                Uri uri = data.getData();
                if (uri != null) {
                    // Resolves the content Uri to a file path through LifeLineApp, then decodes
                    // that file into a Bitmap.
                    thumbImage = LifeLineApp.decodeFile(LifeLineApp.galleryPath(mActivity, uri));
                } else {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(mActivity.findViewById(R.id.account_fragment),
                            "Error uploading picture. Please use default gallery.", 0);
                    snackbar.getView().setBackgroundColor(
                            mActivity.getResources().getColor(R.color.red_alert));
                    snackbar.show();

                }
            } else if (requestCode == Constants.RC_CAPTURE_IMAGE) {
                //Used when get image from camera
                thumbImage = (Bitmap) data.getExtras().get("data");
            }
            // The image is compressed, encoded, stored under "base64", shown in the adapter as a
            // circle and then uploaded. commit writes synchronously, so the stored value is in
            // place before the upload starts.
            if (thumbImage != null) {
                mBase64 = encodeTobase64(LifeLineApp.compressBitmap(thumbImage));
                mEditor.putString("base64", mBase64);
                mEditor.commit();
                mAdapter.setAccountPicture(LifeLineApp.getCircleBitmap(thumbImage), mBase64);
                updateUserInfo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A share link opens the panel once.
        if (showShare == true) {
            showShare = false;
            showShareFragment();
        }

        mAnalytics.logScreenView("account");
        // A stored "lifeline_app" of "0" hides the lifelines entry. When the key is absent, the
        // default "1" keeps the entry.
        if (mSettings.getString("lifeline_app", "1").equals("0")) {
            mAdapter.removeItemFromArray(getContext().getResources().getString(R.string.account_lifelines));
        }
        updateAdapter();
    }


    public void updateAdapter() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the list only when appStatus is "0", and appStatus must not be null. Example: if
     * account_items is [A,B,C,D,E], the list becomes [null,A,B,C,D,E]. Then remove(4) drops D,
     * leaving [null,A,B,C,E].
     */
    public void updateAdapter(String appStatus) {
        if (mAdapter != null) {
            if (appStatus.equals("0")) {
                ArrayList<String> items = mAdapter.getmAccountItems();
                items.clear();
                items.add(0, null);

                Collections.addAll(items, mActivity.getResources().getStringArray(R.array.account_items));
                // This is the int overload, so it removes by position and not by value.
                items.remove(4);
                mAdapter.setmAccountItems(items);
            }

            // This check runs whatever appStatus is, so the lifelines entry can be dropped even
            // when the list was not rebuilt.
            if (mSettings.getString("lifeline_app", "1").equals("0")) {
                mAdapter.removeItemFromArray(getContext().getResources().getString(R.string.account_lifelines));
            }

            mAdapter.notifyDataSetChanged();
        }

    }

    public void showShareFragment() {
        SharePanelDialogFragment.newInstance(mView, mAccountTb).show(getFragmentManager(), "SHARE PANEL");
    }

    @Override
    public void handelZipCodeChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a PUT to member/<member_id>, where member_id comes from preferences. The body holds
     * only base64, and is an empty object when base64 is empty. Success and failure are only
     * logged, and nothing retries.
     */
    private void updateUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!mBase64.equals("")) {
                jsonObject.put("base64", mBase64);
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, LifeLineApp.API_URL + "member/" +
                mSettings.getString("member_id", ""), jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", "" + error.toString());
            }
        }) {

            /**
             * Passing the auth token in the header
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token is read when the request is sent, not when it is built.
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        // Volley delivers both callbacks on the main thread.
        LifeLineApp.get().getRequestQueue().add(request);
    }

}

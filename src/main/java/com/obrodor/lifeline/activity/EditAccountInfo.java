/*
 * Lets the member edit their name, email, postal code and profile picture. Starting values come
 * from shared preferences, and changes go to the server as a Volley PUT. onCreate binds the views,
 * wires the click handlers and fills the fields through bindData; when no country is stored, it
 * also fills the postal code by reverse geocoding the current location. A new picture travels from
 * the chooser dialog through onActivityResult into mBase64, which updateUserInfo sends only when
 * it is non-empty. Camera and storage permissions gate both the picture dialog and the loading of
 * the stored picture, and the openDialogCamera flag lets checkPermission open a pending dialog
 * once the grants arrive.
 */
package com.obrodor.lifeline.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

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
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.custom.TintHelper;
import com.obrodor.lifeline.databinding.ActivityEditAccountInfoBinding;
import com.obrodor.lifeline.fragment.ReportImageDialog;
import com.obrodor.lifeline.lazyloader.ImageLoader;
import com.obrodor.lifeline.util.GoogleLocationUtil;
import com.obrodor.lifeline.util.PermissionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAccountInfo extends BaseActivity {

    private ActivityEditAccountInfoBinding binding;

    /**
     * Base64 text of the picture that a save will upload; it is filled by loadImage from the
     * stored value or by a new pick or capture. While it is empty, updateUserInfo leaves the
     * base64 field out of the request.
     */
    private String mBase64 = "";
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    FragmentManager fragmentManager;
    Activity mActivity;
    Analytics mAnalytics;

    ImageView mEditAccountPicPlaceholderIv,
            mEditAccountPicIv;
    EditText mEditAccountNameEt,
            mEditAccountEmailEt,
            mEditAccountLocationEt;

    TextView mEditAccountErrorFullNameTv,
            mEditAccountErrorEmailTv,
            mEditInfoSaveTv;
    /**
     * Set when the user asks for the picture dialog and cleared as soon as the dialog opens.
     * checkPermission opens the dialog only while this is true, so a permission grant with no
     * pending request does not pop it up.
     */
    boolean openDialogCamera = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditAccountInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mEditAccountPicPlaceholderIv = binding.editAccountPicPlaceholderIv;
        mEditAccountPicIv = binding.editAccountPicIv;
        mEditAccountNameEt = binding.editAccountNameEt;
        mEditAccountErrorFullNameTv = binding.editAccountErrorFullNameTv;
        mEditAccountEmailEt = binding.editAccountEmailEt;
        mEditAccountErrorEmailTv = binding.editAccountErrorEmailTv;
        mEditAccountLocationEt = binding.editAccountLocationEt;
        mEditInfoSaveTv = binding.editInfoSaveTv;

        setOnClickEvents();

        // Mode 0 is private mode. bindData reads the profile values from this file, and a
        // successful save writes them back here.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();

        setSupportActionBar(binding.editInfoTb);
        getSupportActionBar().setTitle(null);

        mActivity = this;

        mAnalytics = new Analytics(mActivity);

        startGoogleApiHelper(mActivity);

        mGoogleLocationUtil = new GoogleLocationUtil(mActivity, mGoogleApiHelper);
        mGoogleLocationUtil.enableLocation(mActivity);
        // bindData may issue a storage permission request instead of loading the picture, and
        // onRequestPermissionsResult finishes that load after a grant.
        bindData();

        // A stored country of US switches the postal field to numeric input. Any other stored
        // country leaves the input type alone. Only an empty value triggers a reverse geocode,
        // which fills the field and sets the input type from the countries it finds.
        String countryAlpha = mSettings.getString("country_alpha", "");
        if (countryAlpha.equals("US")) {
            mEditAccountLocationEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            if (countryAlpha.equals(""))
                geocodeAddress(mGoogleLocationUtil.getLocation());
        }

        fragmentManager = getSupportFragmentManager();

        // On recreation, a saved openDialog flag retries the dialog through checkPermission, which
        // still opens it only while openDialogCamera is true.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("openDialog"))
                checkPermission();
        }
    }

    private void setOnClickEvents() {
        binding.editInfoCancelTv.setOnClickListener(view -> {
            mAnalytics.logInteractionEvent("account", "cancel save info");
            finish();
        });

        // Save runs only when every check passes. The button stays disabled until the request's
        // success or error callback enables it again, so repeated taps do not queue extra PUTs.
        binding.editInfoSaveTv.setOnClickListener(view -> {
            if (isValidateInformation()) {
                mAnalytics.logInteractionEvent("account", "save info");
                mEditInfoSaveTv.setEnabled(false);
                updateUserInfo(
                        mEditAccountNameEt.getText().toString(),
                        mEditAccountEmailEt.getText().toString(),
                        mEditAccountLocationEt.getText().toString());
            }
        });

        // Tapping the location icon runs reverse geocoding again on demand, overwriting whatever
        // postal code is in the field when one is found.
        binding.editAccountLocationIv.setOnClickListener(view ->
                geocodeAddress(mGoogleLocationUtil.getLocation()));

        binding.editAccountPicPlaceholderIv.setOnClickListener(view -> openCamera());

        binding.editAccountPicIv.setOnClickListener(view -> openCamera());
    }

    /**
     * When PermissionUtil.isM() is true, the dialog opens only if camera and external-storage read
     * are both granted. Otherwise both permissions are requested, and the dialog waits on
     * openDialogCamera until onRequestPermissionsResult calls checkPermission. When isM() is
     * false, the dialog opens at once.
     */
    private void openCamera() {
        openDialogCamera = true;
        if (PermissionUtil.isM()) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openDialogCamera();
            } else {
                PermissionUtil.requestCameraPermissions(mActivity);
                PermissionUtil.requestStoragePermissions(mActivity);
            }
        } else {
            openDialogCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("edit info");
    }

    /**
     * Clears the pending flag first, so later permission results do not open the dialog again. The
     * two options start the system camera or a gallery chooser, each with its own request code,
     * and onActivityResult tells them apart by that code.
     */
    private void openDialogCamera() {
        openDialogCamera = false;
        ReportImageDialog reportImageDialog = new ReportImageDialog();
        reportImageDialog.setOnOptionClickListener(new ReportImageDialog.OnOptionClickListener() {
            @Override
            public void fromCameraClicked() {
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 1002: camera capture request
                startActivityForResult(takePicture, Constants.RC_CAPTURE_IMAGE);
            }

            @Override
            public void fromGalleryClicked() {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // 1001: gallery pick request
                startActivityForResult(Intent.createChooser(intent, "Select File"),
                        Constants.RC_CHOOSE_IMAGE);
            }
        });
        reportImageDialog.show(fragmentManager, null);
    }

    /**
     * Fills the fields from shared preferences and attaches focus and touch listeners that undo
     * the error styling set by isValidateInformation. The picture loads only when storage read is
     * allowed. This method also runs after a successful save, just before finish.
     */
    public void bindData() {
        String name = mSettings.getString("name", "");
        String email = mSettings.getString("email", "");
        String zip = mSettings.getString("zip", "");
        String base64 = mSettings.getString("base64", "");
        String profile_url_image = mSettings.getString("profile_url_image", "");

        if (!PermissionUtil.isM()) {
            loadImage(base64, profile_url_image);
        } else {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionUtil.requestStoragePermissions(mActivity);
            } else {
                loadImage(base64, profile_url_image);
            }
        }
        mEditAccountLocationEt.setText(zip);
        mEditAccountNameEt.setText(name);
        mEditAccountEmailEt.setText(email);

        // Focusing the email field restores the blue icon, hides the error text, resets the tint
        // and turns the clear button off.
        mEditAccountEmailEt.setOnFocusChangeListener((view, b) -> {
            mEditAccountEmailEt.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.email_blue),
                    null,
                    null,
                    null);
            mEditAccountErrorEmailTv.setVisibility(View.GONE);
            TintHelper.setDefaultTint(mEditAccountEmailEt);
            EditText.disableButtonClear();
        });

        // A touch does the same reset, and buttonClear receives the event and the clear icon
        // before the clear button is turned off. Returning false lets the EditText still handle
        // the touch itself.
        mEditAccountEmailEt.setOnTouchListener((view, motionEvent) -> {
            mEditAccountEmailEt.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.email_blue),
                    null,
                    null,
                    null);
            mEditAccountErrorEmailTv.setVisibility(View.GONE);
            TintHelper.setDefaultTint(mEditAccountEmailEt);
            EditText.buttonClear(view, motionEvent, getResources().getDrawable(R.drawable.clear_x));
            EditText.disableButtonClear();
            return false;
        });

        // The name field gets the same reset on focus and on touch, but it has no clear button.
        mEditAccountNameEt.setOnFocusChangeListener((view, b) -> {
            mEditAccountNameEt.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.name),
                    null,
                    null,
                    null);
            mEditAccountErrorFullNameTv.setVisibility(View.GONE);
            TintHelper.setDefaultTint(mEditAccountNameEt);
        });

        mEditAccountNameEt.setOnTouchListener((view, motionEvent) -> {
            mEditAccountNameEt.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.name),
                    null,
                    null,
                    null);
            mEditAccountErrorFullNameTv.setVisibility(View.GONE);
            TintHelper.setDefaultTint(mEditAccountNameEt);
            return false;
        });
    }

    /**
     * A stored Base64 picture takes precedence over a URL. It is decoded, cropped to a circle,
     * shown and kept in mBase64, so a later save sends it again. With no Base64 but a URL,
     * ImageLoader fetches the image and mBase64 stays empty. When both are empty, the placeholder
     * stays visible.
     */
    private void loadImage(String base64, String pictureUrl) {
        if (!base64.equals("")) {
            mEditAccountPicIv.setImageBitmap(LifeLineApp.getCircleBitmap(decodeBase64(base64)));
            mEditAccountPicIv.setVisibility(View.VISIBLE);
            mEditAccountPicPlaceholderIv.setVisibility(View.INVISIBLE);
            mBase64 = base64;
        } else {
            if (!pictureUrl.equals("")) {
                mEditAccountPicIv.setVisibility(View.VISIBLE);
                ImageLoader imageLoader = new ImageLoader(mActivity);
                imageLoader.DisplayImage(pictureUrl, mEditAccountPicIv, true);
                mEditAccountPicPlaceholderIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds a JSON body with _method set to put alongside the PUT verb and sends it to member/
     * plus the stored member_id, with the auth token in a header. A JSONException is only logged,
     * so the request still goes out with whatever fields were added before it. The progress dialog
     * is shown before queuing, and both callbacks dismiss it.
     */
    private void updateUserInfo(final String name, final String email, final String zip) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("_method", "put");
            postData.put("name", name);
            postData.put("email", email);
            postData.put("zip", zip);
            if (!mBase64.equals("")) postData.put("base64", mBase64);
        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }

        String url = LifeLineApp.API_URL + "member/" + mSettings.getString("member_id", "");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, postData,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        mEditInfoSaveTv.setEnabled(true);
                        LifeLineApp.get().dismissProgressDialog();
                        Log.d("response", response.toString());
                        // Success is judged only by an id field in the response. A response
                        // without one enables the button again and leaves the screen open with no
                        // message.
                        if (response.has("id")) {
                            mEditor.putString("name", name);
                            mEditor.putString("email", email);
                            mEditor.putString("zip", zip);
                            // commit writes synchronously before bindData reloads and the screen
                            // closes. The picture is not written here, because setAccountPicture
                            // stored it when it was chosen.
                            mEditor.commit();
                            bindData();
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mEditInfoSaveTv.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();
                Log.d("Error.Response", error.toString() + "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        LifeLineApp.get().setProgressDialog(EditAccountInfo.this, "Updating...");
        LifeLineApp.get().getRequestQueue().add(jsonObjReq);
    }

    /**
     * Asks the geocoder for up to five addresses at the location and puts the first non-null
     * postal code into the field. Each address visited sets numeric input for US and text input
     * otherwise. For addresses [A without a code, B with one], B's country decides the input type
     * and B's code fills the field. An IOException is only printed.
     */
    private void geocodeAddress(Location currentLocation) {
        try {
            Geocoder geocoder = new Geocoder(this);

            double longitude = currentLocation.getLongitude();
            double latitude = currentLocation.getLatitude();

            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 5);
            if (addressList != null && addressList.size() != 0) {
                boolean found = false;
                Iterator<Address> iterator = addressList.iterator();
                while (iterator.hasNext()) {
                    Address address = iterator.next();
                    if (address.getCountryCode().equals("US")) {
                        mEditAccountLocationEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        mEditAccountLocationEt.setInputType(InputType.TYPE_CLASS_TEXT);
                    }

                    if (address.getPostalCode() != null) {
                        found = true;
                        Log.i("EditAccountLocation", "geocodeAddress: " + address.getPostalCode());
                        mEditAccountLocationEt.setText(address.getPostalCode());
                        break;
                    }
                }

                // When no address has a postal code, or the lookup returns nothing, the keyboard
                // is hidden so the red snackbar can be seen.
                if (!found) {
                    hideSoftKeyboard();
                    LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.not_postal_code), Snackbar.LENGTH_LONG);
                }
            } else {
                Log.e("EditAccountLocation", "geocodeAddress: " + "error reverse geocoding");
                hideSoftKeyboard();
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.not_postal_code), Snackbar.LENGTH_LONG);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks both fields before returning, so the name and email errors can show together; the
     * postal code is not checked. A name must split on single spaces into at least two pieces:
     * "Ann Lee" gives 2 and passes, "Ann" gives 1 and fails. "Ann " also fails, because split
     * drops trailing empty strings.
     */
    private boolean isValidateInformation() {
        boolean response = true;
        String name = mEditAccountNameEt.getText().toString();
        String email = mEditAccountEmailEt.getText().toString();
        String[] fullName;

        if (name.equals("")) {
            mEditAccountNameEt.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.name_orange),
                    null,
                    null,
                    null);
            TintHelper.setTint(mEditAccountNameEt, getResources().getColor(R.color.orange_llr));
            mEditAccountErrorFullNameTv.setText(getString(R.string.required));
            mEditAccountErrorFullNameTv.setVisibility(View.VISIBLE);
            response = false;
        } else {
            fullName = name.split(" ");
            if (fullName.length < 2) {
                mEditAccountNameEt.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.name_orange),
                        null,
                        null,
                        null);
                TintHelper.setTint(mEditAccountNameEt, getResources().getColor(R.color.orange_llr));
                mEditAccountErrorFullNameTv.setText(getString(R.string.first_last_name_required));
                mEditAccountErrorFullNameTv.setVisibility(View.VISIBLE);
                response = false;
            }
        }

        // The error style adds the clear icon and turns the clear button on; the focus and touch
        // listeners turn it off again.
        if (email.equals("")) {
            mEditAccountEmailEt.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.email_red),
                    null,
                    getResources().getDrawable(R.drawable.clear_x),
                    null);
            TintHelper.setTint(mEditAccountEmailEt, getResources().getColor(R.color.orange_llr));
            mEditAccountErrorEmailTv.setText(getString(R.string.required));
            mEditAccountErrorEmailTv.setVisibility(View.VISIBLE);
            EditText.enableButtonClear();
            response = false;
        } else if (!isEmailValid(email)) {
            mEditAccountEmailEt.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.email_red),
                    null,
                    getResources().getDrawable(R.drawable.clear_x),
                    null);
            TintHelper.setTint(mEditAccountEmailEt, getResources().getColor(R.color.orange_llr));
            mEditAccountErrorEmailTv.setText(getString(R.string.invalid_email));
            mEditAccountErrorEmailTv.setVisibility(View.VISIBLE);
            EditText.enableButtonClear();
            response = false;
        }
        return response;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result is ignored, and the current picture stays.
        if (resultCode == RESULT_OK) {
            Bitmap bm = null;

            // Gallery picks arrive as a content URI. The DATA column gives a file path, which is
            // decoded into a bitmap. Without a path, the URI's own stream is decoded.
            if (requestCode == Constants.RC_CHOOSE_IMAGE) {
                Uri uri = data.getData();
                if (uri != null) {
                    bm = LifeLineApp.decodeGalleryPick(mActivity, uri);
                } else {
                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.account_fragment),
                            "Error uploading picture. " +
                                    "Please use default gallery.",
                            Snackbar.LENGTH_LONG);
                    snackbar.getView()
                            .setBackgroundColor(mActivity.getResources()
                                    .getColor(R.color.red_alert));
                    snackbar.show();
                }

            } else if (requestCode == Constants.RC_CAPTURE_IMAGE) {
                // The camera intent gives no output location, so only the small bitmap in the data
                // extra comes back.
                bm = (Bitmap) data.getExtras().get("data");
            }

            // The picture and mBase64 are replaced only when a bitmap was decoded. Otherwise the
            // previous picture stays.
            if (bm != null) {
                // The compressed copy is encoded for upload and storage, while the screen shows a
                // circle crop of the uncompressed bitmap.
                mBase64 = encodeTobase64(LifeLineApp.compressBitmap(bm));
                setAccountPicture(LifeLineApp.getCircleBitmap(bm), mBase64);
            }
        }
    }

    /**
     * Shows the picture and stores its Base64 at once with apply. The picture therefore stays in
     * preferences even if the user then cancels, while name, email and zip are stored only after a
     * successful save.
     */
    public void setAccountPicture(Bitmap bm, String base64) {
        mBase64 = base64;
        mEditAccountPicIv.setImageBitmap(bm);
        mEditAccountPicIv.setVisibility(View.VISIBLE);
        mEditAccountPicPlaceholderIv.setVisibility(View.INVISIBLE);
        mEditor.putString("base64", base64);
        mEditor.apply();
    }

    /**
     * Opens the picture dialog only when a request is pending and, if isM() is true, only when
     * camera and storage read are both granted.
     */
    private void checkPermission() {
        if (PermissionUtil.isM()) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (openDialogCamera) openDialogCamera();
            }
        } else {
            if (openDialogCamera) openDialogCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 5: storage permission request
        if (requestCode == PermissionUtil.REQUEST_STORAGE && PermissionUtil.verifyPermissions(grantResults)) {
            // A storage grant loads the stored picture that bindData held back, then retries any
            // pending dialog.
            loadImage(mSettings.getString("base64", ""),
                    mSettings.getString("profile_url_image", ""));
            checkPermission();
        }

        // 3: camera permission request
        if (requestCode == PermissionUtil.REQUEST_CAMERA) {
            if (PermissionUtil.verifyPermissions(grantResults))
                checkPermission();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

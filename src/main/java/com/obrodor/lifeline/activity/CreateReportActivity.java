/*
 * Builds a new report from intent extras and user input, then sends it to the reports API.
 * onCreate reads the location, address and report type, stamps the current time and wires the
 * anonymous switch, the photo button and, for meetup reports only, a date picker that chains into
 * a time picker. The chosen photo reaches mBase64 through a permission check, ReportImageDialog
 * and onActivityResult. The create menu item passes these shared fields to addReportv1, which
 * posts a ReportsBody and on success returns to MonitoringActivity.
 */
package com.obrodor.lifeline.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.ReportsBody;
import com.obrodor.lifeline.api.ReportsClient;
import com.obrodor.lifeline.databinding.ActivityCreateReportBinding;
import com.obrodor.lifeline.fragment.DatePickerDialogFragment;
import com.obrodor.lifeline.fragment.ReportImageDialog;
import com.obrodor.lifeline.fragment.TimePickerDialogFragment;
import com.obrodor.lifeline.util.PermissionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreateReportActivity extends BaseActivity implements DatePickerDialogFragment.IDateSelected , TimePickerDialogFragment.ITimeSelected {

    /**
     * The US locale keeps the digits in API strings independent of the device language. sDateOnly
     * and sTimeOnly output are joined with a space to rebuild the sApi shape, e.g. "2024-03-05" +
     * " " + "14:30:00".
     */
    static final SimpleDateFormat sDateOnly = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    static final SimpleDateFormat sTimeOnly = new SimpleDateFormat("HH:mm:ss", Locale.US);

    private ActivityCreateReportBinding binding;
    private final int REQUEST_PICK_ADDRESS = 1003;


    //Gallery
    public static final int MEDIA_TYPE_IMAGE = 1;
    FragmentManager fragmentManager;

    /**
     * mApiDate is the value sent as the meetup time and mDate is its display form. mMeetupApi
     * holds the date part picked for a meetup. mBase64 holds the encoded photo, or null if none
     * was chosen. mLat and mLon stay as strings until addReportv1 parses them.
     */
    String mAddress, mMeetup_at, mType, mMessage, mEncodedImage, mDate, mApiDate, mMeetupApi, mLat, mLon, mBase64;
    Analytics mAnalytics;
    /**
     * Set when the photo button is tapped and cleared when the picker dialog opens;
     * checkPermission opens the dialog only while it is true.
     */
    boolean openDialogCamera = false;
    Activity mActivity;
    SharedPreferences mSettings;
    static Uri sImageUri;

    /**
     * The display format uses the default locale, e.g. "March 05, 2024 @ 02:30 PM". onTimeSelected
     * splits the text on the "@".
     */
    static final SimpleDateFormat sFull = new SimpleDateFormat("MMMM dd, yyyy @ hh:mm aa");
    static final SimpleDateFormat sApi = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * "1" or "0", kept in step with the anonymous switch.
     */
    String mAnonymous = "0";

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity starts. The callback ignores the grant map;
     * openCameraAndCheckPermissions re-reads the current grants each time it runs.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        mActivity = this;
        //Analytics
        mAnalytics = new Analytics(this);

        //Get intent data
        Bundle extras = getIntent().getExtras();
        // Without extras, the location, address and type fields all stay null.
        if (extras != null) {
	    mLat = extras.getString("lat");
            mLon = extras.getString("lon");
            mAddress = extras.getString("address");
            mType = extras.getString("report_type");
        }

        // This preferences file supplies organization_id and member_id when the report is
        // submitted.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);
        //ToolBar
        setSupportActionBar(binding.createReportTb);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Location textView
        binding.createReportLocationTv.setText(mAddress);

        binding.createReportAnonymousSw.setThumbResource(R.drawable.switch_thumb_shape_generic);
        binding.createReportAnonymousSw.setTrackResource(R.drawable.switch_track_shape_generic);

        //Date time textView
        Date dt = new Date();
        mApiDate = sApi.format(dt);
        mDate = sFull.format(dt);
        // Upper-cases only the first character, so a locale that writes month names in lower case
        // still shows a capital.
        mDate = mDate.substring(0,1).toUpperCase() + mDate.substring(1);
        binding.createReportDatetimeTv.setText(mDate);

        // Only meetup reports let the user move the time. The label is wrapped in the
        // underline_text markup, and a tap opens the date picker; onDateSelected then opens the
        // time picker.
        if(mType.equals("meetup")){
            binding.createReportDatetimeTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.underline_text), binding.createReportDatetimeTv.getText().toString())));
            binding.createReportDatetimeTv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
                    datePicker.setDateSelectedListener(CreateReportActivity.this);
                    datePicker.setMeetup();
                    datePicker.show(getSupportFragmentManager(), "DATE");
                }
            });
        }

        //FragmentTransaction for the Camera//
        fragmentManager = getSupportFragmentManager();
        // After recreation, a saved "openDialog" flag calls checkPermission, which opens the
        // picker only when its own conditions hold.
        if(savedInstanceState != null) {
            boolean openDialog = savedInstanceState.getBoolean("openDialog");
            if(openDialog) {
                //When the screen rotates we open the Dialog only if user press the camera btn and after that get back from the permission dialog
                checkPermission();
            }
        }
        // Seed the value from the switch's current state; the listener below keeps it current
        // afterwards.
        mAnonymous = binding.createReportAnonymousSw.isChecked() ? "1" : "0";
        binding.createReportAnonymousSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mAnonymous = b ? "1" : "0";
            }
        });
        binding.createReportAddPicIv.setOnClickListener(view -> {
            // The flag must be set first, because openDialogCamera and checkPermission both rely
            // on it.
            openDialogCamera = true;
            openCameraAndCheckPermissions();
        });


    }

    /**
     * Below Marshmallow the dialog opens at once. Otherwise the required set depends on the API
     * level: 34+ needs CAMERA plus either READ_MEDIA_VISUAL_USER_SELECTED or READ_MEDIA_IMAGES, 33
     * needs CAMERA and READ_MEDIA_IMAGES, and lower levels need CAMERA and READ_EXTERNAL_STORAGE.
     * If any are missing, the request is launched and the dialog is not opened on this call.
     */
    private void openCameraAndCheckPermissions() {
        if (!PermissionUtil.isM()) {
            openDialogCamera();
        } else {
            // This initial array is used only in the pre-33 branch; the other branches replace it.
            String [] permissions = new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ) {
                // On 34+ a grant to only some photos is enough, so either media permission
                // satisfies the check.
                if (hasPermission(Manifest.permission.CAMERA) &&
                        (hasPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ||
                                hasPermission(Manifest.permission.READ_MEDIA_IMAGES))) {
                    openDialogCamera();
                } else {
                    permissions = new String[] {Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                    permissionsLauncher.launch(permissions);
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU){
                if (hasPermission(Manifest.permission.READ_MEDIA_IMAGES) && hasPermission(Manifest.permission.CAMERA)) {
                    openDialogCamera();
                } else {
                    permissions = new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                    permissionsLauncher.launch(permissions);
                }
            } else {
                if(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) {
                    openDialogCamera();
                }else {
                    permissionsLauncher.launch(permissions);
                }
            }
        }
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Acts only on RESULT_OK. A gallery pick decodes the returned URI and shows a snack bar if
     * there is no URI or no bitmap. A camera capture without EXTRA_OUTPUT returns a small bitmap
     * in the "data" extra. The preview shows the uncompressed bitmap, while mBase64 holds the
     * compressed, encoded one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.RC_CHOOSE_IMAGE) {
                Uri selectImage = data.getData();

                if (selectImage != null) {
                    Bitmap bitmap = LifeLineApp.decodeGalleryPick(this, selectImage);
                    if (bitmap != null) {
                        mBase64 = encodeTobase64(LifeLineApp.compressBitmap(bitmap));
                        binding.createReportAddPicIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        binding.createReportAddPicIv.setImageBitmap(bitmap);
                    } else {
                        LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.create_report_error_updloading_picture), 0);
                    }
                } else {
                    LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.create_report_error_updloading_picture), 0);
                }
                //Handle Camera
            } else if (requestCode == Constants.RC_CAPTURE_IMAGE) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                mBase64 = encodeTobase64(LifeLineApp.compressBitmap(bitmap));
                binding.createReportAddPicIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.createReportAddPicIv.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh the activity reference used by the snack bars, progress dialog and request
        // callbacks.
        mActivity = this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.menu_activity_create_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_create_report_create) {
            // Disabled so a second tap cannot send a duplicate report while the request is in
            // flight; both callbacks enable it again.
            item.setEnabled(false);
            mAnalytics.logInteractionEvent("reports", "add report", mType);
            // A missing organization_id is sent as "". Double.valueOf parses the lat and lon
            // strings taken from the extras.
            addReportv1(mSettings.getString("organization_id", ""), mType, mApiDate, Double.valueOf(mLat), Double.valueOf(mLon), binding.createReportMessageEt.getText().toString(), mBase64, mAnonymous, item);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void openDialogCamera() {
        // Clear the flag so a later recreation or permission result does not reopen the dialog.
        openDialogCamera = false;
        ReportImageDialog dialog = new ReportImageDialog();
        dialog.setOnOptionClickListener(new ReportImageDialog.OnOptionClickListener() {
            @Override
            public void fromCameraClicked() {
                Log.i("CreateReportActivity", "Image from camera");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, Constants.RC_CAPTURE_IMAGE);
            }

            @Override
            public void fromGalleryClicked() {
                Log.i("CreateReportActivity", "Image from gallery");
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), Constants.RC_CHOOSE_IMAGE);
            }
        });
        dialog.show(fragmentManager, null);

    }


    /**
     * From Marshmallow on, the dialog opens only if CAMERA and READ_EXTERNAL_STORAGE are granted
     * and the photo button was tapped. Below Marshmallow, only the tap flag is checked.
     */
    private void checkPermission()
    {
        if(PermissionUtil.isM())
        {
            //Check first if we landed here from the PermissionDialog
            if(ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && openDialogCamera)
            {
                openDialogCamera();
            }
        }
        else
        {
            if(openDialogCamera) {
                //When the screen rotates we open the Dialog only if user press the camera btn and after that get back from the permission dialog
                openDialogCamera();
            }
        }
    }

    /** Send create report message **/
    public void addReportv1(String organization_id, String type, String meetup, double lat, double lon, String message, String base64, String anonymous, MenuItem item) {
        // The progress dialog stays up until one of the callbacks below dismisses it.
        LifeLineApp.get().setProgressDialog(mActivity, "Creating Report");
        // Drops the last character of API_URL, so a base URL that ends in '/' loses the slash
        // before Retrofit joins it with the endpoint paths.
        RestAdapter retrofit = new RestAdapter.Builder()
                .setEndpoint(LifeLineApp.API_URL.substring(0, LifeLineApp.API_URL.length() - 1))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        ReportsClient uploadAPis = retrofit.create(ReportsClient.class);
        ReportsBody body = new ReportsBody();
        body.setOrganization_id(organization_id);
        body.setMember_id(mSettings.getString("member_id", ""));
        body.setType(type);
        // Uses the mType field rather than the type parameter; they match when called from
        // onOptionsItemSelected. Non-meetup reports send a null meetup.
        if(mType.equals("meetup")){
            body.setMeetup(meetup);
        }
        else{
            body.setMeetup(null);
        }
        body.setLat(String.valueOf(lat));
        body.setLon(String.valueOf(lon));
        body.setMessage(message);
        body.setBase64(base64);
        // Only "1" is passed through; any other value is sent as null.
        if(anonymous.equals("1")){
            body.setAnonymous(anonymous);
        }
        else{
            body.setAnonymous(null);
        }
        // Retrofit 1 delivers the callback asynchronously. CLEAR_TOP with SINGLE_TOP reuses an
        // existing MonitoringActivity below this one, and finish() removes this screen.
        uploadAPis.createReport(LifeLineApp.AUTH_TOKEN, body, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                LifeLineApp.get().dismissProgressDialog();
                item.setEnabled(true);
                Log.d("CreateReportActivity", response.toString());
                Intent intent = new Intent(mActivity, MonitoringActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
            @Override
            public void failure(RetrofitError error) {
                LifeLineApp.get().dismissProgressDialog();
                item.setEnabled(true);
                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.create_report_error_updloading_report), 0);
            }
        });
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // The time picker is shown first, but the rest of this method runs before the user picks a
        // time, so the label first shows midnight of the chosen day.
        TimePickerDialogFragment timePicker = new TimePickerDialogFragment();
        timePicker.setTimeSelectedListener(this);
        timePicker.show(getSupportFragmentManager(), "TIME");

        // The deprecated Date constructor takes the year minus 1900 and a zero-based month. For
        // example, 2024, 2, 5 becomes Date(124, 2, 5), which gives mMeetupApi "2024-03-05" and
        // mApiDate "2024-03-05 00:00:00".
        Date dt = new Date(year-1900, month, day);
        mApiDate = sApi.format(dt);
        mMeetupApi = sDateOnly.format(dt);
        mDate = sFull.format(dt);
        mDate = mDate.substring(0,1).toUpperCase() + mDate.substring(1);
        binding.createReportDatetimeTv.setText(mDate);
    }

    @Override
    public void onTimeSelected(int hours, int minutes, String timeSet) {
        Log.d("CreateLifeLine", "onTimeSelected: " +hours + ":" +minutes + " " + timeSet);
        // Converts to 24-hour form: 2 "PM" becomes 14, 12 "AM" becomes 0 and 12 "PM" becomes 12.
        // Only the time of d is formatted, so its year, month and day have no effect.
        Date d = new Date(2020, 1, 1, hours % 12 + (timeSet.equals("PM") ? 12 : 0), minutes);
        SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.disarm_time_format));

        String timeString = sdf.format(Long.valueOf(d.getTime()));
        String text = binding.createReportDatetimeTv.getText().toString();
        // Keeps the label text before the first "@" and appends the newly formatted time.
        String newText = text.substring(0,text.indexOf("@")) + " " + timeString ;
        // Joins the date from onDateSelected with the picked time, e.g. "2024-03-05 14:30:00".
        mApiDate = mMeetupApi + " " +  sTimeOnly.format(Long.valueOf(d.getTime()));
        binding.createReportDatetimeTv.setText(newText);
        // Wraps the new label in the underline markup again, since the plain setText above
        // replaced it.
        binding.createReportDatetimeTv.setText(Html.fromHtml(String.format(getResources().getString(R.string.underline_text), binding.createReportDatetimeTv.getText().toString())));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A granted REQUEST_STORAGE or REQUEST_CAMERA result calls checkPermission. Every code
        // other than REQUEST_CAMERA, REQUEST_STORAGE included, also goes to super.
        if (requestCode == PermissionUtil.REQUEST_STORAGE && PermissionUtil.verifyPermissions(grantResults))
            checkPermission();
        if(requestCode == PermissionUtil.REQUEST_CAMERA)
        {
            if(PermissionUtil.verifyPermissions(grantResults))
            {
                checkPermission();
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

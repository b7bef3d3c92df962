/*
 * Loads one alert, identified by the "id" extra, through a Retrofit client and fills in its date,
 * message, organisation name and images. The coordinates are reverse-geocoded on a worker thread.
 * The verify button checks the app-wide list of verified ids, records the id, and posts a
 * verification. On success it shows a confirmation dialog, and dismissing that dialog, reported
 * through onDismiss, finishes the screen. Both requests show the app's progress dialog and dismiss
 * it in success and failure alike.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.animation.AlphaAnimation;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.AlertsClient;
import com.obrodor.lifeline.databinding.ActivityDetailsAlertBinding;
import com.obrodor.lifeline.fragment.VerifyConfirmationDialogFragment;
import com.obrodor.lifeline.lazyloader.ImageLoader;
import com.obrodor.lifeline.model.Alert;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AlertDetailsActivity extends BaseActivity
    implements VerifyConfirmationDialogFragment.OnConfirmDismiss {

  private ActivityDetailsAlertBinding binding;

  Activity mActivity;

  protected AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
  protected AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);

  /**
   * Stays empty when the screen is opened without extras, and that empty id is then used for both
   * requests.
   */
  String alertId = "";

  /**
   * sdf parses the date as the server sends it. displayFormat turns it into a long month-name form
   * for display.
   */
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  SimpleDateFormat displayFormat = new SimpleDateFormat("MMMM dd, yyyy @ HH:mm aa");

  boolean visible = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityDetailsAlertBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    mActivity = this;

    Bundle extras = getIntent().getExtras();

    if (extras != null) {
      alertId = extras.getString("id");
    }

    setSupportActionBar(binding.alertDetailsTb);
    getSupportActionBar().setTitle(null);

    getReport();

    binding.alertDetailsVerifyBtn.setOnClickListener(v -> verifyAlert(alertId));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menuAdd) {
    MenuInflater inflater = new MenuInflater(this);
    inflater.inflate(R.menu.menu_activty_report_details, menuAdd);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.menu_report_details_close) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void getReport() {

    String url = LifeLineApp.API_URL.substring(0, LifeLineApp.API_URL.length() - 2);

    RestAdapter restAdapter =
        new RestAdapter.Builder().setEndpoint(url).setLogLevel(RestAdapter.LogLevel.BASIC).build();

    AlertsClient client = restAdapter.create(AlertsClient.class);

    // Retrofit delivers this callback on the main thread, so views are updated directly here.
    client.getAlert(LifeLineApp.AUTH_TOKEN, alertId, new Callback<Alert>() {

      @Override
      public void success(Alert alert, Response response) {

        LifeLineApp.get().dismissProgressDialog();

        // Header and organisation images are loaded only when their URL is non-empty.
        if (!alert.media.url.equals("")) {
          ImageLoader imgLoader = new ImageLoader(mActivity);
          imgLoader.DisplayImage(alert.media.url, binding.alertDetailsHeaderIv);
        }

        getGeolocationAddress(alert.lat, alert.lon);

        String date = alert.date;

        // If the date does not match sdf's pattern, the raw server string is shown instead.
        try {
          Date d = sdf.parse(alert.date);
          date = displayFormat.format(d);
        } catch (ParseException e) {
          e.printStackTrace();
        }

        binding.alertDetailsDatetimeTv.setText(date);
        binding.alertDetailsBodyTv.setText(alert.message);
        binding.alertDetailsCreatedByTv.setText(alert.organization.name);
        if (!alert.organization.icon.url.equals("")) {
          new ImageLoader(mActivity).DisplayImage(alert.organization.icon.url,
              binding.alertDetailsCreatedByIv);
        }
      }

      @Override
      public void failure(RetrofitError error) {
        LifeLineApp.get().dismissProgressDialog();
        // Any load failure closes the screen rather than showing empty fields.
        finish();
      }
    });

    // The dialog is shown after the call is queued. Both callback paths dismiss it.
    LifeLineApp.get().setProgressDialog(mActivity, "Getting alert details...");
  }

  private void getGeolocationAddress(float lat, float lon) {
    // The lookup blocks, so it runs on a worker thread and the text is set on the main thread.
    new Thread(() -> {
      Geocoder geocoder;
      List<Address> addresses;
      geocoder = new Geocoder(mActivity);

      try {
        // Only the first match is requested. Its first two address lines are joined with a comma.
        // An IOException leaves the address text unchanged.
        addresses = geocoder.getFromLocation(lat, lon, 1);
        if (addresses == null || addresses.size() == 0) {
          runOnUiThread(() -> binding.alertDetailsAddressTv.setText("Error reverse geocoding."));
        } else {
          Address addr = addresses.get(0);
          runOnUiThread(() -> binding.alertDetailsAddressTv.setText(
              String.format("%s, %s", addr.getAddressLine(0), addr.getAddressLine(1))));
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }).start();
  }

  private void verifyAlert(String alertId) {

    // verifiedListOfIds lives in LifeLineApp, so an alert verified once is blocked from being
    // verified again from any instance of this screen while the list holds it.
    for (String id : LifeLineApp.verifiedListOfIds) {
      if (id.equals(alertId)) {
        LifeLineApp.showRedSnackBar(mActivity,
            getResources().getString(R.string.alert_details_only_once_verify),
            0);
        return;
      }
    }

    // The id is recorded before the request is sent, so it stays in the list even if the request
    // then fails.
    LifeLineApp.verifiedListOfIds.add(alertId);

    String url = LifeLineApp.API_URL.substring(0, LifeLineApp.API_URL.length() - 2);

    RestAdapter restAdapter =
        new RestAdapter.Builder().setEndpoint(url).setLogLevel(RestAdapter.LogLevel.BASIC).build();

    AlertsClient client = restAdapter.create(AlertsClient.class);

    client.verifyAlert(LifeLineApp.AUTH_TOKEN, alertId, new Callback<JSONObject>() {
      @Override
      public void success(JSONObject object, Response response) {

        LifeLineApp.get().dismissProgressDialog();

        Log.d("Response", response.toString());

        showDialog();
      }

      @Override
      public void failure(RetrofitError error) {
        LifeLineApp.get().dismissProgressDialog();

        Log.d("Error", error.toString());
      }
    });

    LifeLineApp.get().setProgressDialog(mActivity, "Verifying alert");
  }

  private void showDialog() {
    VerifyConfirmationDialogFragment dialog = new VerifyConfirmationDialogFragment();
    dialog.setOnConfirmDismiss(this);

    // commitAllowingStateLoss lets the dialog be added even if the response arrives after the
    // activity has saved its state.
    getSupportFragmentManager().beginTransaction().add(dialog, null).commitAllowingStateLoss();
  }

  @Override
  public void onDismiss() {
    finish();
  }
}

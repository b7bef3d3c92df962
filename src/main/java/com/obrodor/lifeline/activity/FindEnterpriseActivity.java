/*
 * Lists partner organizations and checks whether the user's stored email belongs to the one
 * tapped. populateEnterpriseList fetches organizations with a Volley GET carrying the auth token,
 * parses each id and name, and binds them to a RecyclerView whose rows attach an onClickEnterprise
 * listener; typing refilters through updateViewBasedOnSearch. A tap stores the row in
 * mOrganizationSelected and calls verifyEmail. verifyEmail posts the email and organization id
 * through Retrofit and, by the returned status code, redirects to sign-in, opens
 * VerifyEnterpriseActivity or adds a dialog. mAdminRequest carries state between successive
 * verifyEmail calls to choose among those dialogs.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.OrganizationListAdapter;
import com.obrodor.lifeline.api.EnterpriseVerifyBody;
import com.obrodor.lifeline.api.EnterpriseVerifyClient;
import com.obrodor.lifeline.databinding.ActivityFindEnterpriseBinding;
import com.obrodor.lifeline.fragment.EnterpriseValidateDialogFragment;
import com.obrodor.lifeline.fragment.OrganizationEmailDialogFragment;
import com.obrodor.lifeline.fragment.RequestAccessDialogFragment;
import com.obrodor.lifeline.model.Organization;
import com.obrodor.lifeline.util.JsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;

public class FindEnterpriseActivity extends BaseActivity {

    /**
     * Tag under which every dialog fragment added in verifyEmail is registered.
     */
    private static final String ENTERPRISE_MESSAGE = "Enterprise_Message";
    private ActivityFindEnterpriseBinding binding;

    protected AlphaAnimation mFadeIn = new AlphaAnimation(0.0f, 1.0f);
    protected AlphaAnimation mFadeOut = new AlphaAnimation(1.0f, 0.0f);
    boolean mVisible = true;

    /**
     * Most recent instance, used by the static finishActivity and as the context in callbacks;
     * onDestroy clears it only while it is still this instance.
     */
    static Activity mActivity;
    OrganizationListAdapter mOrganizationAdapter;
    ArrayList<Organization> mOrganizationList = new ArrayList<>();
    ArrayList<Organization> mCurrentList = new ArrayList<>();
    FragmentManager mFragmentManager = getSupportFragmentManager();
    /**
     * Changes only in the 103/104 branch of verifyEmail: set true after the validate dialog and
     * reset to false after the email dialog. While true, the next 103/104 response opens the
     * access request dialog with its admin flag set.
     */
    public boolean mAdminRequest = false;
    private SharedPreferences mSettings;
    /**
     * The organization that verifyEmail sends and its callback reads; onClickEnterprise sets it
     * just before each check.
     */
    Organization mOrganizationSelected;
	Analytics mAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFindEnterpriseBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );
        setSupportActionBar(binding.findEntepriseTb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mActivity = this;
        // verifyEmail reads the "email" key from these preferences and sends an empty string when
        // the key is absent.
        mSettings = getSharedPreferences( "com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE );

        populateEnterpriseList();
	    // Created in onCreate, so it exists before onResume logs the screen view.
	    mAnalytics = new Analytics( mActivity );

	    // Fade the search container out once the app bar collapses past the threshold, and back in when it expands
	    binding.findEntepriseAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means fully expanded, and values below -25 count as collapsed;
                // exactly -25 changes nothing. mVisible makes each fade run once per crossing.
                if( i < -25 && mVisible ){
                    binding.findEntepriseContainerFl.setAnimation( mFadeOut );
                    mFadeOut.setDuration( 1200 );
                    binding.findEntepriseContainerFl.setVisibility( View.GONE );
                    binding.findEntepriseContainerFl.startAnimation( mFadeOut );
                    // The field is disabled while its container is gone, so it takes no input off
                    // screen.
                    binding.findEntepriseSearchEt.setEnabled( false );
                    mVisible = false;
                }
                else if( i > -25 && !mVisible ){
                    binding.findEntepriseContainerFl.setAnimation( mFadeIn );
                    mFadeIn.setDuration( 1200 );
                    binding.findEntepriseSearchEt.setEnabled( true );
                    binding.findEntepriseContainerFl.setVisibility( View.VISIBLE );
                    binding.findEntepriseContainerFl.startAnimation( mFadeIn );
                    mVisible = true;
                }

            }
        });

	    binding.findEntepriseSearchEt.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
			    updateViewBasedOnSearch(s.toString());
		    }

		    @Override
		    public void afterTextChanged(Editable editable) {

		    }
	    });
    }

	@Override
	protected void onResume() {
		super.onResume();
	    mAnalytics.logScreenView( "enterprise partners list" );
	}

	@Override
	protected void onStop() {
		// Closes the soft keyboard once the activity stops being visible.
		hideSoftKeyboard();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if( mActivity == this ) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public void updateViewBasedOnSearch( String search ) {
        // Matching is a case-insensitive substring test with no accent folding. An empty search
        // keeps every organization.
        mCurrentList = new ArrayList<>();

        for( Organization organization :mOrganizationList ) {
            String organizationName = organization.mName;
            if( organizationName.toLowerCase().contains( search.toLowerCase() ) ) {
                mCurrentList.add( organization );
            }
        }

        // The anonymous subclass indexes the field mCurrentList at bind time. This works because
        // the field was just reassigned to the same list handed to this adapter.
        mOrganizationAdapter = new OrganizationListAdapter( mActivity, mCurrentList ){
            @Override
            public void onBindViewHolder(OrganizationListAdapter.OrganizationHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final Organization organization = mCurrentList.get( position );
                holder.organization_name.setText(mCurrentList.get( position ).mName);
                // Each bind attaches a listener holding that row's organization, so a recycled
                // holder acts on the organization it currently shows.
                holder.container_enterprise_item.setOnClickListener(new onClickEnterprise( organization ));
            }
        };

        binding.findEntepriseListRv.setAdapter( mOrganizationAdapter );
    }

    private void populateEnterpriseList() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                LifeLineApp.API_URL + "organizations",
                null,
                new com.android.volley.Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Each element must be an object with string "id" and "name". A
                            // missing key throws JSONException, which the catch only prints,
                            // leaving no adapter attached and the progress dialog open.
                            for( int i = 0; i < response.length(); i++ ) {
                                JSONObject jsonObject = response.getJSONObject( i );
                                Organization organization = new Organization();
                                organization.mId = jsonObject.getString( "id" );
                                organization.mName = jsonObject.getString( "name" );

                                mOrganizationList.add( organization );
                            }

                            // Both fields share one list here. updateViewBasedOnSearch replaces
                            // mCurrentList with a new list rather than editing it, so the full
                            // list stays intact.
                            mCurrentList = mOrganizationList;

                            mOrganizationAdapter = new OrganizationListAdapter( FindEnterpriseActivity.this, mCurrentList ){
                                @Override
                                public void onBindViewHolder(OrganizationListAdapter.OrganizationHolder holder, int position) {
                                    super.onBindViewHolder(holder, position);
                                    final Organization organization = mCurrentList.get( position );
                                    holder.organization_name.setText(mCurrentList.get( position ).mName);
                                    holder.container_enterprise_item.setOnClickListener(new onClickEnterprise( organization ));
                                }
                            };

	                        binding.findEntepriseListRv.setLayoutManager( new LinearLayoutManager( FindEnterpriseActivity.this ) );
	                        binding.findEntepriseListRv.setAdapter( mOrganizationAdapter );
                            LifeLineApp.get().dismissProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LifeLineApp.get().dismissProgressDialog();
                Log.d("Error.Response", error.toString()+"");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return params;
            }
        };

        // The dialog is shown before the request is queued. The success and error listeners both
        // dismiss it, except on the JSON parse failure path.
        LifeLineApp.get().setProgressDialog(mActivity,getResources().getString(R.string.findEnterprise_load));
        LifeLineApp.get().getRequestQueue().add( jsonArrayRequest );
    }

    public static void finishActivity() {
        if( mActivity != null ) {
            mActivity.finish();
        }
    }

    public void verifyEmail(final boolean showEmailDialog) {
	    // The body pairs the saved email with the selected organization's id. The status code in
	    // the parsed response picks the next step.
	    LifeLineApp.getRestAdapter().create(EnterpriseVerifyClient.class).enterpriseMember(LifeLineApp.AUTH_TOKEN,
			    new EnterpriseVerifyBody(
					    mSettings.getString("email", ""),
					    mOrganizationSelected.mId), new Callback<com.obrodor.lifeline.api.Response>() {
		    @Override
		    public void success(com.obrodor.lifeline.api.Response response, retrofit.client.Response responseOut) {
			    LifeLineApp.get().dismissProgressDialog();

			    // 106 calls redirectSignIn. 105 is logged as success and opens
			    // VerifyEnterpriseActivity. 100 and 101 open the access request dialog. 103 and
			    // 104 step through the dialogs below. Any other code only dismisses the progress
			    // dialog.
			    switch (response.getStatusCode()) {
				    case 106:
					    redirectSignIn();
					    break;
				    case 105:
						mAnalytics.logInteractionEvent( "onboarding", "organization check", "success" );
					    Intent intent = new Intent( FindEnterpriseActivity.this, VerifyEnterpriseActivity.class );
					    intent.putExtra("organization_name", mOrganizationSelected.mName);
					    intent.putExtra("organization_code", mOrganizationSelected.mId);

					    FindEnterpriseActivity.this.startActivity( intent );
					    break;

				    case 100:
				    case 101:
					    // Integer.parseInt needs the organization id to be a decimal integer
					    // string, or it throws NumberFormatException. commitAllowingStateLoss lets
					    // the dialog be added even if the response arrives after the activity
					    // saved its state.
					    mFragmentManager.beginTransaction().add( RequestAccessDialogFragment.newInstance( mSettings, Integer.parseInt( mOrganizationSelected.mId ), false ), ENTERPRISE_MESSAGE ).commitAllowingStateLoss();

					    mAnalytics.logInteractionEvent( "onboarding", "organization check", "fail" );
					    break;

				    case 103:
				    case 104:
					    // A tap passes true: with mAdminRequest false, the email dialog opens and
					    // mAdminRequest stays false. A call with false instead opens the validate
					    // dialog and sets mAdminRequest, so the next 103 or 104 opens the access
					    // request dialog with its admin flag true.
					    if( mAdminRequest ) {
						    mFragmentManager.beginTransaction().add( RequestAccessDialogFragment.newInstance( mSettings, Integer.parseInt( mOrganizationSelected.mId ), true ), ENTERPRISE_MESSAGE ).commitAllowingStateLoss();
						    mAnalytics.logInteractionEvent( "onboarding", "organization check", "fail" );
					    }
					    else if( showEmailDialog ) {
						    mFragmentManager.beginTransaction().add( OrganizationEmailDialogFragment.newInstance(), ENTERPRISE_MESSAGE ).commitAllowingStateLoss();
						    mAnalytics.logInteractionEvent( "onboarding", "organization check", "fail" );
						    mAdminRequest = false;
					    }
					    else {
						    mFragmentManager.beginTransaction().add( EnterpriseValidateDialogFragment.newInstance(), ENTERPRISE_MESSAGE ).commitAllowingStateLoss();
						    mAnalytics.logInteractionEvent( "onboarding", "organization check", "fail" );
						    mAdminRequest = true;
					    }
					    break;

				    default:
					    break;
			    }
		    }

		    @Override
		    public void failure(RetrofitError error) {
			    LifeLineApp.get().dismissProgressDialog();
			    mAnalytics.logInteractionEvent( "onboarding", "organization check", "fail" );
			    LifeLineApp.showRedSnackBar( FindEnterpriseActivity.this, getResources().getString(R.string.handle_error_connection_or_500), Snackbar.LENGTH_LONG );
		    }
	    });

	    // Shown after the call is issued; the callback runs later and dismisses it on success and
	    // on failure.
	    LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.findEnterprise_progress_verify));
    }

    /**
     * Row click listener bound to one organization.
     */
    private class onClickEnterprise implements View.OnClickListener {
        Organization mOrganization;

        public onClickEnterprise(Organization o) {
            mOrganization = o;
        }

        @Override
        public void onClick(View view) {
            // The selection is stored before verifyEmail because the request body and the later
            // callback both read mOrganizationSelected. A second tap before the response arrives
            // changes what the callback uses.
            mOrganizationSelected = mOrganization;
	        verifyEmail( true );
        }
    }
}

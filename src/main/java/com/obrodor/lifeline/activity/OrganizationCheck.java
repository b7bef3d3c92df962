/*
 * Lists organizations passed in as a JSON extra, with a header line chosen by a status-code extra.
 * It then checks the user's email against whichever organization's join control is tapped. A tap
 * records the organization and calls `verifyEmail`, which posts the stored email and the
 * organization id. The reply's status code decides which dialog to show or which screen to open
 * next. `mAdminRequest` carries state between successive `verifyEmail` calls. A static reference
 * lets `finishActivity` close the screen from elsewhere.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.OrganizationCheckAdapter;
import com.obrodor.lifeline.api.EnterpriseVerifyBody;
import com.obrodor.lifeline.api.EnterpriseVerifyClient;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.fragment.EnterpriseValidateDialogFragment;
import com.obrodor.lifeline.fragment.OrganizationEmailDialogFragment;
import com.obrodor.lifeline.fragment.RequestAccessDialogFragment;
import com.obrodor.lifeline.model.Organization;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class OrganizationCheck extends BaseActivity {

    /**
     * Fragment tag shared by every dialog that `verifyEmail` adds.
     */
    private static final String ENTERPRISE_MESSAGE = "Enterprise_Message";
    /**
     * Set by a row's click listener before `verifyEmail` runs. `verifyEmail` reads its email
     * target and id from here, so it must not be null at that point.
     */
    Organization mOrganizationSelect;
    List<Organization> mListOrg=new ArrayList<>();
    Toolbar mOrganizationTB;
    RecyclerView mOrgRecyclerView;
    /**
     * Obtained in a field initializer, that is, when the instance is constructed and before
     * `onCreate`.
     */
    FragmentManager mFragmentManager = getSupportFragmentManager();
    /**
     * Static so finishActivity() can close the most recently created instance without holding a
     * reference. It is set in onCreate and cleared in onDestroy.
     */
    static Activity mActivity;
    Analytics mAnalytics;
    View mHeader;
    OrganizationCheckAdapter mOrganizationCheckAdapter;

    /**
     * Picks the dialog for status codes 103 and 104. It is cleared when the email dialog is shown
     * and set when the validate dialog is shown, so the call after a validate dialog opens the
     * admin request-access dialog.
     */
    public boolean mAdminRequest=false;

    private SharedPreferences mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_organization_check);
        mOrganizationTB=(Toolbar)findViewById(R.id.organizationCheck_tb);
        mOrgRecyclerView=(RecyclerView)findViewById(R.id.organizationCheck_list_rv);
        mActivity=this;

        mAnalytics = new Analytics(mActivity);

        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);

        // Without this extra, the list stays empty and the adapter has only the header to show.
        if (getIntent().hasExtra("list_org")) {
            String listOrg = getIntent().getExtras().getString("list_org");
            mListOrg  = new Gson().fromJson(listOrg, new TypeToken<List<Organization>>() {}.getType());
        }

        // Chooses the header text from the status code. For 103 or 107 it uses entry 1; for 105 or
        // 106 it uses entry 2; for any other code, or no extra, it keeps entry 0. The array
        // therefore needs at least three entries.
        String[] itemTitle = getResources().getStringArray(R.array.organization_check_titles);
        //Default value
        String textOne=itemTitle[0];
        if (getIntent().hasExtra("statusCode")) {
            int statusCode = getIntent().getExtras().getInt("statusCode");
            switch (statusCode) {
                case 103:
                    textOne = itemTitle[1];
                    break;
                case 105:
                case 106:
                    textOne = itemTitle[2];
                    break;
                case 107:
                    textOne = itemTitle[1];
                    break;
                default:
                    break;
            }
        }

        setSupportActionBar(mOrganizationTB);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mOrgRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false));
        mOrgRecyclerView.setHasFixedSize(true);

        mHeader = LayoutInflater.from(this).inflate(R.layout.list_header_organization_check, mOrgRecyclerView, false);
        // The subclass binds the rows itself, from the activity's own `mListOrg`.
        mOrganizationCheckAdapter=new OrganizationCheckAdapter(mActivity,mListOrg,mHeader,textOne){
            @Override
            public void onBindViewHolder(OrganizationHolder holder, int position) {
                if (isHeader(position)) {
                    return;
                }

                // position 0 is the header, so list items are shifted by one
                Organization mOrganization = OrganizationCheck.this.mListOrg.get(position - 1);
                holder.organization_name.setText(OrganizationCheck.this.mListOrg.get(position - 1).mName);
                // Each bind attaches a new listener that captures that row's organization.
                holder.organization_join.setOnClickListener(new onClick(mOrganization));
            }
        };
        mOrgRecyclerView.setAdapter(mOrganizationCheckAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        mAnalytics.logScreenView("oraginzation check");
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points here, so destroying an older
        // instance cannot drop a newer one.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing when no instance is alive.
     */
    public static void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }

    }

    public class onClick implements View.OnClickListener {
        Organization organization;
        public onClick(Organization organization) {
            this.organization = organization;
        }
        @Override
        public void onClick(View view) {
            mOrganizationSelect = organization;
            verifyEmail(true);

        }
    }

    /**
     * Status codes 100 and 101 open the request-access dialog as non-admin. Code 105 opens
     * `VerifyEnterpriseActivity` with the organization's name and id, and 106 calls
     * `redirectSignIn`. Any other code only dismisses the progress dialog. For 103 and 104, the
     * first call from a tap (with `firstTime` true and the flag false) shows the email dialog. A
     * later call with `firstTime` false shows the validate dialog and sets the flag, so the next
     * call shows the admin request-access dialog.
     */
    public void verifyEmail(final boolean firstTime) {
        EnterpriseVerifyClient enterpriseVerifyClient = LifeLineApp.getRestAdapter().create(EnterpriseVerifyClient.class);
        EnterpriseVerifyBody mPostVerifyBody = new EnterpriseVerifyBody(mSettings.getString("email", ""), mOrganizationSelect.mId);
        // send the user's e-mail and the chosen organization for verification
        enterpriseVerifyClient.enterpriseMember(LifeLineApp.AUTH_TOKEN, mPostVerifyBody, new Callback<Response>() {
            @Override
            public void success(Response data, retrofit.client.Response response) {
                LifeLineApp.get().dismissProgressDialog();
                switch (data.getStatusCode()) {
                    case 100:
                    case 101:
                        // `mId` goes through `Integer.parseInt`, so a non-numeric id throws here.
                        RequestAccessDialogFragment requestAccessDialogFragment = RequestAccessDialogFragment.newInstance(mSettings, Integer.parseInt(mOrganizationSelect.mId), false);
                        // `commitAllowingStateLoss` keeps the add from throwing if the reply
                        // arrives after the activity has saved its state.
                        mFragmentManager.beginTransaction().add(requestAccessDialogFragment, ENTERPRISE_MESSAGE).commitAllowingStateLoss();
                        break;
                    case 103:
                    case 104:
                        if (mAdminRequest) {
                            RequestAccessDialogFragment requestAccessDialog = RequestAccessDialogFragment.newInstance(mSettings, Integer.parseInt(mOrganizationSelect.mId), true);
                            mFragmentManager.beginTransaction().add(requestAccessDialog, ENTERPRISE_MESSAGE).commitAllowingStateLoss();
                        } else if (firstTime) {
                            OrganizationEmailDialogFragment organizationEmailDialogFragment = OrganizationEmailDialogFragment.newInstance();
                            mFragmentManager.beginTransaction().add(organizationEmailDialogFragment, ENTERPRISE_MESSAGE).commitAllowingStateLoss();
                            mAdminRequest = false;
                        } else {
                            EnterpriseValidateDialogFragment attemptValidateDialogFragment = EnterpriseValidateDialogFragment.newInstance();
                            mFragmentManager.beginTransaction().add(attemptValidateDialogFragment, ENTERPRISE_MESSAGE).commitAllowingStateLoss();
                            mAdminRequest = true;
                        }
                        break;
                    case 105:
                        Intent intent = new Intent(OrganizationCheck.this, VerifyEnterpriseActivity.class);
                        intent.putExtra("organization_name",mOrganizationSelect.mName);
                        intent.putExtra("organization_code",mOrganizationSelect.mId);
                        OrganizationCheck.this.startActivity(intent);
                        break;
                    case 106:
                        redirectSignIn();
                        break;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LifeLineApp.get().dismissProgressDialog();
                LifeLineApp.showRedSnackBar(OrganizationCheck.this, getResources().getString(R.string.handle_error_connection_or_500), Snackbar.LENGTH_LONG);
            }
        });
        // Retrofit delivers callbacks on the main thread, which is still running this method. So
        // the dialog is shown before either callback can dismiss it, even though it is set after
        // the call is queued.
        LifeLineApp.get().setProgressDialog(mActivity, this.getResources().getString(R.string.findEnterprise_progress_verify));
    }

}

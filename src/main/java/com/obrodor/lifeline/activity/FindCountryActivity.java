/*
 * Shows a searchable list of countries in a RecyclerView. getCountries reuses
 * LifeLineApp.mCountriesList when it holds entries; otherwise it fetches the list through the
 * Retrofit CountriesClient behind a progress dialog. In both cases fetchAdapter binds the full
 * list. Each edit of the search field calls updateViewBasedOnSearch, which rebuilds the filtered
 * list and swaps in a new adapter. An app bar offset listener fades the search container out, and
 * disables the field, as the bar collapses.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.CountryListAdapter;
import com.obrodor.lifeline.api.CountriesClient;
import com.obrodor.lifeline.databinding.ActivityFindCountryBinding;
import com.obrodor.lifeline.model.Country;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FindCountryActivity extends BaseActivity {

    private ActivityFindCountryBinding binding;

    /**
     * Holds the most recent instance so the static finishActivity can close it. onDestroy clears
     * it only while it still points at the instance being destroyed, so a newer instance is not
     * lost.
     */
    static Activity mActivity;
    CountryListAdapter mAdapter;

    List<Country> mCountryList = new ArrayList<>();
    List<Country> mCurrentList = new ArrayList<>();

    protected AlphaAnimation mFadeIn = new AlphaAnimation(0.0f, 1.0f);
    protected AlphaAnimation mFadeOut = new AlphaAnimation(1.0f, 0.0f);
    /**
     * Tracks whether the search container is shown, so each fade runs once per crossing of the
     * threshold rather than on every offset callback.
     */
    boolean mVisible = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = ActivityFindCountryBinding.inflate( getLayoutInflater() );
		setContentView( binding.getRoot() );
        mActivity = this;

        // The toolbar's up arrow reports android.R.id.home, which onOptionsItemSelected turns into
        // onBackPressed.
        setSupportActionBar(binding.findCountriesTb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getCountries();

		// Fade the search container out once the app bar collapses past the threshold, and back in when it expands
		binding.findCountriesAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 with the bar fully expanded and grows negative as it collapses.
                // At -30 with the container shown, it fades out; coming back to -10, it fades in.
                // Exactly -25 matches neither branch and leaves the state unchanged.
                if( i < -25 && mVisible ){
                    mVisible = false;
                    binding.findCountriesContainerFl.setAnimation( mFadeOut );
                    mFadeOut.setDuration( 1200 );
                    // Keeps the final alpha after the animation ends instead of snapping back.
                    mFadeOut.setFillAfter( true );
                    binding.findCountriesContainerFl.setVisibility( View.GONE );
                    binding.findCountriesContainerFl.startAnimation( mFadeOut );
                    binding.findCountriesSearchEt.setEnabled( mVisible );
                }
                else if( i > -25 && !mVisible ){
                    mVisible = true;
                    binding.findCountriesContainerFl.setAnimation( mFadeIn );
                    mFadeIn.setDuration( 1200 );
                    mFadeIn.setFillAfter( true );
                    binding.findCountriesContainerFl.setVisibility( View.VISIBLE );
                    binding.findCountriesContainerFl.startAnimation( mFadeIn );
                    binding.findCountriesSearchEt.setEnabled( mVisible );                }

            }
        });

		binding.findCountriesSearchEt.addTextChangedListener(new TextWatcher() {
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
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home consumes the event after going back; any other item goes to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;

			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

    @Override
    protected void onDestroy() {
        if( mActivity == this ) {
            mActivity = null;
        }
        super.onDestroy();
    }

    public static void finishActivity() {
		if( mActivity != null ) {
			mActivity.finish();
		}
	}

	public void updateViewBasedOnSearch( String search ) {
		// A fresh list per call leaves the previous one untouched. An empty query matches every
		// name, since any string contains the empty string, so clearing the field shows all
		// countries again.
		mCurrentList = new ArrayList<>();
		String query = Normalizer.normalize( search.toLowerCase(), Normalizer.Form.NFD ).replaceAll( "[^\\p{ASCII}]", "" );

		for( Country country :mCountryList ) {
			// NFD splits accented letters into a base letter plus combining marks, and the next
			// line drops those marks. For example, "Perú" becomes "peru", so the query "peru"
			// matches it. The query is folded the same way.
			String countryName = Normalizer.normalize( country.getName().toLowerCase(), Normalizer.Form.NFD );
			countryName = countryName.replaceAll( "[^\\p{ASCII}]", "" );
			if( countryName.contains( query ) ) {
				mCurrentList.add( country );
			}
		}

		// The adapter is replaced rather than updated; the layout manager set in fetchAdapter
		// stays on the RecyclerView.
		mAdapter = new CountryListAdapter( this, mCurrentList );
		binding.findCountriesListRv.setAdapter( mAdapter );
	}

	private void getCountries() {
		// A null or empty cached list falls through to the network request.
		if( LifeLineApp.mCountriesList != null && LifeLineApp.mCountriesList.size() > 0) {
			mCountryList = LifeLineApp.mCountriesList;
			mCurrentList = LifeLineApp.mCountriesList;
			fetchAdapter();
		}
		else {
			LifeLineApp.getRestAdapter().create(CountriesClient.class).getCountries(LifeLineApp.AUTH_TOKEN, new Callback<List<Country>>() {
				@Override
				public void success(List<Country> countries, Response response) {
					LifeLineApp.get().dismissProgressDialog();
					mCountryList = countries;
					mCurrentList = countries;
					fetchAdapter();
				}

				@Override
				public void failure(RetrofitError error) {
					// On failure only the dialog is dismissed, so no adapter is attached and the
					// list stays empty.
					LifeLineApp.get().dismissProgressDialog();
				}
			});

			// The dialog opens after the request is issued. Retrofit delivers the callback later,
			// so the dialog is already showing when either branch dismisses it.
			LifeLineApp.get().setProgressDialog(mActivity,getResources().getString(R.string.findCountries_load));
		}
	}

	private void fetchAdapter() {
		mAdapter = new CountryListAdapter(this, mCountryList);
		binding.findCountriesListRv.setLayoutManager( new LinearLayoutManager( this ) );
		binding.findCountriesListRv.setAdapter( mAdapter );
	}
}

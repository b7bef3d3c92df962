/*
 * Shows one walkthrough page: an icon and a title picked by position, a circle indicator tied to
 * the parent pager, and a bundled video. Only page 0 loads and plays its video while the view is
 * built, and when the video ends the host WalkthroughActivity moves to the next screen. Position
 * and pager are set as plain fields by newInstance, so they must be set before onCreateView runs.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.WalkthroughActivity;
import com.obrodor.lifeline.custom.TextView;

import me.relex.circleindicator.CircleIndicator;

public class WalkthroughFragments extends Fragment {

	Activity mActivity;
	ImageView mIcon;
	TextView mTitle;

	int mId;
	/**
	 * Indexed by mId, so positions 0 to 2 are valid; a larger position throws
	 * ArrayIndexOutOfBoundsException in onCreateView, as does a title array shorter than the
	 * position.
	 */
	private int[] icon_walk = {R.drawable.walkthru_thumb, R.drawable.walkthru_timer, R.drawable.walkthru_lifelines};

	FragmentTransaction transaction;
	ViewPager mPagerParent;
	View view;
	VideoView mWalktroughVv;
	CircleIndicator walkthroughIndicatorVp;

	YouTubePlayerSupportFragment youTubePlayerFragment;

	public static final WalkthroughFragments newInstance(int position, ViewPager pager) {
		WalkthroughFragments f = new WalkthroughFragments();
		f.mId = position;
		f.mPagerParent = pager;

		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mActivity = getActivity();
		
        transaction = getChildFragmentManager().beginTransaction();
		
		view = inflater.inflate(R.layout.fragment_walkthrough, container,
				false);
		mIcon = (ImageView)view.findViewById(R.id.walkthrough_iconview_iv);
		mTitle = (TextView)view.findViewById(R.id.walkthrough_title_tv);
		walkthroughIndicatorVp = (CircleIndicator)view.findViewById(R.id.walkthrough_indicator_vp);
		mWalktroughVv = (VideoView)view.findViewById(R.id.walktrough_vv);

		// The title is picked from the walkthrough_titles array using the same mId index as the
		// icon.
		mIcon.setImageDrawable(getResources().getDrawable(icon_walk[mId]));
		String [] titles = getResources().getStringArray(R.array.walktrough_titles);
		mTitle.setText(titles[mId]);
		if(mId == 0) {
			videoController(mId);
		}
		
		// The indicator follows the parent pager, so mPagerParent must be the pager that holds
		// this page.
		walkthroughIndicatorVp.setViewPager(mPagerParent);

		return view;
	}

	public void videoController(int stateController) {
		initVideo(stateController);
    }

	/**
	 * Does nothing when called before the view exists, since the VideoView is only found in
	 * onCreateView.
	 */
	public void removeVideo() {
		if(mWalktroughVv != null)
			mWalktroughVv.suspend();
	}

	private void initVideo(int stateController) {

		// Needs the activity for the package name in the resource URI, so nothing loads before
		// onCreateView has run.
		if (mActivity != null) {
			Uri video = null;

			switch (stateController) {
				case 0:
					video = Uri.parse("android.resource://" + mActivity.getPackageName() + "/" + R.raw.thumbmode7);
					break;
				case 1:
					// Case 1 falls through into default, which only breaks. Position 0 gives the
					// thumb video and 1 the timer video.
					video = Uri.parse("android.resource://" + mActivity.getPackageName() + "/" + R.raw.timermode5);
				default:
					break;
			}

			mWalktroughVv.setVideoURI(video);
			mWalktroughVv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Returning true marks the error handled, so VideoView shows no error dialog
					// and does not call the completion listener.
					return true;
				}
			});

			mWalktroughVv.requestFocus();
			mWalktroughVv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Playback starts only once the media is prepared, so it begins as soon as it
					// can.
					mWalktroughVv.start();
				}
			});

			mWalktroughVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// A page that is no longer attached skips the advance; the cast requires the
					// host to be WalkthroughActivity.
					if (getActivity() != null)
						((WalkthroughActivity) getActivity()).nextScreen();
				}
			});
		}
	}
}

/*
 * Binds a header layout rooted at a LinearLayout holding an arrow image, a count text and a header
 * text. Both inflate overloads end in bind. bind finds the three children by id in turn and
 * constructs the binding, or throws a NullPointerException naming the first id not found.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListHeaderItemTimelineEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBtnArrow;

  @NonNull
  public final TextView mTVTimeLinesCount;

  @NonNull
  public final TextView mTextViewHeader;

  private ListHeaderItemTimelineEventsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mBtnArrow, @NonNull TextView mTVTimeLinesCount,
      @NonNull TextView mTextViewHeader) {
    this.rootView = rootView;
    this.mBtnArrow = mBtnArrow;
    this.mTVTimeLinesCount = mTVTimeLinesCount;
    this.mTextViewHeader = mTextViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderItemTimelineEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderItemTimelineEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the inflated view. Attaching is done here and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_header_item_timeline_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderItemTimelineEventsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order arrow, count, header text. If the count and header text are both
      // missing, mTVTimeLinesCount is the id reported.
      id = R.id.mBtnArrow;
      ImageView mBtnArrow = ViewBindings.findChildViewById(rootView, id);
      if (mBtnArrow == null) {
        break missingId;
      }

      id = R.id.mTVTimeLinesCount;
      TextView mTVTimeLinesCount = ViewBindings.findChildViewById(rootView, id);
      if (mTVTimeLinesCount == null) {
        break missingId;
      }

      id = R.id.mTextViewHeader;
      TextView mTextViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewHeader == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed. Another root type
      // throws ClassCastException rather than the missing-view exception.
      return new ListHeaderItemTimelineEventsBinding((LinearLayout) rootView, mBtnArrow,
          mTVTimeLinesCount, mTextViewHeader);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id. Otherwise it yields
    // the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

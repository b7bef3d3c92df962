/*
 * Binds a layout with a ScrollView root that holds a title, an icon, an information text, a
 * LinearLayout and a button. inflate creates the view tree and delegates to bind. bind looks up
 * those five children below the root in a fixed order and passes them, with the cast root, to the
 * private constructor. If any id is absent, no instance is created; an exception names the first
 * id that could not be found.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

public final class DialogfragmentVerifySuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView verifySuccesTitle;

  @NonNull
  public final ImageView verifySuccessIconIv;

  @NonNull
  public final TextView verifySuccessInformationTv;

  @NonNull
  public final LinearLayout verifySuccessLl;

  /**
   * Typed as the Button class from the custom package, so a view of another class under this id
   * fails the inferred cast in bind.
   */
  @NonNull
  public final Button verifySuccessTestWorksBtn;

  private DialogfragmentVerifySuccessBinding(@NonNull ScrollView rootView,
      @NonNull TextView verifySuccesTitle, @NonNull ImageView verifySuccessIconIv,
      @NonNull TextView verifySuccessInformationTv, @NonNull LinearLayout verifySuccessLl,
      @NonNull Button verifySuccessTestWorksBtn) {
    this.rootView = rootView;
    this.verifySuccesTitle = verifySuccesTitle;
    this.verifySuccessIconIv = verifySuccessIconIv;
    this.verifySuccessInformationTv = verifySuccessInformationTv;
    this.verifySuccessLl = verifySuccessLl;
    this.verifySuccessTestWorksBtn = verifySuccessTestWorksBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentVerifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentVerifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens only through addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialogfragment_verify_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentVerifySuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives each failed lookup a single exit to the error path. id is written
    // before each search, so on exit it names the view that failed.
    missingId: {
      id = R.id.verifySucces_title;
      TextView verifySuccesTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccesTitle == null) {
        break missingId;
      }

      // Searches the whole subtree under the root, so the icon need not be a direct child.
      id = R.id.verifySuccess_icon_iv;
      ImageView verifySuccessIconIv = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessIconIv == null) {
        break missingId;
      }

      id = R.id.verifySuccess_information_tv;
      TextView verifySuccessInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessInformationTv == null) {
        break missingId;
      }

      id = R.id.verifySuccess_ll;
      LinearLayout verifySuccessLl = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessLl == null) {
        break missingId;
      }

      id = R.id.verifySuccess_testWorks_btn;
      Button verifySuccessTestWorksBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessTestWorksBtn == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root is cast to ScrollView here, and a root
      // of another type throws ClassCastException.
      return new DialogfragmentVerifySuccessBinding((ScrollView) rootView, verifySuccesTitle,
          verifySuccessIconIv, verifySuccessInformationTv, verifySuccessLl,
          verifySuccessTestWorksBtn);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_faq layout, rooted in a RelativeLayout, to typed fields for its five child
 * views, two of which are the custom EditText and Button types. Both inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent themselves, and then call bind.
 * bind resolves every ID in a fixed order. It returns an instance only when all five views exist;
 * otherwise it throws, naming the first absent one. No field of a constructed instance is null.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addLifelinesListRv;

  @NonNull
  public final EditText addLifelinesSearchEt;

  @NonNull
  public final LinearLayout faqHintLl;

  @NonNull
  public final Button faqSupportTicketBtn;

  @NonNull
  public final Toolbar faqTb;

  private ActivityFaqBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addLifelinesListRv, @NonNull EditText addLifelinesSearchEt,
      @NonNull LinearLayout faqHintLl, @NonNull Button faqSupportTicketBtn,
      @NonNull Toolbar faqTb) {
    this.rootView = rootView;
    this.addLifelinesListRv = addLifelinesListRv;
    this.addLifelinesSearchEt = addLifelinesSearchEt;
    this.faqHintLl = faqHintLl;
    this.faqSupportTicketBtn = faqSupportTicketBtn;
    this.faqTb = faqTb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root still
    // needs to be placed by the caller, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still passing parent gives the root the parent's layout params
    // without adding it. The explicit addView that follows then attaches it only on request. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: list, search field, hint container, button, toolbar. If
    // several views are absent, only the earliest in this order is reported, because the block is
    // left at the first null.
    missingId: {
      id = R.id.add_lifelines_list_rv;
      RecyclerView addLifelinesListRv = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesListRv == null) {
        break missingId;
      }

      id = R.id.add_lifelines_search_et;
      EditText addLifelinesSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (addLifelinesSearchEt == null) {
        break missingId;
      }

      id = R.id.faq_hint_ll;
      LinearLayout faqHintLl = ViewBindings.findChildViewById(rootView, id);
      if (faqHintLl == null) {
        break missingId;
      }

      id = R.id.faq_support_ticket_btn;
      Button faqSupportTicketBtn = ViewBindings.findChildViewById(rootView, id);
      if (faqSupportTicketBtn == null) {
        break missingId;
      }

      id = R.id.faq_tb;
      Toolbar faqTb = ViewBindings.findChildViewById(rootView, id);
      if (faqTb == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout; a layout with a different root type fails here
      // with a ClassCastException instead of the message below.
      return new ActivityFaqBinding((RelativeLayout) rootView, addLifelinesListRv,
          addLifelinesSearchEt, faqHintLl, faqSupportTicketBtn, faqTb);
    }
    // getResourceName gives package:type/entry. A missing toolbar reads "Missing required view
    // with ID: com.obrodor.lifeline:id/faq_tb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

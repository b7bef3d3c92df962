/*
 * Binds the list_item_help_question layout to four children of a LinearLayout root: an answer
 * TextView, a RelativeLayout, an ImageButton and a question TextView. inflate creates the tree and
 * passes its root to bind. bind looks the children up by id in that order and builds the binding
 * once all are found. The first absent id ends in a NullPointerException carrying its resource
 * name.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemHelpQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAnswerNameTv;

  /**
   * Holds a RelativeLayout, not an image view, even though its name ends like the ImageButton
   * field's name.
   */
  @NonNull
  public final RelativeLayout itemQuestionActionCIv;

  @NonNull
  public final ImageButton itemQuestionActionIv;

  @NonNull
  public final TextView itemQuestionTv;

  private ListItemHelpQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemAnswerNameTv, @NonNull RelativeLayout itemQuestionActionCIv,
      @NonNull ImageButton itemQuestionActionIv, @NonNull TextView itemQuestionTv) {
    this.rootView = rootView;
    this.itemAnswerNameTv = itemAnswerNameTv;
    this.itemQuestionActionCIv = itemQuestionActionCIv;
    this.itemQuestionActionIv = itemQuestionActionIv;
    this.itemQuestionTv = itemQuestionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHelpQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHelpQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the question row's root as the return value. Attaching
    // happens on the next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_help_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHelpQuestionBinding bind(@NonNull View rootView) {
    int id;
    // A break reports the id assigned just before it. For example, if the answer and question text
    // views exist but the ImageButton does not, the message names item_question_action_iv.
    missingId: {
      id = R.id.item_answer_name_tv;
      TextView itemAnswerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerNameTv == null) {
        break missingId;
      }

      id = R.id.item_question_action_c_iv;
      // The result of findChildViewById is cast to RelativeLayout on assignment. A view of another
      // class under this id throws ClassCastException, not the missing-id exception.
      RelativeLayout itemQuestionActionCIv = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionActionCIv == null) {
        break missingId;
      }

      id = R.id.item_question_action_iv;
      ImageButton itemQuestionActionIv = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionActionIv == null) {
        break missingId;
      }

      id = R.id.item_question_tv;
      TextView itemQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionTv == null) {
        break missingId;
      }

      // All four children have been checked non-null here. Only the LinearLayout cast of the root
      // can still fail.
      return new ListItemHelpQuestionBinding((LinearLayout) rootView, itemAnswerNameTv,
          itemQuestionActionCIv, itemQuestionActionIv, itemQuestionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

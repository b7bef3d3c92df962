/*
 * Binds the web-view layout, whose LinearLayout root contains a dismiss ImageButton, a Toolbar,
 * the app's custom title TextView and a WebView. bind runs the four lookups in order and builds
 * the binding only when all of them succeed; otherwise it throws NullPointerException naming the
 * first missing id. Whether the root really is a LinearLayout is checked only by the final cast.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton webviewDismissIb;

  @NonNull
  public final Toolbar webviewTb;

  @NonNull
  public final TextView webviewTitleTv;

  /**
   * Only the reference to the platform WebView is held; the binding does no setup on it.
   */
  @NonNull
  public final WebView webviewWv;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton webviewDismissIb, @NonNull Toolbar webviewTb,
      @NonNull TextView webviewTitleTv, @NonNull WebView webviewWv) {
    this.rootView = rootView;
    this.webviewDismissIb = webviewDismissIb;
    this.webviewTb = webviewTb;
    this.webviewTitleTv = webviewTitleTv;
    this.webviewWv = webviewWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; parent, when given, only shapes the root's layout
    // params, and the attach is done below.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, after a break, id names the view that was
      // not found.
      id = R.id.webview_dismiss_ib;
      ImageButton webviewDismissIb = ViewBindings.findChildViewById(rootView, id);
      if (webviewDismissIb == null) {
        break missingId;
      }

      id = R.id.webview_tb;
      Toolbar webviewTb = ViewBindings.findChildViewById(rootView, id);
      if (webviewTb == null) {
        break missingId;
      }

      id = R.id.webview_title_tv;
      TextView webviewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleTv == null) {
        break missingId;
      }

      // Looked up last, so a missing WebView is reported only when the three views before it were
      // all found.
      id = R.id.webview_wv;
      WebView webviewWv = ViewBindings.findChildViewById(rootView, id);
      if (webviewWv == null) {
        break missingId;
      }

      // Reaching this point means all four lookups succeeded; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityWebViewBinding((LinearLayout) rootView, webviewDismissIb, webviewTb,
          webviewTitleTv, webviewWv);
    }
    // getResourceName turns the numeric id into its full name, such as
    // com.obrodor.lifeline:id/webview_wv when the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

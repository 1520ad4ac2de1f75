/*
 * Binds the form_webview layout around a FrameLayout root, exposing a WebView, a LinearLayout, a
 * floating action button and the app title bar. The title bar comes from an included layout. bind
 * finds the title bar's root by ID and hands it to ActionBarBinding.bind, so appTitleBar is a
 * nested binding rather than a raw view. inflate feeds bind the same way as the other bindings,
 * and bind throws on the first required view not found.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

public final class FormWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding, so title bar children are reached through its fields rather than looked up
   * here.
   */
  @NonNull
  public final ActionBarBinding appTitleBar;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final FloatingActionButton saveFloatingBtn;

  private FormWebviewBinding(@NonNull FrameLayout rootView, @NonNull ActionBarBinding appTitleBar,
      @NonNull WebView mWebView, @NonNull LinearLayout rl,
      @NonNull FloatingActionButton saveFloatingBtn) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.mWebView = mWebView;
    this.rl = rl;
    this.saveFloatingBtn = saveFloatingBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_webview, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormWebviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.app_title_bar;
      // Fetched as a plain View because the ID names the included layout's root, and its concrete
      // type is left to ActionBarBinding.
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining checks, so it runs even when a later required
      // view turns out to be missing.
      ActionBarBinding binding_appTitleBar = ActionBarBinding.bind(appTitleBar);

      id = R.id.mWebView;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.saveFloatingBtn;
      FloatingActionButton saveFloatingBtn = rootView.findViewById(id);
      if (saveFloatingBtn == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new FormWebviewBinding((FrameLayout) rootView, binding_appTitleBar, mWebView, rl,
          saveFloatingBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

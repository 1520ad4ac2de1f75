/*
 * Binds the content_about_us layout and exposes its LinearLayout root and five TextViews as final
 * fields. The inflate overloads inflate that layout and pass its root to bind. bind resolves each
 * id in field order, then either constructs the binding or throws, naming the first id that is
 * absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Only bind calls the private constructor, so every instance holds five non-null views.
 */
public final class ContentAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The resource id is app_name; the field drops the underscore and capitalises the next letter,
   * while bind still looks it up as R.id.app_name.
   */
  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView lblAboutUsAddress;

  @NonNull
  public final TextView lblAboutUsEmail;

  @NonNull
  public final TextView lblAboutUsVersion;

  @NonNull
  public final TextView lblAboutUsWebsite;

  private ContentAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull TextView lblAboutUsAddress, @NonNull TextView lblAboutUsEmail,
      @NonNull TextView lblAboutUsVersion, @NonNull TextView lblAboutUsWebsite) {
    this.rootView = rootView;
    this.appName = appName;
    this.lblAboutUsAddress = lblAboutUsAddress;
    this.lblAboutUsEmail = lblAboutUsEmail;
    this.lblAboutUsVersion = lblAboutUsVersion;
    this.lblAboutUsWebsite = lblAboutUsWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ContentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.lblAboutUsAddress;
      TextView lblAboutUsAddress = rootView.findViewById(id);
      if (lblAboutUsAddress == null) {
        break missingId;
      }

      id = R.id.lblAboutUsEmail;
      TextView lblAboutUsEmail = rootView.findViewById(id);
      if (lblAboutUsEmail == null) {
        break missingId;
      }

      id = R.id.lblAboutUsVersion;
      TextView lblAboutUsVersion = rootView.findViewById(id);
      if (lblAboutUsVersion == null) {
        break missingId;
      }

      id = R.id.lblAboutUsWebsite;
      TextView lblAboutUsWebsite = rootView.findViewById(id);
      if (lblAboutUsWebsite == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a LinearLayout fails with
      // ClassCastException after all five lookups have succeeded.
      return new ContentAboutUsBinding((LinearLayout) rootView, appName, lblAboutUsAddress,
          lblAboutUsEmail, lblAboutUsVersion, lblAboutUsWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

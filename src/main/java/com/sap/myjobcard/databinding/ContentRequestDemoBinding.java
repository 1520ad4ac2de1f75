/*
 * Binds the content_request_demo layout, a LinearLayout with four TextViews, to non-null fields.
 * inflate creates the tree and passes its root to bind. bind looks up the four text views in order
 * and throws, naming the first missing id, if any is absent. The texts are set in the layout or by
 * the caller; this code only locates the views.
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

public final class ContentRequestDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id app_name, so a missing view is reported as "id/app_name" rather than by this
   * field name.
   */
  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView lblAboutUsWebsite;

  @NonNull
  public final TextView lblRequestDemoEmail;

  @NonNull
  public final TextView lblRequestDemoMessage;

  private ContentRequestDemoBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull TextView lblAboutUsWebsite, @NonNull TextView lblRequestDemoEmail,
      @NonNull TextView lblRequestDemoMessage) {
    this.rootView = rootView;
    this.appName = appName;
    this.lblAboutUsWebsite = lblAboutUsWebsite;
    this.lblRequestDemoEmail = lblRequestDemoEmail;
    this.lblRequestDemoMessage = lblRequestDemoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRequestDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView only when asked; passing true with a null
   * parent fails on that call.
   */
  @NonNull
  public static ContentRequestDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_request_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRequestDemoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing.
      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.lblAboutUsWebsite;
      TextView lblAboutUsWebsite = rootView.findViewById(id);
      if (lblAboutUsWebsite == null) {
        break missingId;
      }

      id = R.id.lblRequestDemoEmail;
      TextView lblRequestDemoEmail = rootView.findViewById(id);
      if (lblRequestDemoEmail == null) {
        break missingId;
      }

      id = R.id.lblRequestDemoMessage;
      TextView lblRequestDemoMessage = rootView.findViewById(id);
      if (lblRequestDemoMessage == null) {
        break missingId;
      }

      // Every TextView has passed its null check by this point; only the cast of the root can
      // still fail.
      return new ContentRequestDemoBinding((LinearLayout) rootView, appName, lblAboutUsWebsite,
          lblRequestDemoEmail, lblRequestDemoMessage);
    }
    // getResourceName resolves the failing integer id to its "package:type/entry" form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

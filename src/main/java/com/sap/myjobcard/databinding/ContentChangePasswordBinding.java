/*
 * Binds the content_change_password layout, a LinearLayout root holding an app name TextView, a
 * close ImageView and a message TextView. Both inflate overloads inflate the layout and call bind.
 * bind finds the three views by id and builds the binding only if all are present, otherwise it
 * throws naming the first missing id.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView lblChangePswdMessage;

  private ContentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull ImageView close, @NonNull TextView lblChangePswdMessage) {
    this.rootView = rootView;
    this.appName = appName;
    this.close = close;
    this.lblChangePswdMessage = lblChangePswdMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is app_name but the field is appName. Search the layout for the underscore form.
      id = R.id.app_name;
      TextView appName = (TextView) rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.lblChangePswdMessage;
      TextView lblChangePswdMessage = (TextView) rootView.findViewById(id);
      if (lblChangePswdMessage == null) {
        break missingId;
      }

      // The three views passed here are all non-null. The cast requires the root to be a
      // LinearLayout.
      return new ContentChangePasswordBinding((LinearLayout) rootView, appName, close,
          lblChangePswdMessage);
    }
    // For example, if close is missing, id still holds that id and the message ends with
    // ":id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the content_capture_sign layout, rooted at a RelativeLayout, with a container
 * LinearLayout, a checkbox, and a label. It also holds a nested SaveCancelResetLayoutBinding built
 * from the view with id actionsLayout. inflate inflates the layout and delegates to bind. bind
 * finds the included view, hands it to the nested binding's bind, then resolves the remaining
 * three views, failing on the first id it cannot find.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentCaptureSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object rather than a view. The included root itself is reached through this
   * object, not through a field of this class.
   */
  @NonNull
  public final SaveCancelResetLayoutBinding actionsLayout;

  @NonNull
  public final LinearLayout captureViewLayout;

  @NonNull
  public final AppCompatCheckBox customerAvailableCheckBox;

  @NonNull
  public final TextView lblCaptureView;

  private ContentCaptureSignBinding(@NonNull RelativeLayout rootView,
      @NonNull SaveCancelResetLayoutBinding actionsLayout,
      @NonNull LinearLayout captureViewLayout,
      @NonNull AppCompatCheckBox customerAvailableCheckBox, @NonNull TextView lblCaptureView) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.captureViewLayout = captureViewLayout;
    this.customerAvailableCheckBox = customerAvailableCheckBox;
    this.lblCaptureView = lblCaptureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCaptureSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCaptureSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_capture_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCaptureSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionsLayout;
      // Looked up as a plain View, not cast, because its concrete class is dealt with by
      // SaveCancelResetLayoutBinding.bind.
      View actionsLayout = rootView.findViewById(id);
      if (actionsLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown from the nested bind propagates
      // before captureViewLayout and the other views are searched.
      SaveCancelResetLayoutBinding binding_actionsLayout = SaveCancelResetLayoutBinding.bind(actionsLayout);

      id = R.id.captureViewLayout;
      LinearLayout captureViewLayout = (LinearLayout) rootView.findViewById(id);
      if (captureViewLayout == null) {
        break missingId;
      }

      id = R.id.customerAvailableCheckBox;
      AppCompatCheckBox customerAvailableCheckBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (customerAvailableCheckBox == null) {
        break missingId;
      }

      id = R.id.lblCaptureView;
      TextView lblCaptureView = (TextView) rootView.findViewById(id);
      if (lblCaptureView == null) {
        break missingId;
      }

      // The nested binding result is stored, not the raw actionsLayout view. The root must be a
      // RelativeLayout for this cast to succeed.
      return new ContentCaptureSignBinding((RelativeLayout) rootView, binding_actionsLayout,
          captureViewLayout, customerAvailableCheckBox, lblCaptureView);
    }
    // id still holds the failed lookup. For example, a missing lblCaptureView yields a message
    // ending in ":id/lblCaptureView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

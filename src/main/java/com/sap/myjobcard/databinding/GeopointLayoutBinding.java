/*
 * Binds geopoint_layout, a FrameLayout whose root is also exposed as mainlayout, with a status
 * text, a button row and five buttons. inflate builds the tree and calls bind. bind checks seven
 * child views in a fixed order and throws on the first one missing. rootView and mainlayout refer
 * to the same object, so a change made through either field applies to the root.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class GeopointLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptLocation;

  @NonNull
  public final Button cancelLocation;

  @NonNull
  public final LinearLayout locationButtons;

  @NonNull
  public final TextView locationStatus;

  /**
   * Same FrameLayout as rootView, not a separate child, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final FrameLayout mainlayout;

  @NonNull
  public final Button refreshLocation;

  @NonNull
  public final Button reloadLocation;

  @NonNull
  public final Button showLocation;

  /**
   * Receives the root twice, once as rootView and once as mainlayout.
   */
  private GeopointLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button acceptLocation,
      @NonNull Button cancelLocation, @NonNull LinearLayout locationButtons,
      @NonNull TextView locationStatus, @NonNull FrameLayout mainlayout,
      @NonNull Button refreshLocation, @NonNull Button reloadLocation,
      @NonNull Button showLocation) {
    this.rootView = rootView;
    this.acceptLocation = acceptLocation;
    this.cancelLocation = cancelLocation;
    this.locationButtons = locationButtons;
    this.locationStatus = locationStatus;
    this.mainlayout = mainlayout;
    this.refreshLocation = refreshLocation;
    this.reloadLocation = reloadLocation;
    this.showLocation = showLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeopointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeopointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.geopoint_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeopointLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its ID.
    int id;
    // Checks run in the order accept_location, cancel_location, location_buttons, location_status,
    // refresh_location, reload_location, show_location. The first absent one in that order is
    // named in the exception.
    missingId: {
      id = R.id.accept_location;
      Button acceptLocation = rootView.findViewById(id);
      if (acceptLocation == null) {
        break missingId;
      }

      id = R.id.cancel_location;
      Button cancelLocation = rootView.findViewById(id);
      if (cancelLocation == null) {
        break missingId;
      }

      id = R.id.location_buttons;
      LinearLayout locationButtons = rootView.findViewById(id);
      if (locationButtons == null) {
        break missingId;
      }

      id = R.id.location_status;
      TextView locationStatus = rootView.findViewById(id);
      if (locationStatus == null) {
        break missingId;
      }

      // The root view itself is the mainlayout frame.
      FrameLayout mainlayout = (FrameLayout) rootView;

      // The root cast above runs before this lookup, so a root of another type throws
      // ClassCastException before refresh_location is ever checked.
      id = R.id.refresh_location;
      Button refreshLocation = rootView.findViewById(id);
      if (refreshLocation == null) {
        break missingId;
      }

      id = R.id.reload_location;
      Button reloadLocation = rootView.findViewById(id);
      if (reloadLocation == null) {
        break missingId;
      }

      id = R.id.show_location;
      Button showLocation = rootView.findViewById(id);
      if (showLocation == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same cast already succeeded for mainlayout.
      return new GeopointLayoutBinding((FrameLayout) rootView, acceptLocation, cancelLocation,
          locationButtons, locationStatus, mainlayout, refreshLocation, reloadLocation,
          showLocation);
    }
    // id still holds the ID of the last required lookup, which is the view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

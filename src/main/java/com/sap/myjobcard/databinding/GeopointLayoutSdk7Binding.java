/*
 * Binds the views of the geopoint_layout_sdk7 layout to typed fields, so callers can reach its
 * buttons, status text and map placeholder without looking each one up themselves. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves every required child by
 * ID and then calls the private constructor. bind can also be used alone on a view tree that was
 * inflated elsewhere. All fields are final and are set once.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class GeopointLayoutSdk7Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptLocation;

  @NonNull
  public final Button cancelLocation;

  @NonNull
  public final LinearLayout locationButtons;

  @NonNull
  public final TextView locationStatus;

  /**
   * This is not a looked-up child: bind stores the root view itself here, so mainlayout and
   * getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final FrameLayout mapviewPlaceholder;

  @NonNull
  public final Button showLocation;

  private GeopointLayoutSdk7Binding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptLocation, @NonNull Button cancelLocation,
      @NonNull LinearLayout locationButtons, @NonNull TextView locationStatus,
      @NonNull RelativeLayout mainlayout, @NonNull FrameLayout mapviewPlaceholder,
      @NonNull Button showLocation) {
    this.rootView = rootView;
    this.acceptLocation = acceptLocation;
    this.cancelLocation = cancelLocation;
    this.locationButtons = locationButtons;
    this.locationStatus = locationStatus;
    this.mainlayout = mainlayout;
    this.mapviewPlaceholder = mapviewPlaceholder;
    this.showLocation = showLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeopointLayoutSdk7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so the parent only supplies layout parameters, and
   * then adds the root to the parent itself when attachToParent is true. In that case parent must
   * be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static GeopointLayoutSdk7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.geopoint_layout_sdk7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and keeps the current ID in id. The first lookup that
   * returns null breaks out of the labeled block, so the message names that view. The root must be
   * a RelativeLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static GeopointLayoutSdk7Binding bind(@NonNull View rootView) {
    int id;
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

      RelativeLayout mainlayout = (RelativeLayout) rootView;

      id = R.id.mapview_placeholder;
      FrameLayout mapviewPlaceholder = rootView.findViewById(id);
      if (mapviewPlaceholder == null) {
        break missingId;
      }

      id = R.id.show_location;
      Button showLocation = rootView.findViewById(id);
      if (showLocation == null) {
        break missingId;
      }

      return new GeopointLayoutSdk7Binding((RelativeLayout) rootView, acceptLocation,
          cancelLocation, locationButtons, locationStatus, mainlayout, mapviewPlaceholder,
          showLocation);
    }
    // This is reached only through a break, with id still holding the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

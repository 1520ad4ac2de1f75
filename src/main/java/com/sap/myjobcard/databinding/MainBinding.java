/*
 * Wraps an inflated main layout holding a single MapView. inflate builds the tree from
 * R.layout.main and passes it to bind. bind requires the mapGIS view and throws a
 * NullPointerException with its resource name if it is absent. The root must be a LinearLayout.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.esri.android.map.MapView;
import com.sap.myjobcard.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The map view, found by the mapGIS ID.
   */
  @NonNull
  public final MapView mapGIS;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull MapView mapGIS) {
    this.rootView = rootView;
    this.mapGIS = mapGIS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required view, so any failure message names mapGIS.
      id = R.id.mapGIS;
      MapView mapGIS = rootView.findViewById(id);
      if (mapGIS == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new MainBinding((LinearLayout) rootView, mapGIS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

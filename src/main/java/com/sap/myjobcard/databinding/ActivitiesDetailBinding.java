/*
 * Binds the activities_detail layout, exposing an optional scroll view, an optional notes button
 * and a required header panel that is itself wrapped in NotificationActivityHeaderPnlBinding. Both
 * inflation paths end in bind. There, only headerInfoPnl can make binding fail, and the nested
 * bind call runs before this binding is constructed, so any exception it throws propagates out of
 * this bind.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

public final class ActivitiesDetailBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so the layout's root may be any view type.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the layout in use has no activitiesScrollView; the same holds for
   * floatingButtonNotes.
   */
  @Nullable
  public final ScrollView activitiesScrollView;

  @Nullable
  public final FloatingActionButton floatingButtonNotes;

  @NonNull
  public final NotificationActivityHeaderPnlBinding headerInfoPnl;

  private ActivitiesDetailBinding(@NonNull View rootView,
      @Nullable ScrollView activitiesScrollView,
      @Nullable FloatingActionButton floatingButtonNotes,
      @NonNull NotificationActivityHeaderPnlBinding headerInfoPnl) {
    this.rootView = rootView;
    this.activitiesScrollView = activitiesScrollView;
    this.floatingButtonNotes = floatingButtonNotes;
    this.headerInfoPnl = headerInfoPnl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activities_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional views are looked up without touching id, so their absence never reaches the error
      // path.
      ScrollView activitiesScrollView = (ScrollView) rootView.findViewById(R.id.activitiesScrollView);
      FloatingActionButton floatingButtonNotes =
          (FloatingActionButton) rootView.findViewById(R.id.floatingButton_notes);
      id = R.id.headerInfoPnl;
      View headerInfoPnl = rootView.findViewById(id);
      if (headerInfoPnl != null) {
        // The header panel view is passed to the nested binding's bind, which resolves the panel's
        // own children.
        NotificationActivityHeaderPnlBinding binding_headerInfoPnl =
            NotificationActivityHeaderPnlBinding.bind(headerInfoPnl);
        return new ActivitiesDetailBinding(rootView, activitiesScrollView, floatingButtonNotes,
            binding_headerInfoPnl);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated item_cause_details layout. It holds one required included panel, bound through
 * its own binding class, plus two optional views. bind first reads the optional views, which may
 * be null without error. It then requires the headerInfoPnl view and delegates that subtree to
 * NotificationItemcausesDetailPnlBinding.bind. The root is kept as a plain View, so no root type
 * is required.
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

public final class ItemCauseDetailsBinding implements ViewBinding {
  /**
   * Kept as a plain View, with no cast in bind, so any root view type is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated tree has no view with this ID; callers must check before use.
   */
  @Nullable
  public final ScrollView activitiesScrollView;

  @Nullable
  public final FloatingActionButton floatingButtonNotes;

  /**
   * Binding for the included panel. Its own child views are reached through its fields.
   */
  @NonNull
  public final NotificationItemcausesDetailPnlBinding headerInfoPnl;

  private ItemCauseDetailsBinding(@NonNull View rootView,
      @Nullable ScrollView activitiesScrollView,
      @Nullable FloatingActionButton floatingButtonNotes,
      @NonNull NotificationItemcausesDetailPnlBinding headerInfoPnl) {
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
  public static ItemCauseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCauseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cause_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCauseDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // The scroll view and the notes button are optional in this layout.
    ScrollView activitiesScrollView = rootView.findViewById(R.id.activitiesScrollView);
    FloatingActionButton floatingButtonNotes = rootView.findViewById(R.id.floatingButton_notes);

    int id;
    missingId: {
      id = R.id.headerInfoPnl;
      View headerInfoPnl = rootView.findViewById(id);
      if (headerInfoPnl == null) {
        break missingId;
      }
      // The nested bind checks the panel's own children and throws its own NullPointerException if
      // one is missing, which does not go through the id variable here.
      NotificationItemcausesDetailPnlBinding binding_headerInfoPnl = NotificationItemcausesDetailPnlBinding.bind(headerInfoPnl);

      return new ItemCauseDetailsBinding(rootView, activitiesScrollView, floatingButtonNotes,
          binding_headerInfoPnl);
    }
    // Only headerInfoPnl can cause this path, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

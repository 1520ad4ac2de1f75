/*
 * Binds the notif_tasks_detail layout: its root as a plain View, an optional floating notes
 * button, and a required header panel. bind stores the button even when it is null. It then passes
 * the panel view to NotificationTaskHeaderPnlBinding.bind and keeps that nested binding. Only a
 * missing panel id reaches the missing-view exception.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

public final class NotifTasksDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the layout has no view with this id. Callers must null-check before setting
   * listeners.
   */
  @Nullable
  public final FloatingActionButton floatingButtonNotes;

  @NonNull
  public final NotificationTaskHeaderPnlBinding headerInfoPnl;

  private NotifTasksDetailBinding(@NonNull View rootView,
      @Nullable FloatingActionButton floatingButtonNotes,
      @NonNull NotificationTaskHeaderPnlBinding headerInfoPnl) {
    this.rootView = rootView;
    this.floatingButtonNotes = floatingButtonNotes;
    this.headerInfoPnl = headerInfoPnl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifTasksDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifTasksDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView runs only when attachToParent is true,
    // and then the parent must be non-null.
    View root = inflater.inflate(R.layout.notif_tasks_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifTasksDetailBinding bind(@NonNull View rootView) {
    // Only the header panel is required; the notes button may be absent.
    int id;
    missingId: {
      // There is no break after this lookup, so a missing notes button is recorded as null rather
      // than reported.
      id = R.id.floatingButton_notes;
      FloatingActionButton floatingButtonNotes = (FloatingActionButton) rootView.findViewById(id);

      id = R.id.headerInfoPnl;
      View headerInfoPnl = rootView.findViewById(id);
      if (headerInfoPnl == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out unchanged.
      NotificationTaskHeaderPnlBinding binding_headerInfoPnl = NotificationTaskHeaderPnlBinding.bind(headerInfoPnl);

      return new NotifTasksDetailBinding(rootView, floatingButtonNotes, binding_headerInfoPnl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
